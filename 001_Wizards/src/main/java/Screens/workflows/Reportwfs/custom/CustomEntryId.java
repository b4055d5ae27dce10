package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "entry_id" report tool.
 */
public class CustomEntryId extends ReportOptionScreen {

	public CustomEntryId(DataList rpts) {
		super(rpts);
	}
}
