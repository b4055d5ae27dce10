package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "sorting" report tool.
 */
public class MiscSorting extends ReportOptionScreen {

	public MiscSorting(DataList rpts) {
		super(rpts);
	}
}
