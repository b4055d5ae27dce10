package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "transtat" report tool.
 */
public class MiscTranstat extends ReportOptionScreen {

	public MiscTranstat(DataList rpts) {
		super(rpts);
	}
}
