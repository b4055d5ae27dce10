package Screens.workflows.Serctlwfs;

/**
 * The predicted issue to receive (the control's header): the copies to receive (TE, read), the
 * copies received now (TA) and the receipt comment (JC), with the special instructions (509).
 */
public class ReceivingPredictedIssueScreen extends SerctlScreen {

	public ReceivingPredictedIssueScreen() {
		super(true, true);
	}

	protected void drawRows(Rows rows) {
		rows.group(null);
		rows.read("$<C45:3u>", "TE", 5);
		rows.write("$<C88:3u>", "TA", 5);
		rows.write("$<receipt_comment:3u>", "JC", 60);
		rows.button(509, "$<special_instructions:u>");
	}
}
