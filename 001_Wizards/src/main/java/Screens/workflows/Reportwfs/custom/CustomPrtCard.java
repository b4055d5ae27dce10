package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtcard" report tool.
 */
public class CustomPrtCard extends ReportOptionScreen {

	public CustomPrtCard(DataList rpts) {
		super(rpts);
	}
}
