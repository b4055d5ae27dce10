package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "bultn_file" report tool.
 */
public class CustomBulletinFile extends ReportOptionScreen {

	public CustomBulletinFile(DataList rpts) {
		super(rpts);
	}
}
