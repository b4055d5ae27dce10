package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selshippack" report tool.
 */
public class SelShipPack extends ReportOptionScreen {

	public SelShipPack(DataList rpts) {
		super(rpts);
	}
}
