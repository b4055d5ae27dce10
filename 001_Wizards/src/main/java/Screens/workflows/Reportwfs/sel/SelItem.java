package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selitem" report tool.
 */
public class SelItem extends ReportOptionScreen {

	public SelItem(DataList rpts) {
		super(rpts);
	}
}
