package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "reservename" report tool.
 */
public class MiscReserveName extends ReportOptionScreen {

	public MiscReserveName(DataList rpts) {
		super(rpts);
	}
}
