/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package data.stdforms;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import data.Catalog;
import data.CatalogItem;
import sale.FormSheet;
import sale.UIGate;
import util.swing.AbstractTableEntryDescriptor;

/** FormSheet mit einer Tabelle ueber einen Katalog; stellt sich selbst auf sein Gate. */
public class SingleTableFormSheet extends FormSheet {
	private final CatalogTableModel model;
	private final JTable table;

	private SingleTableFormSheet(String caption, Catalog catalog, AbstractTableEntryDescriptor ted) {
		super(caption, null);
		model = new CatalogTableModel(catalog, ted, null);
		table = model.createTable();
		setComponent(new JScrollPane(table));
	}

	public static SingleTableFormSheet create(String caption, Catalog catalog, UIGate gate,
			AbstractTableEntryDescriptor ted) {
		SingleTableFormSheet sheet = new SingleTableFormSheet(caption, catalog, ted);
		gate.setFormSheet(sheet);
		return sheet;
	}

	/** Ohne TED: eine Spalte mit dem Namen jedes Eintrags. */
	public static SingleTableFormSheet create(String caption, Catalog catalog, UIGate gate) {
		return create(caption, catalog, gate, new AbstractTableEntryDescriptor() {
			public int getColumnCount() {
				return 1;
			}

			public String getColumnName(int nIdx) {
				return "Name";
			}

			public Class getColumnClass(int nIdx) {
				return String.class;
			}

			public Object getValueAt(Object record, int nIdx) {
				return ((CatalogItem) record).getName();
			}
		});
	}

	/** @return der gewaehlte Eintrag oder null */
	public Object getSelectedRecord() {
		return model.getRecord(table.getSelectedRow());
	}

	protected void dataChanged() {
		model.refresh();
	}
}
