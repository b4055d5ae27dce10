package Screens.workflows.Serctlwfs;

/**
 * The receipts and claims of an issue: the issue (Tz, Tw, TB), the copies received (TA, the
 * total of le: date TO, copies TA) and claimed (t0, the total of lg: date GB, copies t0, reason
 * tI), and the distributions (lL: holding code sA, copies GD, received TA, claimed t0).
 */
public class DisplayIssueDetailHelperScreen extends SerctlScreen {

	public DisplayIssueDetailHelperScreen() {
		super(false, false);
	}

	protected void drawRows(Rows rows) {
		rows.group(null);
		rows.read("$<enumeration:3>", "Tz", 40);
		rows.read("$<chronology:3>", "Tw", 40);
		rows.read("$<date_expected:3u>", "TB", 12);
		rows.read("$<C88:3u>", "TA", 5);
		rows.read("$<copies_claimed:3u>", "t0", 5);
		rows.group("$<receipt>");
		rows.table("le", null, new String[] { "TO", "TA" }, new String[] { "$<date_received:u>", "$<copies:u>" }, -1);
		rows.group("$<claim>");
		rows.table("lg", null, new String[] { "GB", "t0", "tI" },
			new String[] { "$<date_claimed:u>", "$<copies:u>", "$<claim_reason:u>" }, -1);
		rows.group("$<distribution>");
		rows.table("lL", null, new String[] { "sA", "GD", "TA", "t0" },
			new String[] { "$<holding_code>", "$<C86:u>", "$<C88:u>", "$<copies_claimed:u>" }, -1);
	}
}
