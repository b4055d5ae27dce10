package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "fiscal_cycle" report tool.
 */
public class CustomFiscalCycle extends ReportOptionScreen {

	public CustomFiscalCycle(DataList rpts) {
		super(rpts);
	}
}
