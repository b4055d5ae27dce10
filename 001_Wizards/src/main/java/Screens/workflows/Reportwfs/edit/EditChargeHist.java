package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editchargehist" report tool.
 */
public class EditChargeHist extends ReportOptionScreen {

	public EditChargeHist(DataList rpts) {
		super(rpts);
	}
}
