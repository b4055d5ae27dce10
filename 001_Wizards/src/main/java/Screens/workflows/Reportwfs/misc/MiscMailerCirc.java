package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "mlrcirc" report tool.
 */
public class MiscMailerCirc extends ReportOptionScreen {

	public MiscMailerCirc(DataList rpts) {
		super(rpts);
	}
}
