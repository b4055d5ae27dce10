package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "edituseracnt" report tool.
 */
public class EditUserAcnt extends ReportOptionScreen {

	public EditUserAcnt(DataList rpts) {
		super(rpts);
	}
}
