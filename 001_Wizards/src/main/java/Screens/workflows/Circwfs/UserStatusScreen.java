package Screens.workflows.Circwfs;

/**
 * The status of the user the server checked: the user (UO, UA), the user's status (4t: OK,
 * DELINQUENT, BARRED or BLOCKED) and the server's message (MA), the bills (UI) and amount owed
 * (BH), the overdue (Uw) and lost (Uv) counts, the status lines (Uq, Up), and the notes of the
 * list given (by default "LC": field NP, value NE).
 */
public class UserStatusScreen extends CircScreen {

	private String notesListCode = "LC";

	/**
	 * @param calledFrom the job asking, which the state's buttons name
	 */
	public UserStatusScreen(int calledFrom) {
	}

	public UserStatusScreen(int calledFrom, String notesListCode) {
		this.notesListCode = notesListCode;
	}

	protected void drawRows(TableRows r) {
		r.userRead();
		r.read("$<status:3u>", "4t", 20);
		r.read("$<message:3u>", "MA", 60);
		r.read("$<unpaid_bills:3u>", "UI", 8);
		r.read("$<amount_owed:3u>", "BH", 12);
		r.read("$<overdue:3u>", "Uw", 8);
		r.read("$<lost:3u>", "Uv", 8);
		r.read("$<status_information:3u>", "Uq", 60);
		r.read("", "Up", 60);
		r.table(notesListCode, new String[][] {{"NP", "$<field:u>"}, {"NE", "$<value:u>"}});
	}
}
