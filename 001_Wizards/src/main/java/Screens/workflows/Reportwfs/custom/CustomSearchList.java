package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "search_list" report tool.
 */
public class CustomSearchList extends ReportOptionScreen {

	public CustomSearchList(DataList rpts) {
		super(rpts);
	}
}
