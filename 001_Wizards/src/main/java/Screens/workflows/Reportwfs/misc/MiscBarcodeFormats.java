package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "barcode_format_list" report tool.
 */
public class MiscBarcodeFormats extends ReportOptionScreen {

	public MiscBarcodeFormats(DataList rpts) {
		super(rpts);
	}
}
