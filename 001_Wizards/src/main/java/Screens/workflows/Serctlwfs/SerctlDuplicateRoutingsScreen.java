package Screens.workflows.Serctlwfs;

/**
 * The routings of a user (UO) to duplicate or, when transferring, to transfer to another user
 * (UU): the routings (Lr) marked (wa), all of them with wd.
 */
public class SerctlDuplicateRoutingsScreen extends SerctlScreen {

	private boolean transfer;

	public SerctlDuplicateRoutingsScreen() {
		this(false);
	}

	public SerctlDuplicateRoutingsScreen(boolean transfer) {
		super(false, true);
		this.transfer = transfer;
	}

	protected void drawRows(Rows rows) {
		rows.group(null);
		rows.read("$<user_id:3u>", "UO", 20);
		rows.write(transfer ? "$<transfer_to_user:3u>" : "$<duplicate_to_user:3u>", "UU", 20);
		rows.group("$<routing>");
		rows.markAll("wd");
		rows.table("Lr", "wa", new String[] { "TT", "IS", "hv" },
			new String[] { "$<controlID:u>", "$<copy:u>", "$<library:u>" }, -1);
	}
}
