package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;

/**
 * The character set a barcode takes at each position ("q0"): alphabetic, numeric, either,
 * special or any ("w0", shown by its description "w1"), given back as position:set.
 */
public class DisplayBarcodeCharacterSet extends BarcodePositionScreen {

	private static final String[] CODES = {"q0", "w0"};

	public DisplayBarcodeCharacterSet() {
		super(CODES);
	}

	protected void drawEntryPane() {
		addPositionRow();
		addVerifyRow("$<character_set:3u>", "w0", "+$<barcode_char_set_alpha:u>;A"
			+ "|+$<barcode_char_set_numeric:u>;N|+$<barcode_char_set_alphanumeric:c>;AN"
			+ "|+$<barcode_char_set_special:c>;S|+$<barcode_char_set_wild:c>;*", 20);
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "q0", "$<position:u>", TABLE_COLUMN_NUMBER, false);
		addColumnTable(table, "w1", "$<character_set:u>", 0, false);
	}
}
