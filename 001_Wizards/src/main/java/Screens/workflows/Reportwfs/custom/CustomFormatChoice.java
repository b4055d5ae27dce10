package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "fmt_choice" report tool.
 */
public class CustomFormatChoice extends ReportOptionScreen {

	public CustomFormatChoice(DataList rpts) {
		super(rpts);
	}
}
