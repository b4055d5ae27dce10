package Screens.workflows.Fundwfs;

/**
 * The fund cycle create properties (FundCreateCyclePropertyState): the index looked up by (wn),
 * the library looked up (wo), the new fiscal cycle (wq), whether all funds found are selected
 * (wh), and the defaults of a new cycle.
 */
public class FundCreateCyclePropertyScreen extends FundPropertyScreen {

	protected void drawRows(Rows rows) {
		rows.addVerifyRow("$<lookup_by:3u>", "wn", LOOKUP_INDEXES);
		rows.addVerifyRow("$<library:3u>", "wo", "*LIBR");
		rows.addWriteRow("$<new_fiscal_cycle:3u>", "wq", 10);
		rows.addCheckRow("$<list_all_selected:3u>", "wh");
		FundCreatePropertyScreen.addCycleRows(rows);
	}
}
