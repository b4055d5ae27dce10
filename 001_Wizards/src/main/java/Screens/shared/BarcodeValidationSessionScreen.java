package Screens.shared;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The barcode validation session property screen, bound to the codes BarcodeSession fills from
 * the PROP_BARCODE_ properties: the user barcode prefix (wd) and subformat (we), the item barcode
 * prefix (wf) and subformat (wg), the check digit wildcard character (wh) and whether the
 * settings are reviewed at the start of a session (wc).
 */
public class BarcodeValidationSessionScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(" $<barcode_validation_settings> ", 3);
		setAnchorGroupBox(box, 17);
		addGroupBox(box);
		addWriteRow(box, "$<user_barcode_prefix:3u>", "wd", 10);
		addWriteRow(box, "$<user_barcode_subformat:3u>", "we", 20);
		addWriteRow(box, "$<item_barcode_prefix:3u>", "wf", 10);
		addWriteRow(box, "$<item_barcode_subformat:3u>", "wg", 20);
		addWriteRow(box, "$<check_digit_wildcard:3u>", "wh", 1);
		addCheckRow(box, "$<review_session_settings>", "wc");
	}
}
