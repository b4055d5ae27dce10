package Screens.workflows.Policywfs;

/**
 * An order type policy: its type ("ue").
 */
public class DisplayOrderType extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<type:3u>", "ue", "*OTYP_LIST");
	}
}
