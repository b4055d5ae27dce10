package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editrsrvbrws" report tool.
 */
public class EditReserveBrowse extends ReportOptionScreen {

	public EditReserveBrowse(DataList rpts) {
		super(rpts);
	}
}
