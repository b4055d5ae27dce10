package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selcontact" report tool.
 */
public class SelContact extends ReportOptionScreen {

	public SelContact(DataList rpts) {
		super(rpts);
	}
}
