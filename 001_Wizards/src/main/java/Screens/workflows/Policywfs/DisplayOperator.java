package Screens.workflows.Policywfs;

/**
 * An operator policy: its overrides ("uf") and user access ("ug").
 */
public class DisplayOperator extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<overrides:3u>", "uf", "*OVERRIDES");
		addChoiceRow("$<user_access:3u>", "ug", "FLOW:Wizards.workflows.Verifywfs.VerifyUACS");
	}
}
