package Screens.workflows.Serctlwfs;

/**
 * The copies the check-in made (lx): item id (NQ) and call number (NR).
 */
public class CopiesCreatedScreen extends SerctlScreen {

	public CopiesCreatedScreen() {
		super(true, false);
	}

	protected void drawRows(Rows rows) {
		rows.group("$<copies_created>");
		rows.table("lx", null, new String[] { "NQ", "NR" }, new String[] { "$<item_id:u>", "$<call_number:u>" }, -1);
	}
}
