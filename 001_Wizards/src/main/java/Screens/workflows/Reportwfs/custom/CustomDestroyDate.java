package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "destroydate" report tool.
 */
public class CustomDestroyDate extends ReportOptionScreen {

	public CustomDestroyDate(DataList rpts) {
		super(rpts);
	}
}
