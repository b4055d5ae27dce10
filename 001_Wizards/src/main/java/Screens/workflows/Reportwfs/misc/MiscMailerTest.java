package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "mlrtest" report tool.
 */
public class MiscMailerTest extends ReportOptionScreen {

	public MiscMailerTest(DataList rpts) {
		super(rpts);
	}
}
