package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "select_list_bib" report tool.
 */
public class CustomSelectListBib extends ReportOptionScreen {

	public CustomSelectListBib(DataList rpts) {
		super(rpts);
	}
}
