/*
 * Form sheet for entering the designation of a room in a single text field. Its content creator
 * lays out label, field and error label in one row and wires the buttons. On save, testData
 * requires a non-empty trimmed designation and stores it under "ID" in newRoom, which is then
 * passed with the changed flag to ProcessRoom.act_saveRoom; Back starts a new ProcessRoom titled
 * "Raumverwaltung".
 */
package school.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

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
import school.main.Room;
import school.main.ShopSchool;
import school.process.ProcessRoom;

public class NewRoomFS extends FormSheet {
    // GUI-Objekte
    private JLabel jl_rName = new JLabel ("Raumbezeichnung:");
    private JLabel jl_error  = new JLabel ("");
    private JTextField jt_rName = new JTextField ();

    private CatalogEmployee catalogEmployee = ShopSchool.getCatalogEmployee ();
    private CatalogEmployeeFilter ecf = new CatalogEmployeeFilter (catalogEmployee);
    
    private Room room;
    private Map newRoom = new HashMap();
    /**
     * Never set to true in this form, so the process is always told the room is new.
     */
    private boolean changed = false;

    public NewRoomFS (String titel, Room room) {
        super(titel, null);
        this.room = room;
        createRoomFS();
    }

    /**
     * Erstellt den Grundaufbau der Form
     */
    private void createRoomFS () {
        addContentCreator(new FormSheetContentCreator () {
            public void createFormSheetContent (FormSheet fs) {
                // Buttons Speichern und Zurück belegen
                fs.getButton(-2).setCaption("Speichern");
                fs.getButton(-2).setAction(new Action () {
                    public void doAction (SaleProcess p, SalesPoint sp) {
                        // Only a validated map reaches the process; the cast requires the form to
                        // run inside a ProcessRoom.
                        if (testData()) {
                            ((ProcessRoom)p).act_saveRoom(newRoom, changed);
                        }
                    }
                });
                fs.getButton(-1).setCaption("Zurück");
                fs.getButton(-1).setAction(new Action () {
                    public void doAction (SaleProcess p, SalesPoint sp) {
                        sp.runProcess(new ProcessRoom("Raumverwaltung"));
                    }
                });

                JPanel form = new JPanel ();
                JPanel mainPanel = new JPanel();
                mainPanel.setPreferredSize(new Dimension(400, 20));
                // One row of three cells places the label, the field and the error message side by
                // side.
                mainPanel.setLayout(new GridLayout(1, 3, 10, 20));

                jl_error.setForeground(java.awt.Color.red);

                // alles in mainPanel
                mainPanel.add(jl_rName);
                mainPanel.add(jt_rName);
                mainPanel.add(jl_error);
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
        boolean error = false;
        // The text is trimmed before the check, so whitespace-only input is rejected.
        if (jt_rName.getText().trim().equals("")) {
            error = true;
            jl_error.setText("Bitte Raumbezeichnung eingeben");
        } else {
            jl_error.setText("");
        }
        if (!error) {
            // Werte einlesen und speichern
            String desc = jt_rName.getText().trim();

            // The trimmed designation becomes the room's identifier in the map the process
            // receives.
            newRoom.put("ID", desc);

            return true;
        } else {
            return false;
        }
    }

}
