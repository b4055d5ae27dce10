package Screens.workflows.Circwfs;

/**
 * The selection list the server returned (yi) for the chosen row's list (G0), of the owner
 * kind asked for (B6: NO or ALL).
 */
public class SelectionlistGlossaryScreen extends RowGlossaryScreen {

	public SelectionlistGlossaryScreen() {
		super(null, new String[][] {{"$<selection_list:3u>", "G0"}, {"$<owner:3u>", "B6"},
			{"$<description:3u>", "NE"}});
	}
}
