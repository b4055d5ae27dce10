package Screens.workflows.Serctlwfs;

/**
 * The issue just received (the control's header) and its distribution (Lx): holding code (sA),
 * copies (GD), labels to print (tT), copies predicted (hw), the holdings created or updated (zd)
 * and the server's message of each row (MA); wr tells the copies of a type 514 reply. Updating
 * the distribution list, the copies, labels and predicted copies are written.
 */
public class IssueReceivedScreen extends SerctlScreen {

	public IssueReceivedScreen() {
		this(false);
	}

	public IssueReceivedScreen(boolean update) {
		super(true, update);
	}

	protected void drawRows(Rows rows) {
		rows.group(null);
		rows.read("", "wr", 40);
		rows.table("Lx", null, new String[] { "sA", "GD", "tT", "hw", "zd", "MA" },
			new String[] { "$<holding_code>", "$<C86:u>", "$<labels:u>", "$<C88:u>", "$<marc_hldgs>", "$<message:u>" }, 1);
	}
}
