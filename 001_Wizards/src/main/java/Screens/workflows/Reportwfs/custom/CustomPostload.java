package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "postload" report tool.
 */
public class CustomPostload extends ReportOptionScreen {

	public CustomPostload(DataList rpts) {
		super(rpts);
	}
}
