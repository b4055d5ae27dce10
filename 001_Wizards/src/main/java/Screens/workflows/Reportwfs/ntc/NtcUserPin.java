package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcuserpin" report tool.
 */
public class NtcUserPin extends ReportOptionScreen {

	public NtcUserPin(DataList rpts) {
		super(rpts);
	}
}
