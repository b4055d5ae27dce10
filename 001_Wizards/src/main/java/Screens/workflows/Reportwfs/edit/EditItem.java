package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "edititem" report tool.
 */
public class EditItem extends ReportOptionScreen {

	public EditItem(DataList rpts) {
		super(rpts);
	}
}
