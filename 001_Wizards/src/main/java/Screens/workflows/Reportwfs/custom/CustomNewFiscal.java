package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "new_fiscal" report tool.
 */
public class CustomNewFiscal extends ReportOptionScreen {

	public CustomNewFiscal(DataList rpts) {
		super(rpts);
	}
}
