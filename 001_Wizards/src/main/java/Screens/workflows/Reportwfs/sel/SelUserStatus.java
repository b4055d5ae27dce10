package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "seluserstatus" report tool.
 */
public class SelUserStatus extends ReportOptionScreen {

	public SelUserStatus(DataList rpts) {
		super(rpts);
	}
}
