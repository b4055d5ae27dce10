package Screens.workflows.Policywfs;

/**
 * A request list policy: the request types on the list ("ug" to "ux").
 */
public class DisplayReqList extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<requests:3u>", "ug", "*RTYP");
		addChoiceRow(" ", "uh", "*RTYP");
		addChoiceRow(" ", "ui", "*RTYP");
		addChoiceRow(" ", "uj", "*RTYP");
		addChoiceRow(" ", "uk", "*RTYP");
		addChoiceRow(" ", "ul", "*RTYP");
		addChoiceRow(" ", "um", "*RTYP");
		addChoiceRow(" ", "un", "*RTYP");
		addChoiceRow(" ", "uo", "*RTYP");
		addChoiceRow(" ", "up", "*RTYP");
		addChoiceRow(" ", "uq", "*RTYP");
		addChoiceRow(" ", "ur", "*RTYP");
		addChoiceRow(" ", "us", "*RTYP");
		addChoiceRow(" ", "ut", "*RTYP");
		addChoiceRow(" ", "uu", "*RTYP");
		addChoiceRow(" ", "uv", "*RTYP");
		addChoiceRow(" ", "uw", "*RTYP");
		addChoiceRow(" ", "ux", "*RTYP");
	}
}
