package Screens.workflows.Serctlwfs;

/**
 * The MARC holdings records of the control (lz), marked (wa) to remove, all of them with wd:
 * library (DJ) and location (wt).
 */
public class RemoveMarcHoldingsScreen extends SerctlScreen {

	public RemoveMarcHoldingsScreen() {
		super(false, true);
	}

	protected void drawRows(Rows rows) {
		rows.group("$<marc_hldgs>");
		rows.markAll("wd");
		rows.table("lz", "wa", new String[] { "DJ", "wt" }, new String[] { "$<library:u>", "$<locn:u>" }, -1);
	}
}
