package Screens.workflows.Serctlwfs;

/**
 * Changes the linking number of the control's issues: the present linking number (tO) and the
 * target linking number (OJ) that eK links them to.
 */
public class ChangeLinkingNumberHelperScreen extends SerctlScreen {

	public ChangeLinkingNumberHelperScreen() {
		super(false, true);
	}

	protected void drawRows(Rows rows) {
		rows.group(null);
		rows.write("$<linking_number:3u>", "tO", 10);
		rows.write("$<target_linking_number:3u>", "OJ", 10);
	}
}
