package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selcatalog" report tool.
 */
public class SelCatalog extends ReportOptionScreen {

	public SelCatalog(DataList rpts) {
		super(rpts);
	}
}
