package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "edithold" report tool.
 */
public class EditHold extends ReportOptionScreen {

	public EditHold(DataList rpts) {
		super(rpts);
	}
}
