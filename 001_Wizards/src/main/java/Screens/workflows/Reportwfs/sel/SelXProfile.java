package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selxprofile" report tool.
 */
public class SelXProfile extends ReportOptionScreen {

	public SelXProfile(DataList rpts) {
		super(rpts);
	}
}
