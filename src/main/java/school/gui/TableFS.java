/*
 * Shows classes, rooms or employees, chosen by cat, in a single-selection table whose buttons
 * drive a ProcessEditClass. The constructor first collects in taughtClasses the timetables that
 * have a slot in one of the active user's subjects. It then copies the matching classes from a
 * FilterTeachesClassPetersVersuch over the class catalog into ccf. Users with rights up to 2 see
 * and select rows of ccf, while others see the whole backing catalog. getRowCount, getValueAt,
 * getTableData and choosenEntry each repeat a rights test to pick the catalog a row index refers
 * to, reading keys live in keySet(null) order.
 */
package school.gui;

import data.events.VetoException;
import data.ooimpl.CatalogImpl;

import java.awt.Dimension;
import java.util.ArrayList;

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
import school.main.CatalogItemEmployee;
import school.main.FilterTeachesClassPetersVersuch;
import school.main.Room;
import school.main.SchoolUser;
import school.main.ShopSchool;
import school.main.TimeTable;
import school.process.ProcessEditClass;
import school.process.ProcessSchool;
import school.process.ProcessStudentShow;

public class TableFS extends FormSheet {
  private CatalogImpl show_catalog;
  private String cat;


  // Tabelle
  private JTable table = null;
  
  
  /**
   * Names of timetables with at least one slot in one of the active user's subjects; filled once
   * in the constructor and used to build ccf.
   */
  public ArrayList<String> taughtClasses;


  // ACTIVE USER
  public SchoolUser activeUser;

  private FilterTeachesClassPetersVersuch ccforginal;
  /**
   * Subset of the class catalog shown to users with rights up to 2; filled in the constructor and
   * replaced by a new CatalogClass when Zurück is pressed.
   */
  private CatalogClass ccf;


  // constructor
  public TableFS (String titel, String cat) {
    super(titel, null);
    activeUser = (SchoolUser) Shop.getTheShop().getCurrentSalesPoint().getCurrentUser(
	Shop.getTheShop().getCurrentSalesPoint().getCurrentProcess());
    this.cat = cat;
    // Picks the backing catalog from cat; any value other than the class or room constant falls
    // back to the employee catalog.
    if(cat == ShopSchool.c_catalogclass)
      this.show_catalog = ShopSchool.getClassCatalog();
    else if(cat == ShopSchool.c_catalogroom)
      this.show_catalog = ShopSchool.getCatalogRoom();
    else
      this.show_catalog = ShopSchool.getCatalogEmployee();

    // collect the classes whose timetable contains a subject of the active user
    taughtClasses = new ArrayList<String>();
    // Placeholder that each iteration replaces with the timetable for key cla; a vetoed lookup
    // skips that timetable through continue.
    TimeTable tTable = new TimeTable(null,null);
    // The key count is read once, while the key set is fetched and turned into an array on every
    // pass, so index i walks one stable order only while the catalog is unchanged.
    int size = ShopSchool.getCatalogTimeTable().keySet(null).size();
    for(int i = 0; i < size; i++) {
	String cla = ShopSchool.getCatalogTimeTable().keySet(null).toArray()[i].toString();
	try {
	   tTable = (TimeTable) ShopSchool.getCatalogTimeTable().get(cla, null, true);
	}
	catch (VetoException e) { continue; }
	// isIn is reset per timetable and set to 1 once taughtClasses already holds an entry equal to
	// the key cla. Example: a class whose key and name are both 5a has Math at day 0 hour 2 and
	// day 3 hour 1, and the user teaches Math. The first slot adds 5a, and the second finds isIn
	// at 1 and adds nothing.
	int isIn = 0;
	// The plan is scanned as 5 days by 7 hours.
	for(int day = 0; day < 5; day++) {
	    for(int hour = 0; hour < 7; hour++) {
	    try{
		// An empty slot, a slot without subject or a missing user subject throws
		// NullPointerException, which is caught below so only that slot is skipped.
		String subject = tTable.getPlan()[day][hour].getSubject().getSubjectName();
		for(int itemcount = 0; itemcount < taughtClasses.size(); itemcount++){
			if(taughtClasses.get(itemcount).equals(cla))
			   isIn = 1;
		}
		// Only the user's first two subjects are compared, and the timetable's own name, not the
		// key, is added.
		if(isIn == 0 && (activeUser.getEmployee().getEmployeeSub()[0].getSubjectName().equals(subject) || activeUser.getEmployee().getEmployeeSub()[1].getSubjectName().equals(subject)))
		    taughtClasses.add(tTable.getName());
	    }
	    catch(NullPointerException e) { }
	    }
	}
    }
		
	  
	  // Walks the filtered class catalog and copies into ccf every class whose name appears in
	  // taughtClasses; ccf is created with the cat string.
	  ccforginal = new FilterTeachesClassPetersVersuch(ShopSchool.getClassCatalog());
	  ccf = new CatalogClass(cat);
	  for(int i = 0; i < ccforginal.size(null); i++)
	  {
	      String key = (String) ccforginal.keySet(null).toArray()[i];
	      try {
		  // The item is fetched twice per key, once for the test and once to add it.
		  if(taughtClasses.contains(ccforginal.get(key, null, false).getName()))
		  {
		      ccf.add(ccforginal.get(key, null, false), null);
		  }
	      }
	      catch(VetoException e) {e.printStackTrace();}
	  }
    createTable();
  } 

  private void createTable () {
    addContentCreator(new FormSheetContentCreator() {
      public void createFormSheetContent (FormSheet fs) {
        /* Implementierung TableModel */
        TableModel t_model = new AbstractTableModel() {
          public String getColumnName (int col) {
            return (String) getHeader().toArray()[col]; 
          }
          
          public int getColumnCount () {
            return getHeader().size();
          }
          
          public int getRowCount () {
              // Rights up to 2 restrict the rows to ccf.
              if(activeUser.getRights() <= 2) {
                  return ccf.size(null);
            }
            else
              return show_catalog.size(null);
          }

          public Object getValueAt (int row, int col) {
              String key = null;
            // Rights 2 and 1 read keys from ccf; any other value reads them from the full catalog.
            if(activeUser.getRights() == 2) {
              // Lehrer: TableData von ccf
              key = (String) ccf.keySet(null).toArray()[row];
            }
            else
              if (activeUser.getRights() == 1) {
                // Fachlehrer: TableData von ccf
                  key = (String) ccf.keySet(null).toArray()[row];
              }
              else {
                // Schulleiter: TableData von show_catalog
                  key = (String) show_catalog.keySet(null).toArray()[row];
              }
            return getTableData(key,col);
          }
          
        };
        
        table = new JTable(t_model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Preselects the first row so the buttons have a selection without a click.
        table.changeSelection(0, 0, false, true);
        JScrollPane jsc_t = new JScrollPane(table);
        jsc_t.setPreferredSize(new Dimension(800,500));
        JPanel jp_tabelle = new JPanel();
        jp_tabelle.add(jsc_t);
        fs.setComponent(jp_tabelle);
        fs.removeAllButtons();     
        int n = 1;
        
        // Creating a class needs no selection, so null is passed as the key.
        fs.addButton(new FormSheet.FormButton("Neue Klasse Erstellen", n++, //---------- NEUE KLASSE
            new Action() {  
              public void doAction (SaleProcess p, SalesPoint sp) {
                  ((ProcessEditClass) p).act_newClass("Neue Klasse Erstellen",null);
              }
        }) );
        
        fs.addButton(new FormSheet.FormButton("Schüler Auflisten", n++, 
            new Action() {
              public void doAction (SaleProcess p, SalesPoint sp) {
                if (table.getRowCount() > 0){
                      // Starts ProcessStudentShow with the selected class key and the fixed string
                      // given here.
                      sp.runProcess(new ProcessStudentShow(choosenEntry(),"istbereits"));
                    }
              }
        }) );
        
        fs.addButton(new FormSheet.FormButton("Schüler Hinzufügen", n++, 
            new Action() {
              public void doAction (SaleProcess p, SalesPoint sp) {
                if (table.getRowCount() > 0){
                      ((ProcessEditClass) p).act_studentToClass(choosenEntry());
                    }
              }
        }) );
        
        fs.addButton(new FormSheet.FormButton("Klassenleiter Wechseln", n++, 
            new Action() {
              public void doAction (SaleProcess p, SalesPoint sp) {
                if (table.getRowCount() > 0){
                  ((ProcessEditClass) p).act_newClass("Klassenleiter Wechseln",choosenEntry());
                }
              }
        }) );
        
        fs.addButton(new FormSheet.FormButton("Löschen", n++, 
            new Action() {
              public void doAction (SaleProcess p, SalesPoint sp) {
                // Like the other selection buttons, deleting does nothing on an empty table.
                if (table.getRowCount() > 0){                  
                 ((ProcessEditClass) p).act_del(choosenEntry(),cat);
                }
              }
        }) );
        
       
        fs.addButton(new FormSheet.FormButton("Zurück", n++, 
            new Action () {
              public void doAction (SaleProcess p, SalesPoint sp) {
                ccf = new CatalogClass(cat);
                sp.runProcess(new ProcessSchool()); 
              }
            }));
      }
      
     
    });
  }
  
  @SuppressWarnings("unchecked")
  private ArrayList getHeader () {
    ArrayList header = new ArrayList();
    // The header list is chosen by comparing cat with equals; an unmatched cat keeps the empty
    // list, giving a table with no columns.
    if(cat.equals(ShopSchool.c_catalogclass))
      header = school.main.Class.getHeadData();
    else 
      if(cat.equals(ShopSchool.c_catalogemployee))
        header = CatalogItemEmployee.getHeadData();
      else 
          if(cat.equals(ShopSchool.c_catalogroom))
              header = Room.getHeadData();
    return header;
  }
  
  private Object getTableData (String key, int col){
    try { 
        if (cat.equals(ShopSchool.c_catalogclass)) {
          school.main.Class cl;
          // Same rights split as getRowCount, so the key is looked up in the catalog it came from.
          if((activeUser.getRights() <= 2)){
              cl = (school.main.Class) ccf.get(key, null, false);
          }
          else {
              cl = (school.main.Class) show_catalog.get(key, null, false);
          }
          return cl.getShowData(col);
        } else
          if (cat.equals(ShopSchool.c_catalogemployee)) {
        
          // TableData von show_catalog
          CatalogItemEmployee ce =
              (CatalogItemEmployee) show_catalog.get(key, null, false);
          return ce.getShowData(col);
          } else
            if (cat.equals(ShopSchool.c_catalogroom)) {
                Room room = (Room) show_catalog.get(key, null, false);
                return room.getShowData(col);
            } 
      // A cat matching none of the three catalogs shows "Fehler!!!" in every cell.
      return "Fehler!!!";
    } catch (VetoException ve) { 
      // A vetoed lookup leaves the cell empty.
      return null;
    }
  }
  
  private String choosenEntry () {
      // Uses the same rights split as getRowCount, so the selected row index points into the key
      // array the rows were drawn from. A row must be selected, since -1 is no valid index.
      if(activeUser.getRights() <= 2) {
          return (String) ccf.keySet(null).toArray()[table.getSelectedRow()];
      }
      else {
          return (String) show_catalog.keySet(null).toArray()[table.getSelectedRow()];
      }
  }

}
