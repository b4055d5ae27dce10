package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editorder" report tool.
 */
public class EditOrder extends ReportOptionScreen {

	public EditOrder(DataList rpts) {
		super(rpts);
	}
}
