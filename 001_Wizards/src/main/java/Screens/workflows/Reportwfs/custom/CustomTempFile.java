package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "temp_file" report tool.
 */
public class CustomTempFile extends ReportOptionScreen {

	public CustomTempFile(DataList rpts) {
		super(rpts);
	}
}
