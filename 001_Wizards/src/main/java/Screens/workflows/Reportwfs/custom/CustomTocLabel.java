package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "toclabel" report tool.
 */
public class CustomTocLabel extends ReportOptionScreen {

	public CustomTocLabel(DataList rpts) {
		super(rpts);
	}
}
