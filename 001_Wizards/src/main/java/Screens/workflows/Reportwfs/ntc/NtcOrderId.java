package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcorderid" report tool.
 */
public class NtcOrderId extends ReportOptionScreen {

	public NtcOrderId(DataList rpts) {
		super(rpts);
	}
}
