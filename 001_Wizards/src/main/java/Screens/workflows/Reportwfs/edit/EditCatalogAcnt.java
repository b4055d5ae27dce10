package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editcatacnt" report tool.
 */
public class EditCatalogAcnt extends ReportOptionScreen {

	public EditCatalogAcnt(DataList rpts) {
		super(rpts);
	}
}
