package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "activity" report tool.
 */
public class MiscActivity extends ReportOptionScreen {

	public MiscActivity(DataList rpts) {
		super(rpts);
	}
}
