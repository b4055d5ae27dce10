package Screens.workflows.Sysutilwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The barcode verify screen of BarcodeVerifyState: the barcode to verify (p0), the value passed
 * with it to the barcodeverify script (p1) and the barcode formats it is checked against (p2).
 * Screen button 1 replaces the active formats with every format of the policy.
 */
public class BarcodeVerifyScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addWriteRow(box, "$<barcode:3u>", "p0", 20);
		addWriteRow(box, "$<barcode_format:3u>", "p1", 20);
		addWriteRow(box, "$<barcode_formats_active:3u>", "p2", 40);

		ButtonUnit all_formats = createButtonInGroupBox(box, 1, "$<all_barcode_formats:u>");
		setAnchorButton(all_formats, LEFT);
		addButton(all_formats);
	}
}
