package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "multiprocess" report tool.
 */
public class CustomProcess extends ReportOptionScreen {

	public CustomProcess(DataList rpts) {
		super(rpts);
	}
}
