/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package data.stdforms;

import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Comparator;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import data.Catalog;
import data.CatalogItem;
import data.DataBasket;
import data.stdforms.twotableformsheet.CCStrategy;
import sale.FormSheet;
import sale.UIGate;
import util.swing.AbstractTableEntryDescriptor;

/** Zwei Tabellen nebeneinander; die Knoepfe dazwischen verschieben den gewaehlten Eintrag. */
public class TwoTableFormSheet extends FormSheet {
	private TwoTableFormSheet(String caption) {
		super(caption, null);
	}

	public static TwoTableFormSheet create(String caption, Catalog left, Catalog right, DataBasket db,
			UIGate gate, Comparator leftOrder, Comparator rightOrder, AbstractTableEntryDescriptor leftTed,
			AbstractTableEntryDescriptor rightTed, CCStrategy strategy) {
		TwoTableFormSheet sheet = new TwoTableFormSheet(caption);
		CatalogTableModel leftModel = new CatalogTableModel(left, leftTed, leftOrder);
		CatalogTableModel rightModel = new CatalogTableModel(right, rightTed, rightOrder);
		JTable leftTable = leftModel.createTable();
		JTable rightTable = rightModel.createTable();
		JButton toRight = new JButton(">>");
		JButton toLeft = new JButton("<<");
		toRight.addActionListener(e -> {
			strategy.move(left, right, (CatalogItem) leftModel.getRecord(leftTable.getSelectedRow()));
			leftModel.refresh();
			rightModel.refresh();
		});
		toLeft.addActionListener(e -> {
			strategy.move(right, left, (CatalogItem) rightModel.getRecord(rightTable.getSelectedRow()));
			leftModel.refresh();
			rightModel.refresh();
		});
		JPanel moveButtons = new JPanel(new GridLayout(2, 1, 5, 5));
		moveButtons.add(toRight);
		moveButtons.add(toLeft);
		JPanel moves = new JPanel(new GridBagLayout());
		moves.add(moveButtons);
		Box body = Box.createHorizontalBox();
		body.add(new JScrollPane(leftTable));
		body.add(moves);
		body.add(new JScrollPane(rightTable));
		sheet.setComponent(body);
		gate.setFormSheet(sheet);
		return sheet;
	}
}
