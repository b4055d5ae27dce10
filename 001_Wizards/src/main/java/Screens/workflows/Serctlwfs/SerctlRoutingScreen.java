package Screens.workflows.Serctlwfs;

/**
 * A routing of the control: the copy routed (IS, a copy number or TOC), the user (UO) and the
 * library (hv).
 */
public abstract class SerctlRoutingScreen extends SerctlScreen {

	protected SerctlRoutingScreen() {
		super(false, true);
	}

	protected void drawRows(Rows rows) {
		rows.group(null);
		rows.read("$<C45:3u>", "TE", 5);
		rows.write("$<copy:3u>", "IS", 5);
		rows.write("$<user_id:3u>", "UO", 20);
		rows.verify("$<library:3u>", "hv", "*LIBR");
	}
}
