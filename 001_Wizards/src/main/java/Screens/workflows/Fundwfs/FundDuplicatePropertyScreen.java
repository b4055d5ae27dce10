package Screens.workflows.Fundwfs;

/**
 * The fund duplicate properties (FundDuplicatePropertyState): whether the copy's id is given
 * automatically (wu), the id it starts with (wa), and the lookup defaults.
 */
public class FundDuplicatePropertyScreen extends FundPropertyScreen {

	protected void drawRows(Rows rows) {
		rows.addCheckRow("$<automatic_fund_id:3u>", "wu");
		rows.addWriteRow("$<new_fund_id:3u>", "wa", 20);
		rows.addLookupRows();
	}
}
