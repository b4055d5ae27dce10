package Screens.workflows.Policywfs;

/**
 * A translation policy, the fields its print template prints.
 */
public class DisplayTranslation extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<translation_table:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.CharacterTableList");
	}
}
