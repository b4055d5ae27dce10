package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "fmt_update" report tool.
 */
public class CustomFormatUpdate extends ReportOptionScreen {

	public CustomFormatUpdate(DataList rpts) {
		super(rpts);
	}
}
