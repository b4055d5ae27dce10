package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ibasedb_file" report tool.
 */
public class CustomIbasedbFile extends ReportOptionScreen {

	public CustomIbasedbFile(DataList rpts) {
		super(rpts);
	}
}
