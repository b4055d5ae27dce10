package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "notice" report tool.
 */
public class CustomNotice extends ReportOptionScreen {

	public CustomNotice(DataList rpts) {
		super(rpts);
	}
}
