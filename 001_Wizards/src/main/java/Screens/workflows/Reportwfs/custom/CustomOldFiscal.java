package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "old_fiscal" report tool.
 */
public class CustomOldFiscal extends ReportOptionScreen {

	public CustomOldFiscal(DataList rpts) {
		super(rpts);
	}
}
