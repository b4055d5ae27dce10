package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "formatlabels" report tool.
 */
public class MiscFormatLabels extends ReportOptionScreen {

	public MiscFormatLabels(DataList rpts) {
		super(rpts);
	}
}
