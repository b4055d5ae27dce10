package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editorderlin" report tool.
 */
public class EditOrderline extends ReportOptionScreen {

	public EditOrderline(DataList rpts) {
		super(rpts);
	}
}
