package Screens.workflows.Policywfs;

/**
 * A barcode format (BARF) policy, the fields barcode validation reads: the barcode type ("ue"),
 * minimum and maximum length ("uf", "ug"), required characters ("uh"), character set ("ui"),
 * preprocessing ("uj"), check digit method ("uk") with the position its calculation begins at,
 * the number of characters it takes and the position of the check digit ("ul" to "un"), and the
 * characters removed and added ("uo", "up"). The three positions are picked up to the maximum
 * barcode length, which ModifyBarcodeFormatPolicy sets from "ug".
 */
public class DisplayBarcodeFormat extends PolicyScreen {

	private int maximumBarcodeLength = 0;

	public void setMaximumBarcodeLength(int maximumBarcodeLength) {
		this.maximumBarcodeLength = maximumBarcodeLength;
	}

	protected void drawFields() {
		addChoiceRow("$<barcode_type:3u>", "ue", "+$<item:u>;ITEM|+$<user:u>;PATRON");
		addWriteRow("$<minimum_length:3u>", "uf", 4);
		addWriteRow("$<maximum_length:3u>", "ug", 4);
		addWriteRow("$<required_characters:3u>", "uh", 20);
		addChoiceRow("$<character_set:3u>", "ui",
			"+$<numeric:u>;N|+$<alphabetic:u>;A|+$<alphanumeric:u>;AN|+$<special:u>;S");
		addChoiceRow("$<preprocessing:3u>", "uj",
			"+$<none:u>;NONE|+$<special_asterisk:u>;SPECIAL_ASTERISK|+$<strip_alpha:u>;SPECIAL_STRIP_ALPHA");
		addWriteRow("$<check_digit_method:3u>", "uk", 10);
		String positions = positions();
		addChoiceRow("$<check_digit_start:3u>", "ul", positions);
		addChoiceRow("$<check_digit_characters:3u>", "um", positions);
		addChoiceRow("$<check_digit_position:3u>", "un", positions);
		addWriteRow("$<remove_characters:3u>", "uo", 20);
		addWriteRow("$<add_characters:3u>", "up", 20);
	}

	/**
	 * The choices 0 to the maximum barcode length.
	 */
	private String positions() {
		StringBuffer choices = new StringBuffer();
		for (int i = 0; i <= maximumBarcodeLength; i++) {
			if (i > 0)
				choices.append("|");
			choices.append("+").append(i).append(";").append(i);
		}
		return choices.toString();
	}
}
