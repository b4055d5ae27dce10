package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "acqload" report tool.
 */
public class CustomAcqLoad extends ReportOptionScreen {

	public CustomAcqLoad(DataList rpts) {
		super(rpts);
	}
}
