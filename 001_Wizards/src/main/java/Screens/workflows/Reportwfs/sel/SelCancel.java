package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selcancel" report tool.
 */
public class SelCancel extends ReportOptionScreen {

	public SelCancel(DataList rpts) {
		super(rpts);
	}
}
