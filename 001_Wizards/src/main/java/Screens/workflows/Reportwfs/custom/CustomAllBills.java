package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "all_bills" report tool.
 */
public class CustomAllBills extends ReportOptionScreen {

	public CustomAllBills(DataList rpts) {
		super(rpts);
	}
}
