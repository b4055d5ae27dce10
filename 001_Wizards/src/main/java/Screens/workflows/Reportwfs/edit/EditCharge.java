package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editcharge" report tool.
 */
public class EditCharge extends ReportOptionScreen {

	public EditCharge(DataList rpts) {
		super(rpts);
	}
}
