package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editfundcycapi" report tool.
 */
public class EditFundCycApi extends ReportOptionScreen {

	public EditFundCycApi(DataList rpts) {
		super(rpts);
	}
}
