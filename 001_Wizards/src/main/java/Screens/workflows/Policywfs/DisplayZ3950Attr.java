package Screens.workflows.Policywfs;

/**
 * A Z39.50 attribute policy, the fields its print template prints.
 */
public class DisplayZ3950Attr extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<attribute_entries:3u>", "ue", "*USE_ATTR");
	}
}
