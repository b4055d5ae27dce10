package Screens.workflows.Policywfs;

import Wizards.workflows.Gadgets.BarcodeAddCharacters;
import Wizards.workflows.Gadgets.BarcodeCharacterSet;
import Wizards.workflows.Gadgets.BarcodeRequiredChars;

/**
 * A barcode format (BARF) policy, the fields barcode validation reads: the barcode type ("ue"),
 * minimum and maximum length ("uf", "ug"), required characters ("uh"), character set ("ui"),
 * preprocessing ("uj"), check digit method ("uk") with the position its calculation begins at,
 * the number of characters it takes and the position of the check digit ("ul" to "un"), and the
 * characters removed and added ("uo", "up"). The three positions are picked up to the maximum
 * barcode length, which ModifyBarcodeFormatPolicy sets from "ug"; so are the positions of the
 * required characters, character sets and added characters (position:value, comma separated, as
 * BarcodeBARFEntry reads them), picked with their gadgets.
 */
public class DisplayBarcodeFormat extends PolicyScreen {

	private int maximumBarcodeLength = 0;

	private BarcodeRequiredChars requiredCharacters = new BarcodeRequiredChars();
	private BarcodeCharacterSet characterSet = new BarcodeCharacterSet();
	private BarcodeAddCharacters addCharacters = new BarcodeAddCharacters();

	public void setMaximumBarcodeLength(int maximumBarcodeLength) {
		this.maximumBarcodeLength = maximumBarcodeLength;
		requiredCharacters.setMaximumBarcodeLength(maximumBarcodeLength);
		characterSet.setMaximumBarcodeLength(maximumBarcodeLength);
		addCharacters.setMaximumBarcodeLength(maximumBarcodeLength);
	}

	protected void drawFields() {
		addChoiceRow("$<barcode_type:3u>", "ue", "+$<item:u>;ITEM|+$<user:u>;PATRON");
		addWriteRow("$<minimum_length:3u>", "uf", 4);
		addWriteRow("$<maximum_length:3u>", "ug", 4);
		addGadgetRow("$<required_characters:3u>", "uh", 20, requiredCharacters);
		addGadgetRow("$<character_set:3u>", "ui", 20, characterSet);
		addChoiceRow("$<preprocessing:3u>", "uj",
			"+$<none:u>;NONE|+$<special_asterisk:u>;SPECIAL_ASTERISK|+$<strip_alpha:u>;SPECIAL_STRIP_ALPHA");
		addWriteRow("$<check_digit_method:3u>", "uk", 10);
		String positions = positions();
		addChoiceRow("$<check_digit_start:3u>", "ul", positions);
		addChoiceRow("$<check_digit_characters:3u>", "um", positions);
		addChoiceRow("$<check_digit_position:3u>", "un", positions);
		addWriteRow("$<remove_characters:3u>", "uo", 20);
		addGadgetRow("$<add_characters:3u>", "up", 20, addCharacters);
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
