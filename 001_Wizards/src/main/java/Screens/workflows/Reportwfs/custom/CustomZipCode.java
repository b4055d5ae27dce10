package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "zip_code" report tool.
 */
public class CustomZipCode extends ReportOptionScreen {

	public CustomZipCode(DataList rpts) {
		super(rpts);
	}
}
