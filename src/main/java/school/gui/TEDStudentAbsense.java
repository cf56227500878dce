/*
 * Describes how absence catalog items appear as three-column table rows, giving fixed titles and
 * classes per column, building each cell from CatalogItemAbsense getters, and right-aligning every
 * column after the first.
 */
package school.gui;

import java.util.Calendar;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import school.main.CatalogItemAbsense;

import util.swing.AbstractTableEntryDescriptor;

public class TEDStudentAbsense extends AbstractTableEntryDescriptor {

	   public int getColumnCount () {
	      return 3;
	   }

	   public String getColumnName (int nIdx) {
	       String[] cNames = {"Entschuldigt", "Anzahl der abwesenden Tage", "Datum des ersten Fehltages"};
	       return cNames[nIdx];
	   }

	   public Class getColumnClass (int nIdx) {
	      Class[] cClasses = {String.class, int.class, Calendar.class};
	      return cClasses[nIdx];
	   }

	   public Object getValueAt (Object object, int nIdx) {
	       CatalogItemAbsense s = (CatalogItemAbsense) object;

	       switch (nIdx) {
			case 0: return "" + s.isExcused();
			case 1: return "" + s.getAbsensedays();
			// Shows the period date as day.month.year, adding 1 because Calendar months count from
			// 0, so internal month 2 on day 7 gives 7.3.year.
			case 2: return s.getPeriod().get(Calendar.DATE) + "." + (s.getPeriod().get(Calendar.MONTH) + 1) + "." + s.getPeriod().get(Calendar.YEAR);
			// Indexes past column 2 return null here instead of throwing.
			default:  return null;
	       }
	   }
		
	   
	   public TableCellRenderer getCellRenderer(int nIdx) {
			DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
			
			if (nIdx == 0) {
				tcr.setHorizontalAlignment(SwingConstants.LEFT);
				return tcr;
			}
			tcr.setHorizontalAlignment(SwingConstants.RIGHT);
			return tcr;
		}

}
