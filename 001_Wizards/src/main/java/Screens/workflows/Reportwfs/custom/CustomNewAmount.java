package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "new_amount" report tool.
 */
public class CustomNewAmount extends ReportOptionScreen {

	public CustomNewAmount(DataList rpts) {
		super(rpts);
	}
}
