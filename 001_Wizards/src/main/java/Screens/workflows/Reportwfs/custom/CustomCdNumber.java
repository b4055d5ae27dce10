package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "cd_number" report tool.
 */
public class CustomCdNumber extends ReportOptionScreen {

	public CustomCdNumber(DataList rpts) {
		super(rpts);
	}
}
