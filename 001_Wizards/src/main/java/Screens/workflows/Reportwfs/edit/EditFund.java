package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editfund" report tool.
 */
public class EditFund extends ReportOptionScreen {

	public EditFund(DataList rpts) {
		super(rpts);
	}
}
