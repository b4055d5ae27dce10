package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selgrouplink" report tool.
 */
public class SelGroupLink extends ReportOptionScreen {

	public SelGroupLink(DataList rpts) {
		super(rpts);
	}
}
