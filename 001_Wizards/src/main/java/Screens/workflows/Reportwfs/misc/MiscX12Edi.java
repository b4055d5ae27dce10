package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "x12edi" report tool.
 */
public class MiscX12Edi extends ReportOptionScreen {

	public MiscX12Edi(DataList rpts) {
		super(rpts);
	}
}
