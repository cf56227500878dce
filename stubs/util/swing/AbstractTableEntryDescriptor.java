/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package util.swing;

import javax.swing.table.TableCellRenderer;

/** Beschreibt die Spalten einer Tabelle, deren Zeilen Katalogeintraege sind. */
public abstract class AbstractTableEntryDescriptor {
	public abstract int getColumnCount();

	public abstract String getColumnName(int nIdx);

	public abstract Class getColumnClass(int nIdx);

	public abstract Object getValueAt(Object record, int nIdx);

	/** @return der Renderer der Spalte, oder null fuer die Textdarstellung */
	public TableCellRenderer getCellRenderer(int nIdx) {
		return null;
	}
}
