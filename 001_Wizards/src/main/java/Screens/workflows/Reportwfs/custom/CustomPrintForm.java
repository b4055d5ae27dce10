package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "printform" report tool.
 */
public class CustomPrintForm extends ReportOptionScreen {

	public CustomPrintForm(DataList rpts) {
		super(rpts);
	}
}
