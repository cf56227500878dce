/*
 * Builds a form sheet with a drop-down of all subjects in the subject catalog and, under its
 * prompt, the full names of the employees who teach the subject passed to the constructor.
 * Choosing an entry maps its index back to a Subject through a parallel list and starts
 * ProcessFilterSubjecttoTeacher on the current sales point. The teacher list comes from a scan of
 * every employee's subjects, compared by subject name. A back button starts ProcessSchool.
 */
package school.gui;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import sale.Action;
import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.SaleProcess;
import sale.SalesPoint;
import sale.UIGate;

import school.main.CatalogClass;
import school.main.CatalogEmployee;
import school.main.CatalogItemEmployee;
import school.main.ShopSchool;
import school.main.Subject;
import school.process.ProcessFilterSubjecttoTeacher;
import school.process.ProcessSchool;

public class FormSheetFilterSubjectToTeacher extends FormSheet {
	private CatalogEmployee ee = ShopSchool.getCatalogEmployee();
	private CatalogItemEmployee empl;
	private CatalogClass cs = ShopSchool.getClassCatalog();
	// Standardgate für alle Objekte generieren
	public UIGate startGate = new UIGate(null, null);

	// new comboboxes for dropdowns
	public JComboBox jb_subject = new JComboBox<String>();

	public ArrayList v;

	public FormSheetFilterSubjectToTeacher(Subject current_subject) {
		super("zurueck", null);
		createEmptyFS(current_subject);
	}

	/**
	 * Components are built inside the registered creator; currentSubject is final so that the
	 * anonymous classes can read it.
	 */
	private void createEmptyFS(final Subject currentSubject) {

		addContentCreator(new FormSheetContentCreator() {

			public void createFormSheetContent(FormSheet fs) {

				JLabel subject = new JLabel("Bitte Fach auswählen:");
			

				Iterator it;
				it = ShopSchool.getCatalogSubject().iterator(null, false);

				// Filled in the same order as jb_subject, so combo index i corresponds to
				// v2.get(i).
				ArrayList<Subject> v2 = new ArrayList<Subject>();
				
				while (it.hasNext()) {

					Subject sub = (Subject) it.next();					
					jb_subject.addItem(sub.getSubjectName());

					// ADD Subject
					v2.add(sub);

				}

				// Auswahl eines Fachs startet den Filterprozess für dieses Fach
				jb_subject.addActionListener(new ActionListener() {
					// Runs on every selection change; the index comes from the box and the Subject
					// from the parallel list.
					public void actionPerformed(ActionEvent e) {
						int index = jb_subject.getSelectedIndex();
						Subject selectedSubject = v2.get(index);
						SalesPoint sp = ShopSchool.getTheShop()
								.getCurrentSalesPoint();
						sp.runProcess(new ProcessFilterSubjecttoTeacher(
								selectedSubject));

					}
				});

				JPanel panel = new JPanel(); // für contentPane
				JPanel jp_caption = new JPanel(); // für JLabel
				JPanel jp_text = new JPanel(); // für JText
				JPanel jp_DropDown = new JPanel();
				JPanel jp_PreviousSite = new JPanel();

				// Ten rows and one column with 5 pixel gaps; with more than ten components
				// GridLayout adds a column, for example 11 entries take two columns.
				jp_caption.setLayout(new GridLayout(10,1, 5, 5));
				jp_text.setLayout(new GridLayout(10,1, 5, 5));

				jp_text.setPreferredSize(new Dimension(300, 250));
				jp_caption.setPreferredSize(new Dimension(200, 250));
				jp_DropDown.setPreferredSize(new Dimension(50, 20));

				jp_caption.add(subject);

				jp_text.add(jb_subject);

				panel.add(jp_caption);
				panel.add(jp_text);
				panel.add(jp_DropDown);
				fs.setComponent(panel);
				// Removes the buttons with ids -2 and -1 so that the back button added next is the
				// one offered.
				fs.removeButton(-2);
				fs.removeButton(-1);
				fs.addButton("Zurück", 0x3A, new Action() {
					public void doAction(SaleProcess p, SalesPoint sp) {
						sp.runProcess(new ProcessSchool());
					}
				});

				// Second pass over the employee catalog, separate from the combo box: it builds
				// the labels for currentSubject, not for the selected entry.
				Iterator curEmp;
				curEmp = ShopSchool.getCatalogEmployee().iterator(null, false);
				while (curEmp.hasNext()) {
					// The field empl is overwritten on each step, so after the loop it holds the
					// last employee visited.
					empl = (CatalogItemEmployee) curEmp.next();

					// An employee is listed once for each of their subjects whose name equals
					// currentSubject's name.
					try {
						for (int i = 0; i < empl.getEmployeeSub().length; i++) {
							// If currentSubject is null, every comparison throws and no teacher is
							// listed.
							if (empl.getEmployeeSubAt(i).getSubjectName().equals(currentSubject.getSubjectName())) {
								JLabel text = new JLabel(empl.getEmployeeFirstname() + " " +
										empl.getEmployeeLastname(),
										JLabel.CENTER);
								jp_caption.add(text);

							}
						}
					} catch (NullPointerException e) {
						
					}
				}
			}
		});
	}

}
