package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "entry_list" report tool.
 */
public class CustomEntryList extends ReportOptionScreen {

	public CustomEntryList(DataList rpts) {
		super(rpts);
	}
}
