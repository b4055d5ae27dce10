package Screens.workflows.Fundwfs;

/**
 * The fund create properties (FundCreatePropertyState): whether fund ids are given automatically
 * (wu), the account number and levels a new fund starts with, and the defaults of its cycle.
 */
public class FundCreatePropertyScreen extends FundPropertyScreen {

	protected void drawRows(Rows rows) {
		rows.addCheckRow("$<automatic_fund_id:3u>", "wu");
		rows.addWriteRow("$<P18:3u>", "Ad", 20);
		rows.addVerifyRow("$<P570:3u>", "AJ", "*FLV1");
		rows.addVerifyRow("$<P571:3u>", "AI", "*FLV2");
		rows.addVerifyRow("$<P572:3u>", "AK", "*FLV3");
		rows.addVerifyRow("$<P573:3u>", "AL", "*FLV4");
		addCycleRows(rows);
	}

	/**
	 * The defaults of a new cycle: budget, allowed percents, blocks and allowances.
	 */
	static void addCycleRows(Rows rows) {
		rows.addWriteRow("$<A26:3u>", "AA", 16);
		rows.addWriteRow("$<encumbrance_percent_allowed:3>", "AU", 5);
		rows.addWriteRow("$<expenditure_percent_allowed:3>", "An", 5);
		rows.addCheckRow("$<P113:3u>", "Af");
		rows.addCheckRow("$<block_over_expenditure:3u>", "Ao");
		rows.addCheckRow("$<P814:3u>", "Ag");
		rows.addCheckRow("$<P848:3u>", "Ah");
	}
}
