package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "createbarcodes" report tool.
 */
public class CreateBarcodes extends ReportOptionScreen {

	public CreateBarcodes(DataList rpts) {
		super(rpts);
	}
}
