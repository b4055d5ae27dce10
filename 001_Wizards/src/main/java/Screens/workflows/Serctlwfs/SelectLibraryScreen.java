package Screens.workflows.Serctlwfs;

/**
 * The library of a new control (tz) and the holding code of its distribution (sA).
 */
public class SelectLibraryScreen extends SerctlScreen {

	public SelectLibraryScreen() {
		super(false, true);
	}

	protected void drawRows(Rows rows) {
		rows.group(null);
		rows.verify("$<library:3u>", "tz", "*LIBR");
		rows.write("$<holding_code:3>", "sA", 20);
	}
}
