package Screens.workflows.Circwfs;

/**
 * The remove set screen: the set id (4y) to look up and remove, its fields read only, and
 * select all (wt) for its items.
 */
public class RemoveSetsScreen extends SetsScreen {

	protected boolean isEditable() {
		return false;
	}

	protected void drawItemRows(TableRows rows) {
		rows.check("$<select_all:u>", "wt");
	}
}
