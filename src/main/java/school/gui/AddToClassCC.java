package school.gui;

import sale.Action;
import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.SaleProcess;
import sale.SalesPoint;

import school.process.ProcessEditClass;

/**
 * Ersetzt die Standardbuttons des Formulars "Schüler zu Klasse hinzufügen/entfernen"
 * durch einen Button, der zur Klassenliste zurückführt.
 */
public class AddToClassCC extends FormSheetContentCreator {
	protected void createFormSheetContent (FormSheet fs) {
		// Buttons entfernen
		fs.removeButton(-2);
		fs.removeButton(-1);
		// zurück zur Klassenliste
		fs.addButton("Zurück", 1, new Action() {
			public void doAction (SaleProcess p, SalesPoint sp) {
				sp.runProcess(new ProcessEditClass());
			}
		});
	}

}
