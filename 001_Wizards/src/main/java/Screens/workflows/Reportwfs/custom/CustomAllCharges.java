package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "all_charges" report tool.
 */
public class CustomAllCharges extends ReportOptionScreen {

	public CustomAllCharges(DataList rpts) {
		super(rpts);
	}
}
