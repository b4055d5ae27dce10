package Screens.workflows.Fundwfs;

/**
 * The fund rollover properties (FundRolloverPropertyState): the index looked up by (wn), whether
 * all funds found are selected (wh) and whether budgets are adjusted after the rollover (wa); on
 * the helpers folder whether the budget helper is shown (wj), its option (wb) and the button to
 * its properties.
 */
public class FundRolloverPropertyScreen extends FundPropertyScreen {

	protected void drawRows(Rows rows) {
		if (isTopTab(3)) {
			rows.addCheckRow("$<show_budget_helper:3u>", "wj");
			rows.addRadioRow("$<adjust:3u>", "wb", "$<same:u>;S|" + HELPER_OPTIONS, "S");
			rows.addHelperPropertiesButton();
		} else {
			rows.addVerifyRow("$<lookup_by:3u>", "wn", LOOKUP_INDEXES);
			rows.addCheckRow("$<list_all_selected:3u>", "wh");
			rows.addCheckRow("$<adjust_after_rollover:3u>", "wa");
		}
	}
}
