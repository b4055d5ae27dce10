package Screens.workflows.Serctlwfs;

/**
 * The distributions of the control (lL), marked (wa) to remove, all of them with wd.
 */
public class SerctlRemoveDistributionScreen extends SerctlScreen {

	public SerctlRemoveDistributionScreen() {
		super(false, true);
	}

	protected void drawRows(Rows rows) {
		rows.group("$<distribution>");
		rows.markAll("wd");
		rows.table("lL", "wa", new String[] { "sA", "GD", "hr", "hs" },
			new String[] { "$<holding_code>", "$<C40:u>", "$<copies_to_add:u>", "$<update_holdings>" }, -1);
	}
}
