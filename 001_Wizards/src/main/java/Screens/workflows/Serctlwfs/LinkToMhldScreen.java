package Screens.workflows.Serctlwfs;

/**
 * The MARC holdings records the control can be linked to (lz, the first row a new holdings
 * record): marked (wu) to link, and shown as library and location (wt).
 */
public class LinkToMhldScreen extends SerctlScreen {

	public LinkToMhldScreen() {
		super(false, true);
	}

	protected void drawRows(Rows rows) {
		rows.group("$<marc_hldgs>");
		rows.table("lz", "wu", new String[] { "wt" }, new String[] { "$<locn:u>" }, -1);
	}
}
