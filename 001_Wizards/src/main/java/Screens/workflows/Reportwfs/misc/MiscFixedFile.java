package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "fixedfile" report tool.
 */
public class MiscFixedFile extends ReportOptionScreen {

	public MiscFixedFile(DataList rpts) {
		super(rpts);
	}
}
