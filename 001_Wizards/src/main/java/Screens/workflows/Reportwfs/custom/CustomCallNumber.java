package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "call_number" report tool.
 */
public class CustomCallNumber extends ReportOptionScreen {

	public CustomCallNumber(DataList rpts) {
		super(rpts);
	}
}
