package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "authority_ids" report tool.
 */
public class CustomAuthorityIds extends ReportOptionScreen {

	public CustomAuthorityIds(DataList rpts) {
		super(rpts);
	}
}
