/*
 * Builds a form sheet with a drop-down of teachers by last name and, under its prompt, the
 * timetable keys of the classes in which the teacher passed to the constructor holds at least one
 * slot. When that teacher is not null, they come first in the box, followed by every employee in
 * the catalog. A parallel list maps a selected index back to the employee, and the selection
 * starts ProcessFilterTeachertoClass on the current sales point. A back button starts
 * ProcessSchool.
 */
package school.gui;

import data.events.VetoException;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import sale.Action;
import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.SaleProcess;
import sale.SalesPoint;
import sale.UIGate;

import school.main.CatalogClass;
import school.main.CatalogClassFilter;
import school.main.CatalogEmployee;
import school.main.CatalogItemEmployee;
import school.main.ShopSchool;
import school.main.TimeTable;
import school.process.ProcessFilterTeachertoClass;
import school.process.ProcessSchool;

public class FormSheetFilterTeachertoClass extends FormSheet {
	private CatalogEmployee ee = ShopSchool.getCatalogEmployee();
	private CatalogClass cs = ShopSchool.getClassCatalog();
	// Standardgate für alle Objekte generieren
	public UIGate startGate = new UIGate(null, null);

	private JTable table = null;

	// new comboboxes for dropdowns
	public JComboBox jb_teacher = new JComboBox<String>();

	public CatalogItemEmployee current_teacher2;
	public ArrayList v;
	private CatalogClassFilter ccf;

	int day;
	int hour;

	public FormSheetFilterTeachertoClass(CatalogItemEmployee current_teacher) {
		super("zurueck", null);
		createEmptyFS(current_teacher);
	}

	/**
	 * Components are built inside the registered creator; currentTeacher is final so that the
	 * anonymous classes can read it.
	 */
	private void createEmptyFS(final CatalogItemEmployee currentTeacher) {

		addContentCreator(new FormSheetContentCreator() {

			public void createFormSheetContent(FormSheet fs) {

				JLabel teacher = new JLabel("Bitte Lehrer auswählen:");

				Iterator it;
				it = ShopSchool.getCatalogEmployee().iterator(null, false);

				// Local list, separate from the field v, kept parallel to jb_teacher. With a
				// non-null currentTeacher and three catalog employees the box has four items, and
				// index 0 is currentTeacher.
				ArrayList<CatalogItemEmployee> v = new ArrayList<CatalogItemEmployee>();
				// Adding it first makes it the item the box selects, while it also appears again
				// at its own catalog position.
				if (currentTeacher != null) {
					jb_teacher.addItem(currentTeacher.getEmployeeLastname());
				}

				if (currentTeacher != null) {
					v.add(currentTeacher);
				}

				while (it.hasNext()) {
					CatalogItemEmployee empl = (CatalogItemEmployee) it.next();
					jb_teacher.addItem(empl.getEmployeeLastname());

					// ADD teacher
					v.add(empl);

				}

				jb_teacher.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Index i of the box corresponds to v.get(i) because both were filled in
						// the same order.
						int index = jb_teacher.getSelectedIndex();
						CatalogItemEmployee teacher = v
								.get(index);
						SalesPoint sp = ShopSchool.getTheShop()
								.getCurrentSalesPoint();
						sp.runProcess(new ProcessFilterTeachertoClass(teacher));
					}
				});

				JPanel panel = new JPanel(); // für contentPane
				JPanel jp_caption = new JPanel(); // für JLabel
				JPanel jp_text = new JPanel(); // für JText
				JPanel jp_DropDown = new JPanel();

				jp_caption.setLayout(new GridLayout(10,1, 5, 5));
				jp_text.setLayout(new GridLayout(10,1, 5, 5));

				jp_text.setPreferredSize(new Dimension(300, 250));
				jp_caption.setPreferredSize(new Dimension(200, 250));
				jp_DropDown.setPreferredSize(new Dimension(50, 20));

				jp_caption.add(teacher);

				jp_text.add(jb_teacher);

				panel.add(jp_caption);
				panel.add(jp_text);
				panel.add(jp_DropDown);
				fs.setComponent(panel);
				fs.removeButton(-2);
				fs.removeButton(-1);
				// Replaces the removed buttons with ids -2 and -1 by a single back button.
				fs.addButton("Zurück", 0x3A, new Action() {
					public void doAction(SaleProcess p, SalesPoint sp) {
						sp.runProcess(new ProcessSchool());
					}
				});
				
				// Starting value; a lookup that throws VetoException skips that class through
				// continue, so tTable never carries over into another key's scan.
				TimeTable tTable = new TimeTable(null,null);
				// number of timetables in the catalog
				int size = ShopSchool.getCatalogTimeTable().keySet(null).size();
				// list every class whose timetable has the teacher in some slot
				for (int i = 0; i < size; i++) {
					// The key is taken by position from a fresh toArray call on each pass, so this
					// relies on the key set keeping its order between calls.
					String clasearch = ShopSchool.getCatalogTimeTable()
							.keySet(null).toArray()[i].toString();
					try {

						tTable = (TimeTable) (ShopSchool
								.getCatalogTimeTable().get(clasearch, null,
								true));
					} catch (VetoException e1) {
						continue;
							}
					


					for (int day = 0; day < 5; day++) {
						for (int hour = 0; hour < 7; hour++) {		
						try {
							// The chained call throws NullPointerException for a null slot, and
							// the catch below skips it.
							CatalogItemEmployee subjectTeacher = tTable.getPlan()[day]
									[hour].getSubjectTeacher();

							// Compares by reference, so only the same employee object matches.
							// With a null currentTeacher, a slot whose teacher is null matches.
							if (subjectTeacher == currentTeacher) {

								JLabel text = new JLabel(clasearch,
										JLabel.CENTER);
								jp_caption.add(text);	
								
								// leave both loops after the first match
								day = 5;
								// With hour at 7, the inner loop's hour++ makes it 8 and the loop
								// ends; day++ then makes 6 and the outer loop ends too, so each
								// class gets at most one label.
								hour = 7;
								
							}
							

						} catch (NullPointerException e) {
					}
						}
					}
				}

				// closing content Creator
			}
		});
	}

}
