package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "flipheadings" report tool.
 */
public class MiscFlipHeadings extends ReportOptionScreen {

	public MiscFlipHeadings(DataList rpts) {
		super(rpts);
	}
}
