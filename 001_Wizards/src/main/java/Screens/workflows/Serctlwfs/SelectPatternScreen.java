package Screens.workflows.Serctlwfs;

/**
 * The serial pattern templates (Lp, the gq list of SERIAL_PATTERN policies): name (uc) and
 * description (wn).
 */
public class SelectPatternScreen extends SerctlScreen {

	public SelectPatternScreen() {
		super(false, false);
	}

	protected void drawRows(Rows rows) {
		rows.group(null);
		rows.table("Lp", null, new String[] { "uc", "wn" }, new String[] { "$<name:u>", "$<description:u>" }, -1);
	}
}
