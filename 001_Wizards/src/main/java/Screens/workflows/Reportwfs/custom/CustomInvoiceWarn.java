package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "invoicewarn" report tool.
 */
public class CustomInvoiceWarn extends ReportOptionScreen {

	public CustomInvoiceWarn(DataList rpts) {
		super(rpts);
	}
}
