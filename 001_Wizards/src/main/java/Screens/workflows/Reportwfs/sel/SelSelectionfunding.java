package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selselectionfunding" report tool.
 */
public class SelSelectionfunding extends ReportOptionScreen {

	public SelSelectionfunding(DataList rpts) {
		super(rpts);
	}
}
