package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "min_amt" report tool.
 */
public class CustomMinAmount extends ReportOptionScreen {

	public CustomMinAmount(DataList rpts) {
		super(rpts);
	}
}
