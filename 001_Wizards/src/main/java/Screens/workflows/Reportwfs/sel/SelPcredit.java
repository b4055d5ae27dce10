package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selpcredit" report tool.
 */
public class SelPcredit extends ReportOptionScreen {

	public SelPcredit(DataList rpts) {
		super(rpts);
	}
}
