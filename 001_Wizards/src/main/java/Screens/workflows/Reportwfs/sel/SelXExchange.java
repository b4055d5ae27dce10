package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selxexchange" report tool.
 */
public class SelXExchange extends ReportOptionScreen {

	public SelXExchange(DataList rpts) {
		super(rpts);
	}
}
