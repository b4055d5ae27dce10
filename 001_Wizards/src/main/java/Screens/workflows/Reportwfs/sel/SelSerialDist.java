package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selserdist" report tool.
 */
public class SelSerialDist extends ReportOptionScreen {

	public SelSerialDist(DataList rpts) {
		super(rpts);
	}
}
