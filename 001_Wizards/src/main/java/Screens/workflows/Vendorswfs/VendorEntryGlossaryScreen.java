package Screens.workflows.Vendorswfs;

import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicGlossaryScreen;

/**
 * The glossary of a vendor table row: the vendor (VA, VZ), its customer number (VL) and the
 * acquisition cycle (AH) of the row.
 */
public class VendorEntryGlossaryScreen extends BasicGlossaryScreen {

	private static final String[] CODES = { "VA", "VZ", "VL", "AH" };
	private static final String[] LABELS = { "$<P1240:3u>", "$<ld_name:3>", "$<P224:3u>", "$<vencyc:3u>" };

	private DataList row;

	public VendorEntryGlossaryScreen(DataList row) {
		this.row = row;
	}

	protected void drawScreen() {
		for (int i = 0; i < CODES.length; i++) {
			addLabeledComponent(LABELS[i], 17, row, CODES[i], new ReadFieldUnit(40));
			newline();
		}
	}
}
