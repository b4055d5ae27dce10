package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "sellistline" report tool.
 */
public class SelListline extends ReportOptionScreen {

	public SelListline(DataList rpts) {
		super(rpts);
	}
}
