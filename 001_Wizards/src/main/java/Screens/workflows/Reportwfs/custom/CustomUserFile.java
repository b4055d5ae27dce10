package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "user_file" report tool.
 */
public class CustomUserFile extends ReportOptionScreen {

	public CustomUserFile(DataList rpts) {
		super(rpts);
	}
}
