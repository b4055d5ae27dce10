package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selnotice" report tool.
 */
public class SelNotice extends ReportOptionScreen {

	public SelNotice(DataList rpts) {
		super(rpts);
	}
}
