/*
 * Form sheet that shows one teacher from the employee catalog and lets the user toggle that
 * teacher's sick status with a checkbox. The constructor looks the employee up by catalog key and
 * keeps it in empl. The content creator, run later, displays "Lastname, Firstname" and pre-ticks
 * the box from the current status. Saving writes the checkbox state straight onto the catalog item
 * and then, like Back, starts a new ProcessIllTeacher for choosing a teacher.
 */
package school.gui;

import data.events.VetoException;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import sale.Action;
import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.SaleProcess;
import sale.SalesPoint;

import school.main.CatalogItemEmployee;
import school.main.ShopSchool;
import school.process.ProcessIllTeacher;

public class SetTeacherIllFS extends FormSheet {

    // GUI-Objekte
    private JLabel jl_name = new JLabel("");
    private JLabel jl_ill  = new JLabel ("krank melden: ");
    private JCheckBox jcb_ill = new JCheckBox ();
    private String tName;
    /**
     * Looked up once in the constructor and used both to fill the form and to receive the new
     * status; a VetoException during the lookup leaves it null.
     */
    private CatalogItemEmployee empl = null;

    public SetTeacherIllFS (String titel, String tName) { // tName ist der Schlüssel des Lehrers im Mitarbeiterkatalog
        super(titel, null);
        this.tName = tName;

        try {
			this.empl = (CatalogItemEmployee) ShopSchool.getCatalogEmployee().get(tName, null, false);
		} catch (VetoException ve) {
		}

        createIllFS();
    }

    /**
     * Erstellt den Grundaufbau der Form
     */
    private void createIllFS () {
        addContentCreator(new FormSheetContentCreator () {
            public void createFormSheetContent (FormSheet fs) {
                // Buttons Speichern und Zurück belegen
                fs.getButton(-2).setCaption("Speichern");
                fs.getButton(-2).setAction(new Action () {
                    public void doAction (SaleProcess p, SalesPoint sp) {
                        if (testData()) {
                            // testData always returns true, so Save always writes the status and
                            // then moves on.
                            sp.runProcess(new ProcessIllTeacher("kranken Lehrer auswählen"));
                        }
                    }
                });
                fs.getButton(-1).setCaption("Zurück");
                fs.getButton(-1).setAction(new Action () {
                    public void doAction (SaleProcess p, SalesPoint sp) {
                        // Back starts the same process as Save but skips testData, so the employee
                        // keeps the old status.
                        sp.runProcess(new ProcessIllTeacher("kranken Lehrer auswählen"));
                    }
                });

                JPanel form = new JPanel ();
                JPanel mainPanel = new JPanel();
                mainPanel.setPreferredSize(new Dimension(300, 250));
                mainPanel.setLayout(new GridLayout(2, 1, 10, 20));

                JPanel panelUp = new JPanel();
                panelUp.setPreferredSize(new Dimension(300, 40));
                // Four rows, with three empty labels added first, push the name into the bottom
                // row of the upper panel.
                panelUp.setLayout(new GridLayout(4, 1, 10, 20));
                JPanel panelDown = new JPanel();
                panelDown.setPreferredSize(new Dimension(300, 40));
                panelDown.setLayout(new GridLayout(1, 2, 10, 20));

                // Daten einfügen
                jl_name.setText(empl.getEmployeeLastname() + ", " + empl.getEmployeeFirstname());
                // The box is only ever ticked here and never cleared, which suffices because a new
                // JCheckBox starts unticked.
                if(empl.getEmployeeIll()) {
                	jcb_ill.setSelected(true);
                }
                // alles in panelUp
                panelUp.add(new JLabel(""));
                panelUp.add(new JLabel(""));
                panelUp.add(new JLabel(""));
                panelUp.add(jl_name);

                // alles in panelDown
                panelDown.add(jl_ill);
                panelDown.add(jcb_ill);

                // alles in mainPanel
                mainPanel.add(panelUp);
                mainPanel.add(panelDown);

                form.add(mainPanel);

                fs.setComponent(form);

            }
        });
    }

    /**
     *  Wird aufgerufen, wenn der Button 'Speichern' gedrückt wird.
     *  Übernimmt den Krankheitsstatus aus der Checkbox.
     */
    private boolean testData () {
		// One of the two branches runs on every save, so the stored flag always ends up equal to
		// the checkbox, clearing a sick status as well as setting it; the change goes directly
		// onto the catalog item, not through a process.
		if (this.jcb_ill.isSelected()) {
			this.empl.setEmployeeIll(true);
		} else {
			this.empl.setEmployeeIll(false);
		}
		return true;
    }

}
