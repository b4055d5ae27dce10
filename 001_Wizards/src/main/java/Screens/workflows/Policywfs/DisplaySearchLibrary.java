package Screens.workflows.Policywfs;

/**
 * A search library policy, the fields its print template prints.
 */
public class DisplaySearchLibrary extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<librs:3u>", "ue", "*LIBR");
	}
}
