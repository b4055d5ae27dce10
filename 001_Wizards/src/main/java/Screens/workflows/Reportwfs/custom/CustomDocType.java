package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "doctype" report tool.
 */
public class CustomDocType extends ReportOptionScreen {

	public CustomDocType(DataList rpts) {
		super(rpts);
	}
}
