package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selxitem" report tool.
 */
public class SelXItem extends ReportOptionScreen {

	public SelXItem(DataList rpts) {
		super(rpts);
	}
}
