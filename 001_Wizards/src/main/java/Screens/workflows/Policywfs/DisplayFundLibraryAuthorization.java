package Screens.workflows.Policywfs;

/**
 * A fund library authorization policy, the fields its print template lists: libraries ("ue").
 */
public class DisplayFundLibraryAuthorization extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<librs:3u>", "ue", "*FLIB");
	}
}
