package Screens.workflows.Fundwfs;

/**
 * The adjust helper's properties (FundAdjustOptionsHelperPropertyState): the way the helper
 * adjusts budget amounts by default (wb), with the codes of FundAdjustOptionsHelperState.
 */
public class FundAdjustOptionsHelperPropertyScreen extends FundPropertyScreen {

	public FundAdjustOptionsHelperPropertyScreen() {
		includeAlwaysOption = false;
	}

	protected void drawRows(Rows rows) {
		rows.addRadioRow("$<adjust:u> $<budget_amounts_as_follows:3>", "wb", HELPER_OPTIONS, "R");
	}
}
