package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editvendcyc" report tool.
 */
public class EditVendCyc extends ReportOptionScreen {

	public EditVendCyc(DataList rpts) {
		super(rpts);
	}
}
