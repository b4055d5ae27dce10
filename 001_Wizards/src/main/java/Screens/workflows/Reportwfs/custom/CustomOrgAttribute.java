package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "orgattrib" report tool.
 */
public class CustomOrgAttribute extends ReportOptionScreen {

	public CustomOrgAttribute(DataList rpts) {
		super(rpts);
	}
}
