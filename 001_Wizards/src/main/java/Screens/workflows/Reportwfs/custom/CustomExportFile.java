package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "export_file" report tool.
 */
public class CustomExportFile extends ReportOptionScreen {

	public CustomExportFile(DataList rpts) {
		super(rpts);
	}
}
