package Screens.shared;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.graphics.Table;
import com.velsanix.platform.wizard.StateObject;

import java.util.Properties;

import javax.swing.ListSelectionModel;

/**
 * The table of a policy browse (FindHoldingCode's "Lp" list), sorted with the sort settings the
 * browsing state keeps for the list.
 */
public class BrowsePolicyTableUnit extends TableUnit {

	/**
	 * @param state     the state browsing the list
	 * @param list      the browsed list
	 * @param sortBy    the state's sort columns for the list
	 * @param sortOrder the state's sort order for the list
	 * @param rows      the number of rows shown
	 */
	public BrowsePolicyTableUnit(StateObject state, ListData list, Properties sortBy,
			Properties sortOrder, int rows) {
		super(list, sortBy, sortOrder, rows);
	}

	/**
	 * Lets the user select several rows (true) or one row only (false).
	 */
	public void setMultipleSelectionMode(boolean multiple) {
		((Table) getComponent()).setSelectionMode(multiple
			? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
			: ListSelectionModel.SINGLE_SELECTION);
	}
}
