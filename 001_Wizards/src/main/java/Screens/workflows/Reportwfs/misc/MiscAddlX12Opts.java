package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "addlx12opts" report tool.
 */
public class MiscAddlX12Opts extends ReportOptionScreen {

	public MiscAddlX12Opts(DataList rpts) {
		super(rpts);
	}
}
