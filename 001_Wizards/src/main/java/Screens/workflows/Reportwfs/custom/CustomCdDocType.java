package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "cd_doctype" report tool.
 */
public class CustomCdDocType extends ReportOptionScreen {

	public CustomCdDocType(DataList rpts) {
		super(rpts);
	}
}
