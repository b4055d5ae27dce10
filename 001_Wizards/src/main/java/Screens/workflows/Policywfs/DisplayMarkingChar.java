package Screens.workflows.Policywfs;

/**
 * A marking character policy: its begin and end strings and characters ("ue" to "uh").
 */
public class DisplayMarkingChar extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<begin_string:3u>", "ue", 20);
		addWriteRow("$<end_string:3u>", "uf", 20);
		addWriteRow("$<begin_character:3u>", "ug", 20);
		addWriteRow("$<end_character:3u>", "uh", 20);
	}
}
