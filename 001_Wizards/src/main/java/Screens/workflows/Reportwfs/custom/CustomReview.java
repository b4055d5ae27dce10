package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "review" report tool.
 */
public class CustomReview extends ReportOptionScreen {

	public CustomReview(DataList rpts) {
		super(rpts);
	}
}
