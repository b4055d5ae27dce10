package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "docload" report tool.
 */
public class CustomDocLoad extends ReportOptionScreen {

	public CustomDocLoad(DataList rpts) {
		super(rpts);
	}
}
