/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package data.stdforms;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import data.Catalog;
import util.swing.AbstractTableEntryDescriptor;

/** Tabellenmodell ueber einen Katalog: eine Zeile je Eintrag, die Spalten nach dem TED. */
class CatalogTableModel extends AbstractTableModel {
	private final Catalog catalog;
	private final AbstractTableEntryDescriptor ted;
	private final Comparator order;
	private List<Object> records = new ArrayList<Object>();

	CatalogTableModel(Catalog catalog, AbstractTableEntryDescriptor ted, Comparator order) {
		this.catalog = catalog;
		this.ted = ted;
		this.order = order;
		refresh();
	}

	/** Liest die Eintraege neu aus dem Katalog. */
	void refresh() {
		records = new ArrayList<Object>();
		for (Iterator it = catalog.iterator(null, false); it.hasNext();) {
			records.add(it.next());
		}
		if (order != null) {
			records.sort(order);
		}
		fireTableDataChanged();
	}

	Object getRecord(int row) {
		return row < 0 || row >= records.size() ? null : records.get(row);
	}

	public int getRowCount() {
		return records.size();
	}

	public int getColumnCount() {
		return ted.getColumnCount();
	}

	public String getColumnName(int col) {
		return ted.getColumnName(col);
	}

	public Object getValueAt(int row, int col) {
		return ted.getValueAt(records.get(row), col);
	}

	/** Eine Tabelle mit einfacher Auswahl und den Renderern des TED. */
	JTable createTable() {
		JTable table = new JTable(this);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		for (int col = 0; col < getColumnCount(); col++) {
			TableCellRenderer renderer = ted.getCellRenderer(col);
			if (renderer != null) {
				table.getColumnModel().getColumn(col).setCellRenderer(renderer);
			}
		}
		return table;
	}
}
