package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selopacxmlout" report tool.
 */
public class SelOpacXmlOut extends ReportOptionScreen {

	public SelOpacXmlOut(DataList rpts) {
		super(rpts);
	}
}
