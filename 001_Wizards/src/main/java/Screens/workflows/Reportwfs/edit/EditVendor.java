package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editvendor" report tool.
 */
public class EditVendor extends ReportOptionScreen {

	public EditVendor(DataList rpts) {
		super(rpts);
	}
}
