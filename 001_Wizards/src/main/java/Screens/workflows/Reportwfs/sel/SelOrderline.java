package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selorderlin" report tool.
 */
public class SelOrderline extends ReportOptionScreen {

	public SelOrderline(DataList rpts) {
		super(rpts);
	}
}
