package Screens.workflows.Serctlwfs;

/**
 * The copies made for the issue received (lx), their item ids (NQ) and call numbers (NR) to
 * write; wr tells how many copies a type 514 reply made.
 */
public class UpdateCopyListScreen extends SerctlScreen {

	public UpdateCopyListScreen() {
		super(true, true);
	}

	protected void drawRows(Rows rows) {
		rows.group(null);
		rows.read("", "wr", 40);
		rows.table("lx", null, new String[] { "NQ", "NR" }, new String[] { "$<item_id:u>", "$<call_number:u>" }, 0);
	}
}
