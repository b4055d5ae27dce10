package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "num_of_copies" report tool.
 */
public class CustomNumberOfCopies extends ReportOptionScreen {

	public CustomNumberOfCopies(DataList rpts) {
		super(rpts);
	}
}
