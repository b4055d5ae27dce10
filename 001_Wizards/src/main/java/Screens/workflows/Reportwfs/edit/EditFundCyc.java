package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editfundcyc" report tool.
 */
public class EditFundCyc extends ReportOptionScreen {

	public EditFundCyc(DataList rpts) {
		super(rpts);
	}
}
