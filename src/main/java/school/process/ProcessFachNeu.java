/*
 * Lets the user create or rename a subject in the shop's subject catalog through a form sheet on
 * one shared UI gate carrying the school menu. getInitialGate shows an empty form, and newFachGate
 * shows one filled from an existing Subject. act_saveFach takes the form's data map and either
 * updates the catalog entry or adds a new one. It then confirms and resets the same gate in place.
 */
package school.process;

import data.events.VetoException;

import java.util.Map;

import javax.swing.JOptionPane;

import sale.Gate;
import sale.SaleProcess;
import sale.UIGate;

import school.gui.MenuSchool;
import school.gui.NewFachFS;
import school.main.ShopSchool;
import school.main.Subject;

public class ProcessFachNeu extends SaleProcess {

	private UIGate uig_mainWindow = new UIGate(null, null);
	private String caption;

	public ProcessFachNeu(String caption) {

		super(caption);
		this.caption = caption;
	}

	@Override
	protected Gate getInitialGate() {

		uig_mainWindow.setFormSheet(new NewFachFS(caption, null));

		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());

		return uig_mainWindow;

	}

	protected Gate newFachGate(String caption, Subject data) {

		uig_mainWindow.setFormSheet(new NewFachFS(caption, data));
		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());

		return uig_mainWindow;

	}

	protected Gate getConformationGate() {

		uig_mainWindow.setFormSheet(new NewFachFS(caption, null));
		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());
		JOptionPane.showMessageDialog(null, "Fach gespeichert.");

		return uig_mainWindow;

	}

	public void act_saveFach(Map data, Boolean changed) {

		if (changed) {
			try {
				Subject a_fach = (Subject) ShopSchool.getCatalogSubject()
						.get((String) data.get("Fach"), null, true);
				a_fach.setSubjectName((String) data.get("Fach"));

				// Return values are ignored because both calls modify the shared gate directly.
				getConformationGate();
				getInitialGate();

			} catch (VetoException e) {

			}
		} else {
			// The new ID is the catalog size plus one, so three subjects give ID "4".
			Integer freeID = ShopSchool.getCatalogSubject().size(null) + 1;
			Subject a_fach = new Subject(freeID.toString(), (String) data.get("Fach"));

			// Duplicates are detected by subject name, so an existing name only shows a message.
			if (!ShopSchool.getCatalogSubject().contains(a_fach.getSubjectName(), null)) {
				ShopSchool.getCatalogSubject().add(a_fach, null);
				getConformationGate();
				getInitialGate();
			} else {
				JOptionPane.showMessageDialog(null, "Solche Fach existiert");
			}

		}
	}

}
