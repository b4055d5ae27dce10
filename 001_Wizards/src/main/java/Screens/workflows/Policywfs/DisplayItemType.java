package Screens.workflows.Policywfs;

/**
 * An item type policy, the fields its print template lists: hold threshold ("ug"), booking profile
 * ("ui"), floating ("ue"), multiple circulation ("uk").
 */
public class DisplayItemType extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<hold_threshold:3u>", "ug", 20);
		addChoiceRow("$<booking_profile:3u>", "ui", "FLOW:Wizards.workflows.Verifywfs.SingleBKIN");
		addChoiceRow("$<floating:3u>", "ue", YES_NO);
		addChoiceRow("$<multi_circ:3u>", "uk", YES_NO);
	}
}
