package Screens.workflows.Policywfs;

/**
 * A search database policy, the fields its print template prints.
 */
public class DisplaySearchDatabase extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<index_name:3u>", "ue", 20);
		addWriteRow("$<P771:3u>", "ug", 20);
	}
}
