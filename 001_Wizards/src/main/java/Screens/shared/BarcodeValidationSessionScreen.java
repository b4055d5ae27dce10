package Screens.shared;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The barcode validation settings: prefix and subformat of new item barcodes (wf, wg) and the
 * check digit wildcard (wh); the circulation session also has the user barcode's (wd, we) and
 * the review check box (wc).
 */
public class BarcodeValidationSessionScreen extends RowScreen {

	private final boolean users;

	public BarcodeValidationSessionScreen() {
		this(true);
	}

	/** @param users false for the item barcode settings alone (cataloguing) */
	public BarcodeValidationSessionScreen(boolean users) {
		this.users = users;
	}

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(" $<barcode_validation_settings> ", GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		if (users) {
			addWriteRow(box, "$<user_barcode_prefix:3u>", "wd", 10);
			addWriteRow(box, "$<user_barcode_subformat:3u>", "we", 10);
		}
		addWriteRow(box, "$<item_barcode_prefix:3u>", "wf", 10);
		addWriteRow(box, "$<item_barcode_subformat:3u>", "wg", 10);
		addWriteRow(box, "$<check_digit_wildcard:3u>", "wh", 1);
		if (users)
			addCheckRow(box, "$<review_session_settings>", "wc");
	}
}
