package Screens.workflows.Serctlwfs;

/**
 * The routings that could not be duplicated or transferred (ly): title (IB), copy (IS) and the
 * server's message (MA).
 */
public class SerctlRoutingUnsuccessfulScreen extends SerctlScreen {

	public SerctlRoutingUnsuccessfulScreen() {
		super(false, false);
	}

	protected void drawRows(Rows rows) {
		rows.group(null);
		rows.table("ly", null, new String[] { "IB", "IS", "MA" },
			new String[] { "$<title:u>", "$<copy:u>", "$<message:u>" }, -1);
	}
}
