package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selcatacnt" report tool.
 */
public class SelCatalogAcnt extends ReportOptionScreen {

	public SelCatalogAcnt(DataList rpts) {
		super(rpts);
	}
}
