package Screens.workflows.Policywfs;

import Screens.shared.RowScreen;
import Wizards.workflows.Gadgets.BarcodeValidList;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.WriteFieldUnit;

/**
 * A barcode validation (BARL) policy as ModifyBarcodeValPolicy sets it out: its name ("ul") and
 * description ("um") and the barcodes policies (BARC) it validates by ("uf", comma separated,
 * picked with the BarcodeValidList gadget of the field).
 */
public class DisplayBarcodeValidation extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, 3);
		setAnchorGroupBox(box, 17);
		addGroupBox(box);
		addWriteRow(box, "$<name:3u>", "ul", 20);
		addWriteRow(box, "$<description:3u>", "um", 40);
		WriteFieldUnit barcodes = new WriteFieldUnit(60, 60);
		barcodes.setGadget(stack, new BarcodeValidList());
		addLabeledComponentToGroupBox(box, "$<barcodes:3u>", 17, null, "uf", barcodes);
		newlineToGroupBox(box);
	}
}
