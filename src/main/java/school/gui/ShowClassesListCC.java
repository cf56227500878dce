package school.gui;

import sale.FormSheet;
import sale.FormSheetContentCreator;

/**
 * Entfernt nicht benötigte Buttons des FormSheets
 */

public class ShowClassesListCC extends FormSheetContentCreator {
    protected void createFormSheetContent (FormSheet fs) {
        // Buttons entfernen
        fs.removeButton(1);
        fs.removeButton(3);
        fs.removeButton(4);
        fs.removeButton(5);
    }

}
