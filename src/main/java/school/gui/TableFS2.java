/*
 * Lists the whole employee catalog in a single-selection table for editing. Bearbeiten starts
 * ProcessEmployeeNew for the selected employee key, Löschen hands that key and cat to the
 * ProcessEditEmployee driving the sheet, and Zurück returns to ProcessSchool. The table model
 * reads the catalog live, mapping row i to the i-th key of keySet(null), and choosenEntry maps the
 * selection back through the same order.
 */
package school.gui;

import data.events.VetoException;
import data.ooimpl.CatalogImpl;
import data.stdforms.SingleTableFormSheet;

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
import sale.UIGate;

import school.main.CatalogEmployee;
import school.main.CatalogEmployeeFilter;
import school.main.CatalogItemEmployee;
import school.main.SchoolUser;
import school.main.ShopSchool;
import school.process.ProcessEditEmployee;
import school.process.ProcessEmployeeNew;
import school.process.ProcessSchool;

public class TableFS2 extends FormSheet {
  private CatalogImpl show_catalog;
  private String cat;


  // Tabelle
  private JTable table = null;
  
  private UIGate neuGate = new UIGate(null,null); 

  
  private CatalogEmployee ec = ShopSchool.getCatalogEmployee();
  
  private CatalogEmployeeFilter ecf = new CatalogEmployeeFilter(ShopSchool.getCatalogEmployee());
  
  private SingleTableFormSheet efs =
      SingleTableFormSheet.create("", ec, neuGate);

  

  
  // ACTIVE USER
  public SchoolUser activeUser;


  // constructor
  public TableFS2 (String titel, String cat) {
    super(titel, null);
    activeUser = (SchoolUser) Shop.getTheShop().getCurrentSalesPoint().getCurrentUser(
	Shop.getTheShop().getCurrentSalesPoint().getCurrentProcess());
    this.cat = cat;
    // The employee catalog is always shown; cat matters only to getTableData and the delete
    // action.
    this.show_catalog = ShopSchool.getCatalogEmployee();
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

              // The row count is read from the catalog on every call, not cached.
              return show_catalog.size(null);
          }
          

          public Object getValueAt (int row, int col) {
 
              // The row index is a position in the key array, the same order choosenEntry uses.
              String key =
                  (String) show_catalog.keySet(null).toArray()[row];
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

        // Buttons are numbered 1 to 3 in the order added, through n++.
        fs.addButton("Bearbeiten", n++, 
            new Action() {
              public void doAction (SaleProcess p, SalesPoint sp) {
                if (table.getRowCount() > 0){
                  // Editing runs a separate process for the key instead of calling into the
                  // current one.
                  sp.runProcess(new ProcessEmployeeNew(choosenEntry()));
                }
              }
        });
        
        fs.addButton(new FormSheet.FormButton("Löschen", n++, 
            new Action() {
              public void doAction (SaleProcess p, SalesPoint sp) {
                // Does nothing on an empty table; otherwise the current process must be a
                // ProcessEditEmployee for the cast to hold.
                if (table.getRowCount() > 0){                  
                  ((ProcessEditEmployee) p).act_del(choosenEntry(),cat);
                }
              }
        }) );
        
       
        fs.addButton(new FormSheet.FormButton("Zurück", n++, 
            new Action () {
              public void doAction (SaleProcess p, SalesPoint sp) {
                sp.runProcess(new ProcessSchool()); 
              }
            }));
      }
      
     
    });
  }
  
  @SuppressWarnings("unchecked")
  private ArrayList getHeader () {
    return CatalogItemEmployee.getHeadData();
  }
  
  private Object getTableData (String key, int col){
    try {  
        // Any other cat shows "Fehler!!!" in every cell, and a vetoed lookup below gives an empty
        // cell.
        if (cat.equals(ShopSchool.c_catalogemployee)) {
          // TableData von show_catalog
          CatalogItemEmployee ce =
              (CatalogItemEmployee) show_catalog.get(key, null, false);
          return ce.getShowData(col);
        }
      return "Fehler!!!";
    } catch (VetoException ve) { 
      return null;
    }
  }
  
  private String choosenEntry () {
    // Needs a selected row: getSelectedRow returns -1 otherwise, which is no valid array index.
    return (String) show_catalog.keySet(null).toArray()[table.getSelectedRow()];
  }

}
