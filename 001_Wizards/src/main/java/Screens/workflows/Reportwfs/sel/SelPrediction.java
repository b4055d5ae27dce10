package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selprediction" report tool.
 */
public class SelPrediction extends ReportOptionScreen {

	public SelPrediction(DataList rpts) {
		super(rpts);
	}
}
