package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "seltext" report tool.
 */
public class SelText extends ReportOptionScreen {

	public SelText(DataList rpts) {
		super(rpts);
	}
}
