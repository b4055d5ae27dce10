package Screens.workflows.Policywfs;

/**
 * A user standing policy, the fields its print template prints.
 */
public class DisplayUserstanding extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<P627:3u>", "ue", 20);
		addChoiceRow("$<delinquency_type:3u>", "uf", "*DELINQUENCY_TYPE");
		addChoiceRow("$<auto_replace:3u>", "ug", "*REPLACE_DELINQ_TYPE");
	}
}
