package Screens.workflows.Serctlwfs;

/**
 * The controls the lookup found (Ln): control id (TT), library (tz), name (t3) and form (tZ).
 */
public class SelectSerctlScreen extends SerctlScreen {

	public SelectSerctlScreen() {
		super(false, false);
	}

	protected void drawRows(Rows rows) {
		rows.group(null);
		rows.table("Ln", null, new String[] { "TT", "tz", "t3", "tZ" },
			new String[] { "$<controlID:u>", "$<library:u>", "$<name:u>", "$<form:u>" }, -1);
	}
}
