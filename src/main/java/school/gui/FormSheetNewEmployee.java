/*
 * Displays an entry form for creating or editing a staff member and hands the validated input to
 * the running ProcessEmployeeNew. The constructor fills the choice boxes and, when an employee is
 * given, copies that employee's data into the fields; it then registers a content creator that
 * adds the buttons and lays out the panels. Two listeners on the position box show the subject
 * boxes only for teaching positions. On save, testData checks the fields against that visibility,
 * fills the shared map newEmployee, and passes it along with the changed flag.
 */
package school.gui;

import data.events.VetoException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import sale.Action;
import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.SaleProcess;
import sale.SalesPoint;

import school.main.CatalogItemEmployee;
import school.main.CatalogSubject;
import school.main.ShopSchool;
import school.main.Subject;
import school.process.ProcessEmployeeNew;
import school.process.ProcessSchool;

/**
 * Formular zum Hinzufuegen und Aendern von Personaldaten
 * 
 */
public class FormSheetNewEmployee extends FormSheet {
	// Eingabe(!)-JLabels
	private JLabel jl_fName = new JLabel("Vorname:");
	private JLabel jl_lName = new JLabel("Name:");
	private JLabel jl_password = new JLabel("Passwort:");
	private JLabel jl_adress = new JLabel("Adresse:");
	private JLabel jl_position = new JLabel("Position:");
	private JLabel jl_subTeacher = new JLabel("Fach1:");
	private JLabel jl_subTeacher2 = new JLabel("Fach2:");

	// Fuer Fehler-Meldungen
	private JLabel jl_error1 = new JLabel("");
	private JLabel jl_error2 = new JLabel("");
	private JLabel jl_error3 = new JLabel("");
	private JLabel jl_error4 = new JLabel("");
	private JLabel jl_error5 = new JLabel("");
	private JLabel jl_error6 = new JLabel("");
	private JLabel jl_error7 = new JLabel("");
	private JLabel jl_caption = new JLabel("Klassen Bezeichnung:");
	// TextFields
	private JTextField jt_fName = new JTextField();
	private JTextField jt_lName = new JTextField();
	private JTextField jt_password = new JPasswordField();
	private JTextField jt_adress = new JTextField();
	private JComboBox jb_position = new JComboBox();
	private JComboBox jb_subTeacher = new JComboBox();
	private JComboBox jb_subTeacher2 = new JComboBox();

	private CatalogSubject subCat = ShopSchool.getCatalogSubject();

	/**
	 * Default foreground of an ordinary label, so that testData can reset a caption it earlier
	 * coloured red.
	 */
	private Color color = jl_caption.getForeground();

	/**
	 * Reused for every save, so each successful check overwrites the same keys in this one map
	 * instance.
	 */
	private Map newEmployee = new HashMap();

	/**
	 * The same array instance is stored under "Lehrfach" on every save, so a later save changes
	 * the entries of an array handed over earlier.
	 */
	private Subject[] subjectArray = new Subject[2];

	/**
	 * True only when the form was opened with an existing employee; it is passed to
	 * act_employeeToPersonal to tell an edit from a new entry.
	 */
	private boolean changed = false;

	/**
	 * Konstruktor, welches ein CatalogItemEmployee annehmen und somit ein
	 * fuellen des Formsheet erlaubt wird
	 * 
	 * @param titel
	 *            Titel
	 * @param employee
	 *            Mitarbeiter
	 */
	public FormSheetNewEmployee(String titel, CatalogItemEmployee employee) {
		super(titel, null);
		// buildFS runs first so that the boxes are filled and any existing data is selected before
		// the content creator builds the layout.
		buildFS(employee);
		createEmptyFS();
	}

	/*
	 * Befuellt die Auswahlfelder und uebernimmt ggf. die Daten eines
	 * vorhandenen Mitarbeiters.
	 */
	private void buildFS(CatalogItemEmployee data) {

		jb_position.addItem("<<Bitte auswählen>>");
		jb_position.addItem("Fachlehrer");
		jb_position.addItem("Klassenlehrer");
		jb_position.addItem("Leitungspersonal");
		// Reacts to both the deselected and the selected event without checking the state change;
		// the selected event arrives second, so the new item decides the final visibility.
		jb_position.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				if (((String) ie.getItem()).equals("Fachlehrer")
						|| ((String) ie.getItem()).equals("Klassenlehrer")) {
					jl_subTeacher.setVisible(true);
					jb_subTeacher.setVisible(true);
				} else {
					jl_subTeacher.setVisible(false);
					jb_subTeacher.setVisible(false);
				}
			}
		});
		jb_subTeacher.addItem("<<Bitte Fach auswählen>>");
		// Index 0 stays the placeholder ahead of the catalog's subjects, which testData relies on
		// to detect "nothing chosen".
		Iterator itSub = subCat.iterator(null, false);
		while (itSub.hasNext()) {
			jb_subTeacher.addItem(((Subject) itSub.next()).getSubjectName());
		}
		jb_subTeacher.setVisible(false);
		jb_position.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				if (((String) ie.getItem()).equals("Fachlehrer")
						|| ((String) ie.getItem()).equals("Klassenlehrer")) {
					jl_subTeacher2.setVisible(true);
					jb_subTeacher2.setVisible(true);
				} else {
					jl_subTeacher2.setVisible(false);
					jb_subTeacher2.setVisible(false);
				}
			}
		});

		jb_subTeacher2.addItem("<<Bitte Fach auswählen>>");
		// Index 1 means "no second subject"; it passes the index-0 check in testData, so a teacher
		// may have only one subject.
		jb_subTeacher2.addItem("----------");
		Iterator itSub2 = subCat.iterator(null, false);
		while (itSub2.hasNext()) {
			jb_subTeacher2
					.addItem(((Subject) itSub2.next()).getSubjectName());
		}
		jb_subTeacher2.setVisible(false);
		
		if (data != null) {
			initData(data);
		}
		
	}
	
	
	private void initData(CatalogItemEmployee employee){
		// Marks the form as an edit before any field is filled.
		changed = true;
		Map employeeData = employee.getData();
			
			jt_fName.setText((String)employeeData.get("Vorname"));
			// The first and last name are shown but locked, so an edit cannot change them.
			jt_fName.setEnabled(false);
			jt_lName.setText((String)employeeData.get("Nachname"));
			jt_lName.setEnabled(false);
			jt_password.setText(employee.getPassword());
			jt_adress.setText((String)employeeData.get("Adresse"));
			// Selecting the stored position fires the listeners above, which show the subject
			// boxes for teachers.
			jb_position.setSelectedItem(employee.getEmployeePosition());
			if( ("Fachlehrer".equals(employee.getEmployeePosition())||"Klassenlehrer".equals(employee.getEmployeePosition()))){
				jb_subTeacher.setSelectedItem(employee.getEmployeeSubAt(0).getSubjectName());
				// A missing second subject is shown as the separator entry.
				jb_subTeacher2.setSelectedItem(employee.getEmployeeSubAt(1) == null ? "----------" : employee.getEmployeeSubAt(1).getSubjectName());
			}
	}

	/**
	 * Die Create-Art eines Formsheets bei der die Buttons gesetzt und das
	 * Formular gebaut wird.
	 * 
	 */
	private void createEmptyFS() {
		this.addContentCreator(new FormSheetContentCreator() {
			public void createFormSheetContent(FormSheet fs) {

				// Save only forwards the data when testData accepts it; otherwise the form stays
				// open with the red captions.
				fs.getButton(-2).setCaption("Speichern");
				fs.getButton(-2).setAction(new Action() {
					public void doAction(SaleProcess p, SalesPoint sp) {
						// The cast assumes that this form sheet is shown only inside a
						// ProcessEmployeeNew.
						if (testData()) {

							((ProcessEmployeeNew) p)
									.act_employeeToPersonal(newEmployee,changed);
						}
					}
				});

				fs.getButton(-1).setCaption("Zurück");
				fs.getButton(-1).setAction(new Action() {
					public void doAction(SaleProcess p, SalesPoint sp) {
						// Back leaves without saving by starting a new ProcessSchool at the sales
						// point.
						sp.runProcess(new ProcessSchool());
					}
				});

				JPanel form = new JPanel();
				JPanel jp_caption = new JPanel();
				JPanel jp_text = new JPanel();

				// Ten rows for seven entries keep the captions and the inputs aligned row by row,
				// with free rows at the bottom.
				jp_caption.setLayout(new GridLayout(10, 1, 5, 5));

				jp_text.setLayout(new GridLayout(10, 1, 5, 5));

				jp_text.setPreferredSize(new Dimension(300, 250));
				jp_caption.setPreferredSize(new Dimension(200, 250));

				jp_caption.add(jl_fName);
				jp_caption.add(jl_lName);
				jp_caption.add(jl_password);
				jp_caption.add(jl_adress);
				jp_caption.add(jl_position);
				jp_caption.add(jl_subTeacher);
				jp_caption.add(jl_subTeacher2);

				// buildFS hides only the subject boxes, not their labels, so the labels are
				// matched to the boxes here each time the content is built.
				jl_subTeacher.setVisible(jb_subTeacher.isVisible());
				jl_subTeacher2.setVisible(jb_subTeacher2.isVisible());

				jp_text.add(jt_fName);
				jp_text.add(jt_lName);
				jp_text.add(jt_password);
				jp_text.add(jt_adress);
				jp_text.add(jb_position);
				jp_text.add(jb_subTeacher);
				jp_text.add(jb_subTeacher2);

				form.add(jp_caption);
				form.add(jp_text);

				fs.setComponent(form);

			}
		});
	}

	/**
	 * Testet welche Daten eingegeben wurden.
	 * 
	 * @return true, wenn alle Eingaben gueltig sind
	 */
	private boolean testData() {
		boolean error = false;

		jl_error1.setForeground(Color.red);
		jl_error1.setText("");
		jl_error2.setForeground(Color.red);
		jl_error2.setText("");
		jl_error3.setForeground(Color.red);
		jl_error3.setText("");
		jl_error4.setForeground(Color.red);
		jl_error4.setText("");
		jl_error5.setForeground(Color.red);
		jl_error5.setText("");
		jl_error6.setForeground(Color.red);
		jl_error6.setText("");
		jl_error7.setForeground(Color.red);
		jl_error7.setText("");

		// Surrounding spaces are removed, so input made only of spaces counts as empty; the
		// password is trimmed but never required.
		String name = jt_fName.getText().trim();
		String lName = jt_lName.getText().trim();
		String adress = jt_adress.getText().trim();
		String password = jt_password.getText().trim();
		int position = jb_position.getSelectedIndex();
		int subTeacher = jb_subTeacher.getSelectedIndex();
		int subTeacher2 = jb_subTeacher2.getSelectedIndex();

		if (name.equals("")) {
			error = true;
			jl_fName.setForeground(Color.red);
			jl_error1.setText("Bitte Vornamen angeben!");
		} else {
			jl_fName.setForeground(color);
		}

		if (lName.equals("")) {
			error = true;
			jl_lName.setForeground(Color.red);
			jl_error3.setText("Bitte Namen angeben!");
		} else {
			jl_lName.setForeground(color);
		}

		if (adress.equals("")) {
			error = true;
			jl_adress.setForeground(Color.red);
			jl_error4.setText("Bitte Adresse angeben!");
		} else {
			jl_adress.setForeground(color);
		}

		if (position == 0) {
			error = true;
			jl_position.setForeground(Color.red);
			jl_error5.setText("Bitte Position auswählen");
		} else {
			jl_position.setForeground(color);
		}

		// A hidden subject box is not required, so staff in management pass without a subject.
		if (subTeacher == 0 && jb_subTeacher.isVisible()) {
			error = true;
			jl_subTeacher.setForeground(Color.red);
			jl_error6.setText("Bitte Fach auswählen");
		} else {
			jl_subTeacher.setForeground(color);
		}

		// Selecting the separator at index 1 counts as a valid choice.
		if (subTeacher2 == 0 && jb_subTeacher2.isVisible()) {
			error = true;
			jl_subTeacher2.setForeground(Color.red);
			jl_error7.setText("Bitte Fach auswählen");
		} else {
			jl_subTeacher2.setForeground(color);
		}

		// The map is written only when every check passed, so a failed save leaves the earlier
		// contents in place.
		if (!error) {

			newEmployee.put("Vorname", name);
			newEmployee.put("Name", lName);
			newEmployee.put("Adress", adress);
			newEmployee.put("Passwort", password);
			// Maps the box index back to its label; validation has already excluded index 0, so
			// one of these three branches always applies.
			if (position == 1) {
				newEmployee.put("Position", "Fachlehrer");
			} else if (position == 2) {
				newEmployee.put("Position", "Klassenlehrer");
			} else if (position == 3) {
				newEmployee.put("Position", "Leitungspersonal");
			}
			// A new or edited employee is always stored with this flag set to false.
			newEmployee.put("ill", false);
			Subject sub0 = null;
			// Looks up the subject by the displayed name; if the lookup throws a VetoException,
			// sub0 stays null.
			try {
				sub0 = (Subject) ShopSchool.getCatalogSubject().get(
						(String) jb_subTeacher.getSelectedItem(), null, false);

			} catch (VetoException e) {
			}
			Subject sub1 = null;
			try {
				sub1 = (Subject) ShopSchool.getCatalogSubject().get(
						(String) jb_subTeacher2.getSelectedItem(), null, false);
			} catch (VetoException ve) {
				sub1 = null;
			}
			// For a one-subject teacher, slot 1 gets whatever the lookup returned for the
			// separator text, or null if it threw a VetoException.
			subjectArray[0] = sub0;
			subjectArray[1] = sub1;
			newEmployee.put("Lehrfach", subjectArray);
			
			return true;

		}
		return false;
	}

}
