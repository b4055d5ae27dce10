package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selxlibrary" report tool.
 */
public class SelXLibrary extends ReportOptionScreen {

	public SelXLibrary(DataList rpts) {
		super(rpts);
	}
}
