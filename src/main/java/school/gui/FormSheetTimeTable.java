/*
 * Shows one class's weekly timetable as a Swing table of 7 rows by 6 columns and, depending on the
 * logged-in user's rights, lets the user switch class, edit a cell or leave. The constructor loads
 * the TimeTable for the given ID into tTable and then registers a content creator that builds the
 * panel, the combo box and the buttons. The table model gets every cell from getTableData, which
 * maps a column to a day index and a row to a period, and tableCellRender turns the matching plan
 * entry into HTML. User actions go to the running ProcessViewTimeTable, which receives either the
 * selected class key or the edited cell's day and period from choosenCol and choosenRow.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import sale.Action;
import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.SaleProcess;
import sale.SalesPoint;
import sale.Shop;

import school.main.CatalogClass;
import school.main.CatalogClassFilter;
import school.main.SchoolUser;
import school.main.ShopSchool;
import school.main.TimeTable;
import school.process.ProcessSchool;
import school.process.ProcessViewTimeTable;

/**
 * Präsentationsklasse zur Darstellung des Stundenplanes. Sie
 * besteht aus einem JComboBox zur Auswahl der anzusehenden Klasse, die
 * in einem Table, dessen Zellen den einzlenen Stunden nach inhaltlicher
 * Charakterisierung entsprechen, dargestellt wird.
 */
public class FormSheetTimeTable
extends FormSheet
{
    
    /**
     * ID of the shown timetable; it is preselected in the combo box and passed unchanged to
     * act_editTimeTable.
     */
    private String timeTableID;
    /**
     * Created inside the content creator, so choosenRow and choosenCol only work after the form
     * content has been built.
     */
    private JTable table = null;
    private JLabel jl_class = new JLabel("Bitte die Klasse auswählen!");
    private JComboBox jc_class = new JComboBox();
    /**
     * Starts as an empty placeholder, so rendering still has an object to read if the catalog
     * lookup in the constructor is vetoed.
     */
    private TimeTable tTable = new TimeTable("", null);
    /**
     * Class filter for the logged-in teacher; it is set only when the user has rights 2.
     */
    private CatalogClassFilter ccf;
    /**
     * Instanz des eingeloggten Benutzers - herausfinden, ob Lehrer oder Sekretärin/Direktor
     */
    public SchoolUser act_user = null;

    
    /**
     * Standardkonstruktor
     */
    public FormSheetTimeTable(String titel, String timeTableID) {
        // The sheet starts without buttons; the content creator adds them according to the user's
        // rights.
        super(titel,null);
        this.timeTableID = timeTableID;
        try {
            // Fetches the plan by ID from the timetable catalog. If the lookup is vetoed, the
            // exception is ignored and the placeholder from the field initializer stays in use.
            tTable = (TimeTable)ShopSchool.getCatalogTimeTable().get(timeTableID, null, true);
        }catch(VetoException x) {}
        
        // Runs after tTable is set, because the table model reads tTable whenever a cell is
        // painted.
        createTable();
    }
    
    /**
     * In dieser Methode wird der Inhalt des Formulars mit der Stundenplantabelle,
     * der Klassenauswahl und den Buttons erzeugt.
     */
    private void createTable() {
        // The creator reads the current user each time it runs, so the combo entries and buttons
        // follow the rights of whoever is logged in at that moment.
        addContentCreator(new FormSheetContentCreator() {
            public void createFormSheetContent(FormSheet fs) {
                
                //Tabellemodel definieren
                TableModel t_model = new AbstractTableModel() {
                    public String getColumnName(int col) { 
                        // Column names come from getHeader by index, so its six entries must line
                        // up with getColumnCount.
                        return (String) getHeader().toArray()[col];
                    }
                    // One time column plus five weekdays; getTableData turns columns 1 to 5 into
                    // plan day indexes 0 to 4.
                    public int getColumnCount() { return 6; }
                    // Seven periods, matching the seven fixed time labels and plan period indexes
                    // 0 to 6.
                    public int getRowCount() { return 7;}
                    public Object getValueAt(int row, int col) { return getTableData(row,col); }
                };
                
                
                JPanel form = new JPanel();
                JPanel mPanel = new JPanel();

                //Ein Panel für das Label und die darunterliegende Combobox
                mPanel.setPreferredSize(new Dimension(350,25));
                mPanel.setLayout(new GridLayout(1,2,0,0));
                
                //ein Table erzeugen, das über das Tabellenmodel gefüllt wird
                table = new JTable(t_model);
                // Seven rows of 60 pixels give 420 pixels, the table's preferred height set below,
                // so every period fits with its two- or three-line HTML content.
                table.setRowHeight(60);
                table.setToolTipText("Stundenplananzeige");
                table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                // Starts with the top-left cell selected. That cell is in the time column, so
                // choosenCol returns -1 and the edit button refuses to act until a weekday cell is
                // clicked.
                table.changeSelection(0,0,false,true);
                
                
                //umrahmen in ein Panel mit Scrollpane
                JScrollPane jsc_t = new JScrollPane(table);
                JPanel jp_tabelle = new JPanel();
                table.setPreferredSize(new Dimension(450, 420));
                // The scroll pane is 70 pixels shorter than the 420-pixel table, so the lower
                // periods are reached by scrolling.
                jsc_t.setPreferredSize(new Dimension(450, 350));
                jp_tabelle.setLayout(new GridLayout(1,1,10,20));
                jp_tabelle.setPreferredSize(new Dimension(800, 440));
                
                //Current User ermitteln
                SalesPoint sp = Shop.getTheShop().getCurrentSalesPoint();
                // Looks up the user of the process currently running on the active sales point and
                // casts it to SchoolUser; its rights value decides the combo content and the
                // buttons.
                act_user = (SchoolUser)sp.getCurrentUser(sp.getCurrentProcess());
                
                mPanel.add(jl_class);
                
                /*
                 * die Combobox wird je nach Benutzerrechten erzeugt
                 * 3 == Sekretärin/Direktor schaut alles an
                 * 2 == Lehrer schaut nur, was er unterrichtet
                 */
                jc_class.addItem("<<Klasse wählen>>");
                // The placeholder added just before keeps index 0, which the edit button treats as
                // "no class chosen"; the real class keys follow from here.
                CatalogClass classCatalog = ShopSchool.getClassCatalog();
                //wenn ein Lehrer eingeloggt ist
                if(act_user.getRights() == 2 ) {
                    // Teachers get only the class keys that the filter yields for their own
                    // employee record.
                    ccf =  new CatalogClassFilter(classCatalog,act_user.getEmployee());
                    for(int i =0;i<ccf.size(null);i++) {
                        // Each pass converts the key set to an array again and takes element i, so
                        // the entries follow that array's order.
                        jc_class.addItem(ccf.keySet(null).toArray()[i]);
                    }
                } else if(act_user.getRights() == 3 ) { //wenn eine Sekretärin oder ein Direktor eingeloggt ist
                    // Users with rights 3 see every key in the class catalog; any other rights
                    // value leaves only the placeholder in the combo box.
                    for(int i =0;i<classCatalog.size(null);i++) {
                        jc_class.addItem(classCatalog.keySet(null).toArray()[i]);
                    }
                }
                
                // The selection is set before the listener is attached, so preselecting the shown
                // class does not fire act_changeTimeTable.
                jc_class.setSelectedItem(timeTableID);
                jc_class.addActionListener(new ActionListener() {
                   public void actionPerformed(ActionEvent e){
                       // The chosen key is passed to the process as a string, which decides what
                       // to show next. If index 0 is picked, the string is the placeholder text.
                       String timeTID = ( (JComboBox)e.getSource() ).getSelectedItem().toString();
                       ((ProcessViewTimeTable)getProcess()).act_changeTimeTable(timeTID);
                   }
                });
                
                jp_tabelle.add(jsc_t);
                mPanel.add(jc_class);
                form.add(mPanel);
                form.add(jp_tabelle);
                fs.setComponent(form);
                // Clearing first makes the buttons added below the only ones on the sheet each
                // time the content is built.
                fs.removeAllButtons();
                
                //je nach User Nutzerrechte die Button erzeugen
                //3 == Sekretärin/Direktor
                if(act_user.getRights() == 3) {
                    fs.addButton( new FormButton("Bearbeiten",
                            1,
                            new Action(){
                                public void doAction(SaleProcess p, SalesPoint sp) {
                                    // choosenCol is negative both with no selection (-1 minus 1
                                    // gives -2) and with a time-column cell (0 minus 1 gives -1).
                                    // When both checks pass, the edit call gets this sheet's
                                    // timeTableID, not the combo selection, plus the selected
                                    // cell's day index and period.
                                    if(choosenCol() < 0 ) {
                                        JOptionPane.showMessageDialog(null , "Bitte wählen Sie zuerst einen Eintrag(eine Zelle)!");
                                    } else if(jc_class.getSelectedIndex() == 0){
                                        JOptionPane.showMessageDialog(null , "Bitte wählen Sie zuerst eine Klasse aus der Combobox!");
                                    } else ((ProcessViewTimeTable)p).act_editTimeTable(timeTableID, choosenCol(), choosenRow());
                                }
                            }
                            ));
                }
                //2 == Lehrer
                if(act_user.getRights() <= 2 ) {
                    // Shown only for rights 2 and below, so users with rights 3 do not get this
                    // button.
                    fs.addButton("Mein Stundenplan Anzeigen",
                    2,
                    new Action() {
                        public void doAction(SaleProcess p, SalesPoint sp) {
                            ((ProcessViewTimeTable)p).act_showTeachersPlan();
                        }
                    });
                }
                //zurück zum Hauptmenü als Button
                fs.addButton (new FormButton("Zurück",
                        3,
                        new Action(){
                            public void doAction(SaleProcess p, SalesPoint sp) {
                                // Leaving starts a new ProcessSchool on the same sales point.
                                sp.runProcess(new ProcessSchool());
                            }
                        }
                        ));
                
            }
        });
        
    }
    
    //die Schriftzüge der ersten Zeile (Kopfzeile)
    private ArrayList getHeader() {
        // The order here is the column order of the table: the time column first, then Monday to
        // Friday.
        ArrayList header = new ArrayList<String>();
        header.add("Zeit");
        header.add("Montag");
        header.add("Dienstag");
        header.add("Mittwoch");
        header.add("Donnerstag");
        header.add("Freitag");
        return header;
    }
    
    //liest die Daten aus der Table und zeigt sie an
    private Object getTableData(int row, int col) {
        
        //Anzeige der Zeiten (immer gleich)
        if(col == 0) {
            // The time column is the same for every class and never reads tTable.
            switch(row) {
                case 0: return "<HTML><center>1.Stunde<BR>7.30 - 8.15 Uhr</center></HTML>";
                case 1: return "<HTML><center>2.Stunde<BR>8.25 - 9.10 Uhr</center></HTML>";
                case 2: return "<HTML><center>3.Stunde<BR>9.25 - 10.10 Uhr</center></HTML>";
                case 3: return "<HTML><center>4.Stunde<BR>10.20 - 11.05 Uhr</center></HTML>";
                case 4: return "<HTML><center>5.Stunde<BR>11.15 - 12.00 Uhr</center></HTML>";
                case 5: return "<HTML><center>6.Stunde<BR>12.30 - 13.15 Uhr</center></HTML>";
                case 6: return "<HTML><center>7.Stunde<BR>13.25 - 14.10 Uhr</center></HTML>";
            }
        }
        
        
        /**
         * Die Ausgabe des Inhaltes einer jeden Zelle.
         * Erst wird nach dem Wochentag (Spalte) untercheiden
         * und danach nach der Unterrichsstunde (Reihe).
         */
        if(col == 1) {
            // Each weekday column c calls tableCellRender(c - 1, row). For example, column 3 and
            // row 2 read plan[2][2], which is the third period on Wednesday.
            switch(row) {
                case 0: return tableCellRender(0,0);
                case 1: return tableCellRender(0,1);
                case 2: return tableCellRender(0,2);
                case 3: return tableCellRender(0,3);
                case 4: return tableCellRender(0,4);
                case 5: return tableCellRender(0,5);
                case 6: return tableCellRender(0,6);
            }
        }
        if(col == 2) {
            switch(row) {
                case 0: return tableCellRender(1,0);
                case 1: return tableCellRender(1,1);
                case 2: return tableCellRender(1,2);
                case 3: return tableCellRender(1,3);
                case 4: return tableCellRender(1,4);
                case 5: return tableCellRender(1,5);
                case 6: return tableCellRender(1,6);
            }
        }
        if(col == 3) {
            switch(row) {
                case 0: return tableCellRender(2,0);
                case 1: return tableCellRender(2,1);
                case 2: return tableCellRender(2,2);
                case 3: return tableCellRender(2,3);
                case 4: return tableCellRender(2,4);
                case 5: return tableCellRender(2,5);
                case 6: return tableCellRender(2,6);
            }
        }
        if(col == 4) {
            switch(row) {
                case 0: return tableCellRender(3,0);
                case 1: return tableCellRender(3,1);
                case 2: return tableCellRender(3,2);
                case 3: return tableCellRender(3,3);
                case 4: return tableCellRender(3,4);
                case 5: return tableCellRender(3,5);
                case 6: return tableCellRender(3,6);
            }
        }
        if(col == 5) {
            switch(row) {
                case 0: return tableCellRender(4,0);
                case 1: return tableCellRender(4,1);
                case 2: return tableCellRender(4,2);
                case 3: return tableCellRender(4,3);
                case 4: return tableCellRender(4,4);
                case 5: return tableCellRender(4,5);
                case 6: return tableCellRender(4,6);
            }
        }
        // Reached only for a row or column outside the model's 7 by 6 range.
        return "Freistunde";
    }
    
    //Tabellenzellen in HTML-Code ausgeben
    private String tableCellRender(int i, int j) {
        // Every branch reads plan[i][j], where i is the weekday index and j the period index.
        try {
            // With both a teacher and a room set, the cell shows the subject, "Lastname,
            // Firstname" and the room ID on three centered lines.
            if( tTable.getPlan()[i][j].getSubjectTeacher() != null && tTable.getPlan()[i][j].getRoom() != null ) {
                return "<HTML><center>"+tTable.getPlan()[i][j].getSubject().getSubjectName()+"<BR>"+
                        tTable.getPlan()[i][j].getSubjectTeacher().getEmployeeLastname()+", "+
                        tTable.getPlan()[i][j].getSubjectTeacher().getEmployeeFirstname()+"<BR> "+
                        tTable.getPlan()[i][j].getRoom().getRoomID()
                        +"</center></HTML>";
            } else if( tTable.getPlan()[i][j].getSubjectTeacher() != null && tTable.getPlan()[i][j].getRoom() == null ) {
                // No room: the cell shows the subject and the teacher only.
                return "<HTML><center>"+tTable.getPlan()[i][j].getSubject().getSubjectName()+"<BR>"+
                        tTable.getPlan()[i][j].getSubjectTeacher().getEmployeeLastname()+", "+
                        tTable.getPlan()[i][j].getSubjectTeacher().getEmployeeFirstname()
                        +"</center></HTML>";
            } else if( tTable.getPlan()[i][j].getSubjectTeacher() == null && tTable.getPlan()[i][j].getRoom() != null ) {
                // No teacher: the cell shows the subject and the room only.
                return "<HTML><center>"+tTable.getPlan()[i][j].getSubject().getSubjectName()+"<BR>"+
                        tTable.getPlan()[i][j].getRoom().getRoomID()
                        +"</center></HTML>";
            } else {
                // A slot with neither a teacher nor a room is shown empty, even if it has a
                // subject.
                return "";
            }
        } catch (NullPointerException npe) {
            // A null plan, slot or subject makes the cell empty instead of breaking the painting
            // of the table.
            return "";
        }
    }
    
    //Abfrage, in welche Zeile und Spalte der Anwender klickt
    private Integer choosenRow() {
        // Returns -1 when no row is selected; otherwise it returns the period index, 0 to 6.
        return table.getSelectedRow();
    }
    
    private Integer choosenCol() {
        // Subtracting one turns table columns 1 to 5 into plan day indexes 0 to 4.
        return table.getSelectedColumn()-1;
    }
    
}
