package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editclaim" report tool.
 */
public class EditClaim extends ReportOptionScreen {

	public EditClaim(DataList rpts) {
		super(rpts);
	}
}
