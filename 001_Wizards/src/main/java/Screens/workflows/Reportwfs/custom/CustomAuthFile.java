package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "auth_file" report tool.
 */
public class CustomAuthFile extends ReportOptionScreen {

	public CustomAuthFile(DataList rpts) {
		super(rpts);
	}
}
