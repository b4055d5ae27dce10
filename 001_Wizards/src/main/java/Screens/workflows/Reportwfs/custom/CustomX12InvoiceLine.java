package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "x12invline" report tool.
 */
public class CustomX12InvoiceLine extends ReportOptionScreen {

	public CustomX12InvoiceLine(DataList rpts) {
		super(rpts);
	}
}
