package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "field" report tool.
 */
public class CustomField extends ReportOptionScreen {

	public CustomField(DataList rpts) {
		super(rpts);
	}
}
