package com.velsanix.platform.graphics;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *  Class that listens for column changes in the table.
 */
public class ColumnListener extends MouseAdapter {
	protected JTable  table;
	protected ListTableModel model;


	/**
	 *  Constructor, brings in the table and the model.
	 */
	public ColumnListener(JTable t, ListTableModel m) {
		table = t;
		model = m;
	}


	public void mouseClicked(MouseEvent e) {
		// Column Sort also has the capability for sorting the rows as well.
		TableColumnModel colModel = table.getColumnModel();
		int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
		if (columnModelIndex < 0)
			return;
		int modelIndex = colModel.getColumn(columnModelIndex).getModelIndex();

		// A negative model index means no model column, so nothing changes.
		if (modelIndex < 0)
			return;
		// Clicking the current sort column flips its order; another column becomes the sort column
		// with its stored order.
		boolean order = model.getSortOrder(modelIndex);
		// either change the column or change the order.
		if (model.getSortByColumn() == modelIndex)
			order = !order;
		else
			model.setSortByColumn(modelIndex);
		model.setSortBy(model.getSortByColumn());
		if (order) {
			// "A" for ascending, "D" for descending.
			model.setSortOrder(modelIndex, "A");
		}
		else {
			model.setSortOrder(modelIndex, "D");
		}
		// Fix the column model.
		for (int i=0;  i<model.getColumnCount() ;  i++) {
			TableColumn column = colModel.getColumn(i);
			column.setHeaderValue(model.getColumnName(column.getModelIndex()));
		}
		model.sortVectorByColumn(modelIndex, order);
		table.getTableHeader().repaint();
		Collections.sort(model.getDataVector(), new TableColumnComparator(modelIndex, order));
		// A whole-model event makes the table redraw every row after the sort.
		table.tableChanged(new TableModelEvent(model));
		table.repaint();
	}


}
