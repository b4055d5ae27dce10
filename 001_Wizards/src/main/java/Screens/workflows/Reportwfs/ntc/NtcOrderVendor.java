package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcorderven" report tool.
 */
public class NtcOrderVendor extends ReportOptionScreen {

	public NtcOrderVendor(DataList rpts) {
		super(rpts);
	}
}
