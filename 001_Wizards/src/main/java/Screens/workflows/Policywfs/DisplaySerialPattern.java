package Screens.workflows.Policywfs;

/**
 * A serial pattern policy, the fields its print template prints.
 */
public class DisplaySerialPattern extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<frequency_code:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyFREQ");
		addChoiceRow("$<chronology_type:3u>", "uJ", "FLOW:Wizards.workflows.Verifywfs.VerifySRNT");
		addWriteRow("$<custom_chronology:3u>", "uK", 20);
		addWriteRow("$<pub_cycle:3u>", "uL", 20);
		addWriteRow("$<days_to_claim:3u>", "uM", 20);
		addWriteRow("$<days_to_subsequent_claim:3u>", "uN", 20);
		addWriteRow("$<C87:3u>", "uT", 20);
	}
}
