package Screens.workflows.Policywfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * A barcode validation (BARL) policy as ModifyBarcodeValPolicy sets it out: its name ("ul") and
 * description ("um") and the barcodes policies (BARC) it validates by ("uf", comma separated).
 */
public class DisplayBarcodeValidation extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, 3);
		setAnchorGroupBox(box, 17);
		addGroupBox(box);
		addWriteRow(box, "$<name:3u>", "ul", 20);
		addWriteRow(box, "$<description:3u>", "um", 40);
		addWriteRow(box, "$<barcodes:3u>", "uf", 60);
	}
}
