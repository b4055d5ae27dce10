package Screens.hyperion.Adminwfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.translation.Translation;

import javax.swing.table.AbstractTableModel;

/**
 * The org units of a list, one row each: name (Pk), type (Pm), description (Pr) and alternate id
 * (Pq), the fields the states fill their empty lists with.
 */
public class HyperionTableModel extends AbstractTableModel {

	private static final String[] CODES = {"Pk", "Pm", "Pr", "Pq"};
	private static final String[] HEADERS = {"$<name:c>", "$<type:c>", "$<description:c>", "$<alt_id:c>"};

	private ListData list;

	public HyperionTableModel(ListData list) {
		this.list = list;
	}

	/**
	 * The list the rows come from.
	 */
	public ListData getList() {
		return list;
	}

	public int getRowCount() {
		return (list == null) ? 0 : list.size();
	}

	public int getColumnCount() {
		return CODES.length;
	}

	public String getColumnName(int column) {
		return Translation.translate(HEADERS[column]);
	}

	public Object getValueAt(int row, int column) {
		String value = StackSpaceAPI.getEntryData(list.getEntry(row), CODES[column]);
		return (value == null) ? "" : value;
	}
}
