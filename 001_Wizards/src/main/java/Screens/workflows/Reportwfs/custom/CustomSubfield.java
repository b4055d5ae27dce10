package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "subfield" report tool.
 */
public class CustomSubfield extends ReportOptionScreen {

	public CustomSubfield(DataList rpts) {
		super(rpts);
	}
}
