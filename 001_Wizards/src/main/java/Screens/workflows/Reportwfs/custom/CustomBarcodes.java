package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "barcodes" report tool.
 */
public class CustomBarcodes extends ReportOptionScreen {

	public CustomBarcodes(DataList rpts) {
		super(rpts);
	}
}
