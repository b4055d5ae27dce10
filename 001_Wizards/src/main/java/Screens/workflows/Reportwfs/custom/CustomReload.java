package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "reload" report tool.
 */
public class CustomReload extends ReportOptionScreen {

	public CustomReload(DataList rpts) {
		super(rpts);
	}
}
