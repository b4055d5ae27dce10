package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtcontent" report tool.
 */
public class PrtContent extends ReportOptionScreen {

	public PrtContent(DataList rpts) {
		super(rpts);
	}
}
