package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "marc" report tool.
 */
public class CustomMarc extends ReportOptionScreen {

	public CustomMarc(DataList rpts) {
		super(rpts);
	}
}
