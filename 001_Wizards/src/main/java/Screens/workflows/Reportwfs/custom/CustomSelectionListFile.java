package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selection_file" report tool.
 */
public class CustomSelectionListFile extends ReportOptionScreen {

	public CustomSelectionListFile(DataList rpts) {
		super(rpts);
	}
}
