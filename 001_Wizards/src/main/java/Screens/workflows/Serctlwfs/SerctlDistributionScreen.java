package Screens.workflows.Serctlwfs;

/**
 * A distribution of the control: its holding code (sA), copies (GD), copies to add (hr) and
 * whether the holdings are updated (hs), with the control's copies to receive (TE) and the
 * distributions it has (lL).
 */
public class SerctlDistributionScreen extends SerctlScreen {

	public SerctlDistributionScreen() {
		super(false, true);
	}

	protected void drawRows(Rows rows) {
		rows.group(null);
		rows.read("$<C45:3u>", "TE", 5);
		rows.write("$<holding_code:3>", "sA", 20);
		rows.write("$<C40:3u>", "GD", 5);
		rows.write("$<copies_to_add:3u>", "hr", 5);
		rows.check("$<update_holdings>", "hs");
		rows.group("$<distribution>");
		rows.table("lL", null, new String[] { "sA", "GD", "hr", "hs" },
			new String[] { "$<holding_code>", "$<C40:u>", "$<copies_to_add:u>", "$<update_holdings>" }, -1);
	}
}
