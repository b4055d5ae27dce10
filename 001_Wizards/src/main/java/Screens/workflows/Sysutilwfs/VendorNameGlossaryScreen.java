package Screens.workflows.Sysutilwfs;

import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicGlossaryScreen;

/**
 * The vendor name glossary of an EDI transaction row: the row's vendor key ("uf") and the vendor
 * name ("VZ") the getvendorname script returned for it.
 */
public class VendorNameGlossaryScreen extends BasicGlossaryScreen {

	private DataList itemlist;

	public VendorNameGlossaryScreen(DataList itemlist) {
		this.itemlist = itemlist;
	}

	protected void drawScreen() {
		addLabeledComponent("$<vendor_id:3u>", 17, itemlist, "uf", new ReadFieldUnit(20));
		newline();
		addLabeledComponent("$<vendor_name:3u>", 17, null, "VZ", new ReadFieldUnit(60));
	}
}
