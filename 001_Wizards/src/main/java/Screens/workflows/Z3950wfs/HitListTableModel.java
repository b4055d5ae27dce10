package Screens.workflows.Z3950wfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.table.AbstractTableModel;

/**
 * The hits of one server: a row an entry of its list, the entry's values by data code in order,
 * as many columns as the screen is given for that server.
 */
public class HitListTableModel extends AbstractTableModel {

	private ListData list;
	private int columns;

	public HitListTableModel(ListData list) {
		this.list = list;
	}

	void setColumnCount(int columns) {
		this.columns = columns;
		fireTableStructureChanged();
	}

	public int getRowCount() {
		return (list == null) ? 0 : list.size();
	}

	public int getColumnCount() {
		return columns;
	}

	public Object getValueAt(int row, int column) {
		DataList entry = list.getEntry(row);
		ArrayList<String> codes = new ArrayList<String>(entry.keySet());
		Collections.sort(codes);
		if (column >= codes.size())
			return "";
		SimpleData data = entry.finddata(codes.get(column));
		return (data == null) ? "" : data.getData();
	}
}
