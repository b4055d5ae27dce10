package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "search_string" report tool.
 */
public class CustomSearchString extends ReportOptionScreen {

	public CustomSearchString(DataList rpts) {
		super(rpts);
	}
}
