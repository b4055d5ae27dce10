package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcselector" report tool.
 */
public class NtcSelector extends ReportOptionScreen {

	public NtcSelector(DataList rpts) {
		super(rpts);
	}
}
