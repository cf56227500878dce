/*
 * Swing form sheet for creating a school class or, when given existing class data, editing one: a
 * name field plus a combo box of employee catalog keys for choosing the class teacher. The
 * constructor fills the combo and optionally preloads the class before registering the content
 * creator that lays out the panel and wires both buttons. On save, testData validates both inputs
 * and writes the name, a student count of zero and the chosen employee into the shared newClass
 * map. It also re-registers that employee as a user with position "Klassenlehrer", and only then
 * is the map handed to ProcessEditClass.act_saveClass together with the changed flag.
 */
package school.gui;

import data.events.VetoException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import sale.Action;
import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.SaleProcess;
import sale.SalesPoint;

import school.main.CatalogEmployee;
import school.main.CatalogEmployeeFilter;
import school.main.CatalogItemEmployee;
import school.main.SchoolUser;
import school.main.ShopSchool;
import school.process.ProcessEditClass;

import users.DuplicateUserException;
import users.UserManager;

public class NewClassFS extends FormSheet {
    // GUI-Objekte
    private JLabel jl_caption = new JLabel ("Neue Klasse erstellen");
    private JLabel jl_cName   = new JLabel ("Klassenbezeichnung:");
    private JLabel jl_cTeacher = new JLabel ("Klassenleiter auswählen:");
    private JLabel jl_error1 = new JLabel ("");
    private JLabel jl_error2 = new JLabel ("");
    private JTextField jt_cName = new JTextField ();
    private JComboBox jb_cTeacher = new JComboBox ();

    /**
     * Default label colour, captured before any error marking, so testData can restore labels that
     * an earlier failed save turned red.
     */
    private Color color = jl_caption.getForeground();

    // Mitarbeiterkatalog und Filter für die Auswahl des Klassenleiters
    private CatalogEmployee catalogEmployee = ShopSchool.getCatalogEmployee ();
    /**
     * Source of the teacher choices: its key set fills the combo box in buildFS, and on save those
     * same keys are looked up again in catalogEmployee.
     */
    private CatalogEmployeeFilter ecf = new CatalogEmployeeFilter (catalogEmployee);

    private Map newClass = new HashMap();
    /**
     * Stays false for a new class; initData sets it to true so the save action tells the process
     * that an existing class is being edited.
     */
    private boolean changed = false;

    public NewClassFS (String titel, school.main.Class data) { // data, liefert Klassendaten bei Aufruf von Bearbeiten
        super(titel, null);

        // buildFS must run first so the combo already holds its items when initData tries to
        // select the teacher.
        buildFS(data); // Übergabe der Klassendaten
        createClassFS();
    }

    private void buildFS (school.main.Class data) {
        // erstelle, füllt Listen
        jb_cTeacher.addItem("<<Bitte Klassenleiter auswählen>>");
        // Index 0 stays the placeholder, so catalog keys take indices 1 and up; testData relies on
        // this by treating index 0 as no teacher chosen.
        for (int i = 0; i < ecf.size(null); i++) {
            jb_cTeacher.addItem(ecf.keySet(null).toArray()[i]);
        }

        if (data != null) {
            initData(data);
        }
    }

    private void initData (school.main.Class data) {
        Map classData = data.getData();
        changed = true; // setze Änderung auf wahr

        // Felder befüllen
        jl_caption.setText("Klasse bearbeiten");
        jt_cName.setText((String)classData.get("klassbezeichnung"));
        jt_cName.disable(); // kann nicht geändert werden

        // The combo holds catalog keys but this selects by last name, so a teacher is preselected
        // only when a key equals that name; otherwise JComboBox keeps the placeholder. A class
        // with no stored teacher raises the NullPointerException, which is swallowed with the same
        // result.
        try {
            jb_cTeacher.setSelectedItem(((CatalogItemEmployee)classData.get("klassenleiter")).getEmployeeLastname());
        } catch (java.lang.NullPointerException npe) {}
    }

    /**
     * Erstellt den Grundaufbau der Form
     */
    private void createClassFS () {
        addContentCreator(new FormSheetContentCreator () {
            public void createFormSheetContent (FormSheet fs) {
                // Buttons Speichern und Zurück belegen
                fs.getButton(-2).setCaption("Speichern");
                fs.getButton(-2).setAction(new Action () {
                    public void doAction (SaleProcess p, SalesPoint sp) {
                        // The map is passed on only after validation succeeds; a failed check
                        // leaves the form open with its red messages. The cast requires the form
                        // to run inside a ProcessEditClass.
                        if (testData()) {
                            ((ProcessEditClass)p).act_saveClass(newClass, changed);
                        }
                    }
                });
                fs.getButton(-1).setCaption("Zurück");
                fs.getButton(-1).setAction(new Action () {
                    public void doAction (SaleProcess p, SalesPoint sp) {
                        // Leaving starts a fresh ProcessEditClass, so unsaved input is dropped.
                        sp.runProcess(new ProcessEditClass());
                    }
                });

                JPanel form = new JPanel ();
                JPanel mainPanel = new JPanel();
                mainPanel.setPreferredSize(new Dimension(460, 300));
                // Seven rows match the seven components added below: spacer, caption, name row,
                // teacher row, spacer and the two error labels.
                mainPanel.setLayout(new GridLayout(7, 1, 10, 20));

                // Felder für Klassendaten erstellen
                JPanel jp_classdesc = new JPanel();
                jp_classdesc.setLayout(new GridLayout(1, 2, 10, 10));
                JPanel jp_cTeacher = new JPanel();
                jp_cTeacher.setLayout(new GridLayout(1, 2, 10, 10));

                jp_classdesc.add(jl_cName);
                jp_classdesc.add(jt_cName);
                jp_cTeacher.add(jl_cTeacher);
                jp_cTeacher.add(jb_cTeacher);

                // Eigenschaften setzen
                jl_caption.setFont(new Font("Helvetica", Font.PLAIN, 34));

                // alles in mainPanel
                mainPanel.add(new JLabel(""));
                mainPanel.add(jl_caption);
                mainPanel.add(jp_classdesc);
                mainPanel.add(jp_cTeacher);
                mainPanel.add(new JLabel(""));
                mainPanel.add(jl_error1);
                mainPanel.add(jl_error2);
                form.add(mainPanel);

                fs.setComponent(form);
            }
        });
    }

    /**
     *  Wird aufgerufen, wenn der Button 'Speichern' gedrückt wird.
     *  Testet Eingabe auf Richtigkeit und speichert Daten evtl.
     */
    private boolean testData () {
        // Both error labels are cleared first so messages from a previous attempt disappear; the
        // two checks then run independently, so an empty name and a missing teacher are reported
        // together.
        boolean error = false;
        jl_error1.setForeground(Color.red);
        jl_error1.setText("");
        jl_error2.setForeground(Color.red);
        jl_error2.setText("");

        String desc = jt_cName.getText().trim();
        int cTeacher = jb_cTeacher.getSelectedIndex();

        if (desc.equals("")) {
            error = true;
            jl_cName.setForeground(Color.red);
            jl_error1.setText("Bitte Klassenbezeichnung angeben!");
        } else {
            jl_cName.setForeground(color);
        }

        if (cTeacher == 0) {
        	error = true;
            jl_cTeacher.setForeground(Color.red);
            jl_error2.setText("Bitte Klassenleiter auswählen!");
        } else {
        	jl_cTeacher.setForeground(color);
        }

        if (error == false) {
            // Werte einlesen und speichern
            int studentcount = 0;
        	CatalogItemEmployee empl = null;
			try {
				// The selected item is a catalog key from buildFS, so it resolves back to the
				// employee; a VetoException leaves empl null.
				empl = (CatalogItemEmployee) this.catalogEmployee.get((String) this.jb_cTeacher.getSelectedItem(), null, false);
			} catch (VetoException ve1) {
			}

            newClass.put("klassbezeichnung", desc);
            // A class saved from this form always carries a student count of zero.
            newClass.put("anzahl", studentcount);
            newClass.put("klassenleiter", empl);
            
            // Klassenleiter einer Klasse, erhält die Position "Klassenlehrer" und kann sich anmelden
            try {
    			// The user named "Lastname, Firstname" is deleted before being added again, so an
    			// existing account is replaced by one carrying the new position instead of
    			// clashing as a duplicate; a DuplicateUserException that still occurs is ignored
    			// and the save goes on.
    			UserManager.getGlobalUM().deleteUser(empl.getEmployeeLastname() + ", " + empl.getEmployeeFirstname());
    			empl.setEmployeePosition("Klassenlehrer");
    			UserManager.getGlobalUM().addUser(new SchoolUser(empl,""));
    		} catch (DuplicateUserException due) {
    		}

            return true;
        } else {
            return false;
        }
    }

}
