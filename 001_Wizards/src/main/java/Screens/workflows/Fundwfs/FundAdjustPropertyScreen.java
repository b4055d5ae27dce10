package Screens.workflows.Fundwfs;

/**
 * The fund adjust properties (FundAdjustPropertyState): the lookup defaults, whether all funds
 * found are selected (wh), the adjust option (wa) and whether each fund is reviewed (wi); on the
 * helpers folder whether the budget helper is shown (wj) and the button to its properties.
 */
public class FundAdjustPropertyScreen extends FundPropertyScreen {

	protected void drawRows(Rows rows) {
		if (isTopTab(3)) {
			rows.addCheckRow("$<show_budget_helper:3u>", "wj");
			rows.addHelperPropertiesButton();
		} else {
			rows.addLookupRows();
			rows.addCheckRow("$<list_all_selected:3u>", "wh");
			rows.addRadioRow("$<adjust:3u>", "wa", ADJUST_OPTIONS, "R");
			rows.addCheckRow("$<review_individual_funds:3u>", "wi");
		}
	}
}
