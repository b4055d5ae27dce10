package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "discardprt" report tool.
 */
public class CustomDiscardPrt extends ReportOptionScreen {

	public CustomDiscardPrt(DataList rpts) {
		super(rpts);
	}
}
