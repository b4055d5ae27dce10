package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "stattype" report tool.
 */
public class CustomStatType extends ReportOptionScreen {

	public CustomStatType(DataList rpts) {
		super(rpts);
	}
}
