package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "source" report tool.
 */
public class CustomSource extends ReportOptionScreen {

	public CustomSource(DataList rpts) {
		super(rpts);
	}
}
