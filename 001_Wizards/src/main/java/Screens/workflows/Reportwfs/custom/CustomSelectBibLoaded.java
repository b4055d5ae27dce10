package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selectionloaded" report tool.
 */
public class CustomSelectBibLoaded extends ReportOptionScreen {

	public CustomSelectBibLoaded(DataList rpts) {
		super(rpts);
	}
}
