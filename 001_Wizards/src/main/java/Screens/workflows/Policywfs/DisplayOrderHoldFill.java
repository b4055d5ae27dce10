package Screens.workflows.Policywfs;

/**
 * An order hold fill policy: the library ("ue") and the fill order ("uf") that
 * ModifyOrderHoldFillPolicy requires.
 */
public class DisplayOrderHoldFill extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<library:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBR");
		addWriteRow("$<fill_order:3u>", "uf", 20);
	}
}
