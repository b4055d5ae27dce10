package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "bibspinepocket" report tool.
 */
public class CustomBibSpinePocket extends ReportOptionScreen {

	public CustomBibSpinePocket(DataList rpts) {
		super(rpts);
	}
}
