package Screens.hyperion.Adminwfs;

import com.velsanix.platform.dataspace.ListData;

/**
 * The org units a search found ("lf"), in the columns of the org unit tables.
 */
public class SearchTableModel extends HyperionTableModel {

	public SearchTableModel(ListData list) {
		super(list);
	}
}
