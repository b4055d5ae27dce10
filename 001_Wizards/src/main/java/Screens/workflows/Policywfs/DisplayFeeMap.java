package Screens.workflows.Policywfs;

/**
 * A fee map policy, the fields its list print template lists: library ("ue") and user profile
 * ("uf"), each picked as that template picks them, then the fee for the group ("ug") its list
 * shows.
 */
public class DisplayFeeMap extends PolicyScreen {

	private static final String LIBRARIES = "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll";

	protected void drawFields() {
		addChoiceRow("$<library:3u>", "ue", LIBRARIES);
		addChoiceRow("$<P1218:3u>", "uf", LIBRARIES);
		addWriteRow("$<fee_for_group:3u>", "ug", 20);
	}
}
