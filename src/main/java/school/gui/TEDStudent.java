/*
 * Describes how student catalog items appear as six-column table rows: column titles and classes
 * come from fixed arrays indexed by column, getValueAt casts each row object to CatalogItemStudent
 * and builds each cell, and every column gets a new left-aligned renderer.
 */
package school.gui;

import java.util.Calendar;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import school.main.CatalogItemStudent;

import util.swing.AbstractTableEntryDescriptor;

public class TEDStudent extends AbstractTableEntryDescriptor {

   public int getColumnCount () {
      return 6;
   }

   public String getColumnName (int nIdx) {
       String[] cNames = {"Nachname", "Vorname", "Adresse", "Durchschnitt", "Fehltage", "Geburtsdatum"};
       return cNames[nIdx];
   }

   public Class getColumnClass (int nIdx) {
      Class[] cClasses = {String.class, String.class, String.class, Boolean.class, int.class, Calendar.class};
      return cClasses[nIdx];
   }

   /**
    * The row object must be a CatalogItemStudent, or the cast throws ClassCastException.
    */
   public Object getValueAt (Object object, int nIdx) {
       CatalogItemStudent s = (CatalogItemStudent) object;

       switch (nIdx) {
		case 0: return s.getStudentLastname();
		case 1: return s.getStudentFirstname();
		case 2: return s.getStudentAdress();
		case 3: return "" + s.getSumGradeCut();
		case 4: return "" + s.getAbsense().getAbsensedaysSum(s);
		// Calendar months count from 0, hence the +1, so internal month 0 on day 5 prints as
		// 5.1.year.
		case 5: return s.getStudentBirthDate().get(Calendar.DATE) + "." + (s.getStudentBirthDate().get(Calendar.MONTH) + 1) + "." + s.getStudentBirthDate().get(Calendar.YEAR);
		default:  return null;
       }
   }
	
   
   public TableCellRenderer getCellRenderer(int nIdx) {
		DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
		
		if (nIdx == 0) {
			tcr.setHorizontalAlignment(SwingConstants.LEFT);
			return tcr;
		}
		tcr.setHorizontalAlignment(SwingConstants.LEFT);
		return tcr;
	}

}
