package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editreview" report tool.
 */
public class EditReview extends ReportOptionScreen {

	public EditReview(DataList rpts) {
		super(rpts);
	}
}
