package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "fundusrdistlst" report tool.
 */
public class MiscFundUserDistList extends ReportOptionScreen {

	public MiscFundUserDistList(DataList rpts) {
		super(rpts);
	}
}
