/*
 * Form sheet for entering the name of a new subject, with one text field and an error label. The
 * constructor registers a content creator that lays out the field and wires the buttons. On save,
 * testData requires a non-empty trimmed name and stores it under "Fach" in newFach, and only then
 * is that map passed to ProcessFachNeu.act_saveFach.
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

import school.main.Subject;
import school.process.ProcessFachNeu;
import school.process.ProcessSchool;

public class NewFachFS extends FormSheet {
    // GUI-Objekte
    private JLabel jl_error  = new JLabel ("");
    private JLabel jl_fName  = new JLabel ("Neues Fach:");
    private JTextField jt_fName = new JTextField ();

    private Map newFach = new HashMap();
    /**
     * Nothing in this form sets it to true, so the save always reports a new subject.
     */
    private boolean changed = false;

    public NewFachFS (String titel, Subject data) {
        super(titel, null);
        
        createFachFS();
    }

    /**
     * Erstellt den Grundaufbau der Form
     */
    private void createFachFS () {
        addContentCreator(new FormSheetContentCreator () {
            public void createFormSheetContent (FormSheet fs) {
                // Buttons Speichern und Zurück belegen
                fs.getButton(-2).setCaption("Speichern");
                fs.getButton(-2).setAction(new Action () {
                    public void doAction (SaleProcess p, SalesPoint sp) {
                        // A failed validation leaves the form open showing its message; the cast
                        // requires the form to run inside a ProcessFachNeu.
                        if (testData()) {
                            ((ProcessFachNeu)p).act_saveFach(newFach, changed);
                        }
                    }
                });
                fs.getButton(-1).setCaption("Zurück");
                fs.getButton(-1).setAction(new Action () {
                    public void doAction (SaleProcess p, SalesPoint sp) {
                        // Back switches to ProcessSchool and discards the input.
                        sp.runProcess(new ProcessSchool());
                    }
                });

                jl_error.setForeground(java.awt.Color.red);

                JPanel form = new JPanel ();
                JPanel jp_caption = new JPanel();
                JPanel jp_text = new JPanel();
                // Both columns use ten equal rows, so the label and the field line up in the first
                // row and the error message appears directly under the field.
                jp_caption.setLayout(new GridLayout(10, 1, 5, 5));
                jp_text.setLayout(new GridLayout(10, 1, 5, 5));
                jp_text.setPreferredSize(new Dimension(300, 250));
                jp_caption.setPreferredSize(new Dimension(200, 250));
                jp_caption.add(jl_fName);
                jp_text.add(jt_fName);
                jp_text.add(jl_error);
                form.add(jp_caption);
                form.add(jp_text);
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
        // The text is trimmed before the check, so input made only of spaces counts as empty.
        if (jt_fName.getText().trim().equals("")) {
            error = true;
            jl_error.setText("Bitte Fach eingeben");
        } else {
            jl_error.setText("");
        }
        if (!error) {
            // Werte einlesen und speichern
            String desc = jt_fName.getText().trim();
            newFach.put("Fach", desc);
            return true;
        } else {
            return false;
        }
    }

}
