package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selcash" report tool.
 */
public class CustomSelCash extends ReportOptionScreen {

	public CustomSelCash(DataList rpts) {
		super(rpts);
	}
}
