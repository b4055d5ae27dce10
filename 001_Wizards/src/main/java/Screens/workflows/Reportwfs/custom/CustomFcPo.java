package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "fc_and_po" report tool.
 */
public class CustomFcPo extends ReportOptionScreen {

	public CustomFcPo(DataList rpts) {
		super(rpts);
	}
}
