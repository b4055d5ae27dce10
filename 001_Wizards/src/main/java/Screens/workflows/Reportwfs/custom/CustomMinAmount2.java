package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "min_amt2" report tool.
 */
public class CustomMinAmount2 extends ReportOptionScreen {

	public CustomMinAmount2(DataList rpts) {
		super(rpts);
	}
}
