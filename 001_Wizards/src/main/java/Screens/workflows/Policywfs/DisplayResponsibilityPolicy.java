package Screens.workflows.Policywfs;

/**
 * A responsibility policy: its level and type and what the responsible user may display, check out, remove and pay.
 */
public class DisplayResponsibilityPolicy extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<resp_level_tt:3u>", "uf", 20);
		addWriteRow("$<resp_type_tt:3u>", "um", 20);
		addWriteRow("$<display_charges_tt:3u>", "ug", 20);
		addWriteRow("$<display_holds_tt:3u>", "uh", 20);
		addWriteRow("$<checkout_holds_tt:3u>", "ui", 20);
		addWriteRow("$<remove_holds_tt:3u>", "uj", 20);
		addWriteRow("$<display_bills_tt:3u>", "uk", 20);
		addWriteRow("$<pay_bills:3u>", "ul", 20);
		addWriteRow("$<allow_group_choice_tt:3u>", "un", 20);
	}
}
