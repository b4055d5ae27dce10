package Screens.hyperion.Adminwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.graphics.VelsanixTable;

import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * A table of org units over its model's list, found by the list's code as the screen's other
 * tables are, so that the states read and set its selected entry. Rows are cellHeight high; a
 * click's row is its height divided by cellHeight.
 */
public class SearchTable extends JTable implements VelsanixTable {

	public static int cellHeight = 20;

	private HyperionTableModel model;

	/**
	 * The listener hears the table's clicks and its selection changes.
	 */
	public <L extends MouseListener & ListSelectionListener> SearchTable(HyperionTableModel model, L listener) {
		super(model);
		this.model = model;
		setRowHeight(cellHeight);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (listener != null) {
			addMouseListener(listener);
			getSelectionModel().addListSelectionListener(listener);
		}
	}

	public ListData getList() {
		return model.getList();
	}

	public DataList getSelectedEntry() {
		int row = getSelectedRow();
		return (row < 0 || row >= model.getRowCount()) ? null : model.getList().getEntry(row);
	}

	public int getSelectedIndex() {
		return getSelectedRow();
	}

	public void setRowSelectionInterval(int row) {
		if (row >= 0 && row < model.getRowCount())
			setRowSelectionInterval(row, row);
	}

	public void setColumnSelectionInterval(int column) {
		setColumnSelectionInterval(column, column);
	}

	public void insertRow(boolean after) {
	}

	public void deleteRow() {
	}

	public void move(boolean up) {
	}
}
