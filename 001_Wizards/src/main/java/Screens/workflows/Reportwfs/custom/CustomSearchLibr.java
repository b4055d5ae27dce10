package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "search_libr" report tool.
 */
public class CustomSearchLibr extends ReportOptionScreen {

	public CustomSearchLibr(DataList rpts) {
		super(rpts);
	}
}
