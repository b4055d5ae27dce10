package Screens.workflows.Fundwfs;

/**
 * The fund modify properties (FundModifyPropertyState): on the behavior folder whether the budget
 * may be adjusted (wp), on the defaults folder the lookup defaults.
 */
public class FundModifyPropertyScreen extends FundPropertyScreen {

	protected void drawRows(Rows rows) {
		if (isTopTab(1))
			rows.addCheckRow("$<adjust_budget:3u>", "wp");
		else
			rows.addLookupRows();
	}
}
