package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "bisacpo" report tool.
 */
public class MiscBisacpo extends ReportOptionScreen {

	public MiscBisacpo(DataList rpts) {
		super(rpts);
	}
}
