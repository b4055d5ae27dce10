package Screens.workflows.Policywfs;

/**
 * A fee map policy, the fields its list print template lists: library ("ue") and user profile
 * ("uf", picked from the user profiles as the other map screens pick it), then the fee for the
 * group ("ug") its list shows.
 */
public class DisplayFeeMap extends PolicyScreen {

	private static final String LIBRARIES = "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll";

	protected void drawFields() {
		addChoiceRow("$<library:3u>", "ue", LIBRARIES);
		addChoiceRow("$<P1218:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyUPRFIncludeAll");
		addWriteRow("$<fee_for_group:3u>", "ug", 20);
	}
}
