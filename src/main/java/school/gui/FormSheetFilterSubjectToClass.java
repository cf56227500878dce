/*
 * Builds a form sheet with a drop-down of school classes and, under its prompt, the subjects found
 * in the timetable of the class passed to the constructor. The content creator registered by the
 * constructor scans each timetable in the shop's timetable catalog and lists the classes that have
 * at least one slot with a subject. A parallel list turns a selection back into a class name,
 * which starts ProcessFilterSubjecttoClass on the current sales point. A back button starts
 * ProcessSchool.
 */
package school.gui;

import data.events.VetoException;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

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
import school.main.TimeTable;
import school.process.ProcessFilterSubjecttoClass;
import school.process.ProcessSchool;

public class FormSheetFilterSubjectToClass extends FormSheet {
	private CatalogEmployee ee = ShopSchool.getCatalogEmployee();
	private CatalogItemEmployee empl;
	private CatalogClass cs = ShopSchool.getClassCatalog();
	// Standardgate für alle Objekte generieren
	public UIGate startGate = new UIGate(null, null);

	// new comboboxes for dropdowns
	public JComboBox jb_class = new JComboBox<String>();

	public ArrayList v;

	public FormSheetFilterSubjectToClass(String schoolclass) {
		super("zurueck", null);
		createEmptyFS(schoolclass);
	}

	/**
	 * All components are built inside the registered creator; schoolclass is final so that the
	 * anonymous class can read it.
	 */
	private void createEmptyFS(final String schoolclass) {

		addContentCreator(new FormSheetContentCreator() {

			public void createFormSheetContent(FormSheet fs) {

				JLabel classshow = new JLabel("Bitte Klasse auswählen:");

				// Klassen, deren Stundenplan mindestens ein Fach enthält
				ArrayList<String> vclass = new ArrayList<String>();

				// Starting value for tTable: when a lookup below throws VetoException, the
				// exception is swallowed and the scan runs on whatever tTable held last.
				TimeTable tTable = new TimeTable(null, null);
				int size = ShopSchool.getCatalogTimeTable().keySet(null)
						.size();
				for (int i = 0; i < size; i++) {

					// The key is taken by position from a fresh toArray call on each pass, so this
					// relies on the key set keeping the same order between calls.
					String cla = ShopSchool.getCatalogTimeTable()
							.keySet(null).toArray()[i].toString();

					try {
						tTable = (TimeTable) ShopSchool.getCatalogTimeTable()
								.get(cla, null, true);
					} catch (VetoException e1) {
					}

					// Reset for each class; once a slot sets it to 1, it stays 1 for the rest of
					// that class's slots.
					int isIn = 0;

					for (int day = 0; day < 5; day++) {
						for (int hour = 0; hour < 7; hour++) {		
							try {
								// The chained call throws NullPointerException when the slot or
								// its subject is null. The catch below then skips that slot, so
								// only slots with a subject reach the membership check.
								String subjectliste = tTable.getPlan()[day]
										[hour].getSubject()
										.getSubjectName();
								
								// Linear search of the classes collected so far, compared with
								// equals against the catalog key cla.
								for (int itemcount = 0; itemcount < vclass
										.size(); itemcount++) {
									if (vclass.get(itemcount)
											.equals(cla)) {
										isIn = 1;									
									}								
								}
								
								if (isIn == 0) {
									vclass.add(tTable.getName());									
								}
						
											
							} catch (NullPointerException e) {
								 
						}
							}
						}
					
				}

				// v2 holds the same names in the same order as the combo box items, so a selected
				// index i maps to v2.get(i).
				ArrayList<String> v2 = new ArrayList<String>();
				for (int i = 0; i < vclass.size(); i++) {
					jb_class.addItem(vclass.get(i));
					v2.add(vclass.get(i));
				} 
				// The listener is registered after the items are added, so filling the box, which
				// selects the first item, does not itself start a filter process.
				jb_class.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						int index = jb_class.getSelectedIndex();
						String selectedClass = v2.get(index);
						SalesPoint sp = ShopSchool.getTheShop()
								.getCurrentSalesPoint();
						sp.runProcess(new ProcessFilterSubjecttoClass(
								selectedClass));
					}
				});

				JPanel panel = new JPanel(); // für contentPane
				JPanel jp_caption = new JPanel(); // für JLabel
				JPanel jp_text = new JPanel(); // für JText
				JPanel jp_DropDown = new JPanel();

				// Ten rows and one column with 5 pixel gaps. GridLayout adds columns when more
				// than ten components are added, so the prompt plus ten subject labels (11
				// entries) gives two columns.
				jp_caption.setLayout(new GridLayout(10,1, 5, 5));
				jp_text.setLayout(new GridLayout(10,1, 5, 5));

				jp_text.setPreferredSize(new Dimension(300, 250));
				jp_caption.setPreferredSize(new Dimension(200, 250));
				jp_DropDown.setPreferredSize(new Dimension(50, 20));

				jp_caption.add(classshow);

				jp_text.add(jb_class);

				panel.add(jp_caption);
				panel.add(jp_text);
				panel.add(jp_DropDown);
				fs.setComponent(panel);
				// Removes the buttons with ids -2 and -1 before the single back button is added.
				fs.removeButton(-2);
				fs.removeButton(-1);
				fs.addButton("Zurück", 0x3A, new Action() {
					public void doAction(SaleProcess p, SalesPoint sp) {
						sp.runProcess(new ProcessSchool());
					}
				});

				ArrayList t = new ArrayList<String>();
				// Used unchanged if the catalog lookup throws VetoException, which is printed and
				// otherwise ignored.
				TimeTable tTable1 = new TimeTable(schoolclass, null);
				try {
					tTable1 = (TimeTable) ShopSchool.getCatalogTimeTable().get(
							schoolclass, null, true);
				} catch (VetoException e1) {
					e1.printStackTrace();
				}
				for (int day = 0; day < 5; day++) {
					for (int hour = 0; hour < 7; hour++) {
				
				
						try {
							String subjectliste = tTable1.getPlan()[day]
									[hour].getSubject().getSubjectName();
							
							// Reset for every slot, so a subject name is added whenever no earlier
							// entry in t matched it.
							int isIn = 0;
							for (int itemcount = 0; itemcount < t.size(); itemcount++) {
								if (t.get(itemcount) == subjectliste) {
									isIn = 1;
								}
								
								
								
							}
							if(isIn == 0)
							{
								
								t.add(tTable1.getPlan()[day][hour]
										.getSubject().getSubjectName());
								
							}
										
						} catch (NullPointerException e) {
							 
					}
						}
					}

				// Each collected subject becomes a centred label in jp_caption, below the prompt
				// label added earlier.
				for (int i = 0; i < t.size(); i++) {
					JLabel text = new JLabel((String) t.get(i),
							JLabel.CENTER);
					jp_caption.add(text);
				}

				// closing content Creator
			}
		});
	}

}
