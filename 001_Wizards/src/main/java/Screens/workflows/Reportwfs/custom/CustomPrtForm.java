package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtform" report tool.
 */
public class CustomPrtForm extends ReportOptionScreen {

	public CustomPrtForm(DataList rpts) {
		super(rpts);
	}
}
