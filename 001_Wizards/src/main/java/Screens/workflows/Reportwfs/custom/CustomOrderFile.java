package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "order_file" report tool.
 */
public class CustomOrderFile extends ReportOptionScreen {

	public CustomOrderFile(DataList rpts) {
		super(rpts);
	}
}
