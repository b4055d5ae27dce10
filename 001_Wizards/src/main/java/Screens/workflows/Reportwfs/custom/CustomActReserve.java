package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "actreserve" report tool.
 */
public class CustomActReserve extends ReportOptionScreen {

	public CustomActReserve(DataList rpts) {
		super(rpts);
	}
}
