package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "fmt_output" report tool.
 */
public class CustomFormatOutput extends ReportOptionScreen {

	public CustomFormatOutput(DataList rpts) {
		super(rpts);
	}
}
