package Screens.workflows.Circwfs;

/**
 * Why the user is barred: the user (UO, UA), status (UJ) and the notes of the list given (by
 * default "LC": field NP, value NE).
 */
public class UserBarredMessageScreen extends CircScreen {

	private String notesListCode = "LC";

	public UserBarredMessageScreen(String notesListCode) {
		if (notesListCode != null)
			this.notesListCode = notesListCode;
	}

	protected void drawRows(TableRows r) {
		r.userRead();
		r.read("$<status:3u>", "UJ", 20);
		r.table(notesListCode, new String[][] {{"NP", "$<field:u>"}, {"NE", "$<value:u>"}});
	}
}
