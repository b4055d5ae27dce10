package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selserclaim" report tool.
 */
public class SelSerialClaim extends ReportOptionScreen {

	public SelSerialClaim(DataList rpts) {
		super(rpts);
	}
}
