package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "expiredate" report tool.
 */
public class CustomExpireDate extends ReportOptionScreen {

	public CustomExpireDate(DataList rpts) {
		super(rpts);
	}
}
