package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "rem_locn" report tool.
 */
public class CustomRemoveLocation extends ReportOptionScreen {

	public CustomRemoveLocation(DataList rpts) {
		super(rpts);
	}
}
