package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selectload" report tool.
 */
public class CustomSelectLoad extends ReportOptionScreen {

	public CustomSelectLoad(DataList rpts) {
		super(rpts);
	}
}
