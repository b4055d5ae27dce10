package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "fundorderlst" report tool.
 */
public class MiscFundOrderList extends ReportOptionScreen {

	public MiscFundOrderList(DataList rpts) {
		super(rpts);
	}
}
