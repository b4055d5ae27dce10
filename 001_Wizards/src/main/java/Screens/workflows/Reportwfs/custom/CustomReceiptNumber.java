package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "receipt_num" report tool.
 */
public class CustomReceiptNumber extends ReportOptionScreen {

	public CustomReceiptNumber(DataList rpts) {
		super(rpts);
	}
}
