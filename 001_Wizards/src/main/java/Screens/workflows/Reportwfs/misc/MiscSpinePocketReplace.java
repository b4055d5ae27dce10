package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "spinepockrplac" report tool.
 */
public class MiscSpinePocketReplace extends ReportOptionScreen {

	public MiscSpinePocketReplace(DataList rpts) {
		super(rpts);
	}
}
