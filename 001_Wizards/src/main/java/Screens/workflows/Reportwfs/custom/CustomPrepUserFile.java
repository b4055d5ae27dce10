package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prepuser_file" report tool.
 */
public class CustomPrepUserFile extends ReportOptionScreen {

	public CustomPrepUserFile(DataList rpts) {
		super(rpts);
	}
}
