package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "mhld_export" report tool.
 */
public class CustomExport extends ReportOptionScreen {

	public CustomExport(DataList rpts) {
		super(rpts);
	}
}
