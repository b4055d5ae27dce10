package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "multi_libe" report tool.
 */
public class CustomMultiLibr extends ReportOptionScreen {

	public CustomMultiLibr(DataList rpts) {
		super(rpts);
	}
}
