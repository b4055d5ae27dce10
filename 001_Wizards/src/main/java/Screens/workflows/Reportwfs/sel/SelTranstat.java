package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "seltranstat" report tool.
 */
public class SelTranstat extends ReportOptionScreen {

	public SelTranstat(DataList rpts) {
		super(rpts);
	}
}
