package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selextractved" report tool.
 */
public class SelExtractVed extends ReportOptionScreen {

	public SelExtractVed(DataList rpts) {
		super(rpts);
	}
}
