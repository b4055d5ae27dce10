package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selitemacnt" report tool.
 */
public class SelItemAcnt extends ReportOptionScreen {

	public SelItemAcnt(DataList rpts) {
		super(rpts);
	}
}
