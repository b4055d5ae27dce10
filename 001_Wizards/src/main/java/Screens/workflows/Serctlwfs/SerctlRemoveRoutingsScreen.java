package Screens.workflows.Serctlwfs;

/**
 * The routings of the control (Lr), marked (wa) to remove, all of them with wd.
 */
public class SerctlRemoveRoutingsScreen extends SerctlScreen {

	public SerctlRemoveRoutingsScreen() {
		super(false, true);
	}

	protected void drawRows(Rows rows) {
		rows.group("$<routing>");
		rows.markAll("wd");
		rows.table("Lr", "wa", new String[] { "IS", "UO", "hv" },
			new String[] { "$<copy:u>", "$<user_id:u>", "$<library:u>" }, -1);
	}
}
