package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ibistrolist_url" report tool.
 */
public class CustomIbistroListUrl extends ReportOptionScreen {

	public CustomIbistroListUrl(DataList rpts) {
		super(rpts);
	}
}
