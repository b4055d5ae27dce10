package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editfunding" report tool.
 */
public class EditFunding extends ReportOptionScreen {

	public EditFunding(DataList rpts) {
		super(rpts);
	}
}
