package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "fundusrreqlst" report tool.
 */
public class MiscFundUserReqList extends ReportOptionScreen {

	public MiscFundUserReqList(DataList rpts) {
		super(rpts);
	}
}
