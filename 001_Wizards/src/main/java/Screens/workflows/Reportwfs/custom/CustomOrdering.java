package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ordering" report tool.
 */
public class CustomOrdering extends ReportOptionScreen {

	public CustomOrdering(DataList rpts) {
		super(rpts);
	}
}
