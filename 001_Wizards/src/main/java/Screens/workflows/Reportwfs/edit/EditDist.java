package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editdist" report tool.
 */
public class EditDist extends ReportOptionScreen {

	public EditDist(DataList rpts) {
		super(rpts);
	}
}
