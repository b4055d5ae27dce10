package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "native_file" report tool.
 */
public class CustomNativeFile extends ReportOptionScreen {

	public CustomNativeFile(DataList rpts) {
		super(rpts);
	}
}
