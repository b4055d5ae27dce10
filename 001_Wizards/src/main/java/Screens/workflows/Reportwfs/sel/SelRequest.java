package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selrequest" report tool.
 */
public class SelRequest extends ReportOptionScreen {

	public SelRequest(DataList rpts) {
		super(rpts);
	}
}
