package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import Wizards.workflows.Gadgets.SingleVendorWizard;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "orderload" report tool: the library (p1) and fiscal cycle (p2) the vendor
 * browse (p0) looks in.
 */
public class CustomOrderLoad extends ReportOptionScreen {

	private SingleVendorWizard vendor = new SingleVendorWizard(false, false);

	public CustomOrderLoad(DataList rpts) {
		super(rpts);
		setLibrary(getEntryData(rpts, "p1"));
		setFiscalCycle(getEntryData(rpts, "p2"));
		option("p0", "$<vendor:3u>", vendor);
		option("p1", "$<library:3u>", "Wizards.workflows.Gadgets.SelectPolicies_LIBR");
		option("p2", "$<fiscal_cycle:3u>", null);
	}

	public void setLibrary(String library) {
		vendor.setLibrary(library);
	}

	public void setFiscalCycle(String fiscalCycle) {
		vendor.setFiscalCycle(fiscalCycle);
	}
}
