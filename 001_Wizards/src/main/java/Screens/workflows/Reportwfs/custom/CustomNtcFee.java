package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntc_fee" report tool.
 */
public class CustomNtcFee extends ReportOptionScreen {

	public CustomNtcFee(DataList rpts) {
		super(rpts);
	}
}
