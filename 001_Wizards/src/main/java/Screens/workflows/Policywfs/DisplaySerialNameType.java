package Screens.workflows.Policywfs;

/**
 * A serial name type policy, the fields its print template prints.
 */
public class DisplaySerialNameType extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<special_processing:3u>", "ue", "*SRNT_SPECPROC");
		addWriteRow("$<name_list:3u>", "uf", 20);
		addWriteRow("$<caption:3u>", "ug", 20);
	}
}
