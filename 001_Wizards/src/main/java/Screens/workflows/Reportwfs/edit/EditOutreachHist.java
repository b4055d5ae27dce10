package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editorchhist" report tool.
 */
public class EditOutreachHist extends ReportOptionScreen {

	public EditOutreachHist(DataList rpts) {
		super(rpts);
	}
}
