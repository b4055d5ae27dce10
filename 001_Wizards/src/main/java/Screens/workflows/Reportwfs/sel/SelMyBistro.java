package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selmybistro" report tool.
 */
public class SelMyBistro extends ReportOptionScreen {

	public SelMyBistro(DataList rpts) {
		super(rpts);
	}
}
