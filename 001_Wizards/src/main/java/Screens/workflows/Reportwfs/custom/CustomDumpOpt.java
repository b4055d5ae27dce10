package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "dump_opt" report tool.
 */
public class CustomDumpOpt extends ReportOptionScreen {

	public CustomDumpOpt(DataList rpts) {
		super(rpts);
	}
}
