package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selsuspension" report tool.
 */
public class SelSuspension extends ReportOptionScreen {

	public SelSuspension(DataList rpts) {
		super(rpts);
	}
}
