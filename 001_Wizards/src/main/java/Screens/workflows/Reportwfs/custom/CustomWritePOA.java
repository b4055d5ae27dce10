package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "writePOA" report tool.
 */
public class CustomWritePOA extends ReportOptionScreen {

	public CustomWritePOA(DataList rpts) {
		super(rpts);
	}
}
