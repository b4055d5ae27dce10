package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "bulkrecv" report tool.
 */
public class CustomBulkReceive extends ReportOptionScreen {

	public CustomBulkReceive(DataList rpts) {
		super(rpts);
	}
}
