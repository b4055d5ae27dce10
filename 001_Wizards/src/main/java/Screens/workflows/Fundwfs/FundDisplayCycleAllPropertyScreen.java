package Screens.workflows.Fundwfs;

/**
 * The fund display properties, of the action that draws it (FundLookupState codes): display all
 * (3), display specific (4) and budget transfer (12). The lookup defaults, then the folders
 * shown: financial amounts (we), performance (wf), levels (wg), extended information (wj),
 * copies (wk); specific and transfer add invoices (wh) and orders (wi), transfer the
 * destination cycle (wl).
 */
public class FundDisplayCycleAllPropertyScreen extends FundPropertyScreen {

	private int action;

	public FundDisplayCycleAllPropertyScreen(int action) {
		this.action = action;
	}

	protected void drawRows(Rows rows) {
		rows.addLookupRows();
		rows.addCheckRow(action == 12 ? "$<financial>" : "$<amounts:u>", "we");
		rows.addCheckRow("$<performance:u>", "wf");
		rows.addCheckRow("$<fund_levels_tab>", "wg");
		if (action != 3) {
			rows.addCheckRow("$<invoices:u>", "wh");
			rows.addCheckRow("$<orders:u>", "wi");
		}
		rows.addCheckRow("$<extended_information:c>", "wj");
		rows.addCheckRow("$<copies:u>", "wk");
		if (action == 12)
			rows.addWriteRow("$<destination_cycle:3u>", "wl", 10);
	}
}
