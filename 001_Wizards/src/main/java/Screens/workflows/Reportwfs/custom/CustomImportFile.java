package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "import_file" report tool.
 */
public class CustomImportFile extends ReportOptionScreen {

	public CustomImportFile(DataList rpts) {
		super(rpts);
	}
}
