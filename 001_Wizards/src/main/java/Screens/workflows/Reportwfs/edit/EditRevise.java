package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editrevise" report tool.
 */
public class EditRevise extends ReportOptionScreen {

	public EditRevise(DataList rpts) {
		super(rpts);
	}
}
