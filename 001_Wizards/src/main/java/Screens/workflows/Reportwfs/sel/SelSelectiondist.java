package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selselectiondist" report tool.
 */
public class SelSelectiondist extends ReportOptionScreen {

	public SelSelectiondist(DataList rpts) {
		super(rpts);
	}
}
