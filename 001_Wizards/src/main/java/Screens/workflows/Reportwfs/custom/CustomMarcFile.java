package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "marc_file" report tool.
 */
public class CustomMarcFile extends ReportOptionScreen {

	public CustomMarcFile(DataList rpts) {
		super(rpts);
	}
}
