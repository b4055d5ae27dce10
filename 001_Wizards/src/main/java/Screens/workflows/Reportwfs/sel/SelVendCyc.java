package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selvendcyc" report tool.
 */
public class SelVendCyc extends ReportOptionScreen {

	public SelVendCyc(DataList rpts) {
		super(rpts);
	}
}
