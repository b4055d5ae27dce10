package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selserctl" report tool.
 */
public class SelSerialCtl extends ReportOptionScreen {

	public SelSerialCtl(DataList rpts) {
		super(rpts);
	}
}
