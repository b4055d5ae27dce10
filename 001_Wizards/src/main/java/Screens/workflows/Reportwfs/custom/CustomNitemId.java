package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "nitem_id" report tool.
 */
public class CustomNitemId extends ReportOptionScreen {

	public CustomNitemId(DataList rpts) {
		super(rpts);
	}
}
