package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "sellink" report tool.
 */
public class SelLink extends ReportOptionScreen {

	public SelLink(DataList rpts) {
		super(rpts);
	}
}
