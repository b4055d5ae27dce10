package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selmail" report tool.
 */
public class SelMail extends ReportOptionScreen {

	public SelMail(DataList rpts) {
		super(rpts);
	}
}
