package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editcatalog" report tool.
 */
public class EditCatalog extends ReportOptionScreen {

	public EditCatalog(DataList rpts) {
		super(rpts);
	}
}
