package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selselectionlist" report tool.
 */
public class SelSelectionlist extends ReportOptionScreen {

	public SelSelectionlist(DataList rpts) {
		super(rpts);
	}
}
