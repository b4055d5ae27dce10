package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "select_mhld" report tool.
 */
public class SelMarcHolding extends ReportOptionScreen {

	public SelMarcHolding(DataList rpts) {
		super(rpts);
	}
}
