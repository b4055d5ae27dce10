package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "edititemacnt" report tool.
 */
public class EditItemAcnt extends ReportOptionScreen {

	public EditItemAcnt(DataList rpts) {
		super(rpts);
	}
}
