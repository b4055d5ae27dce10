package Screens.workflows.Fundwfs;

/**
 * The fund remove properties (FundRemovePropertyState): whether all the fund's cycles or the
 * selected ones are removed (wo), and the lookup defaults.
 */
public class FundRemovePropertyScreen extends FundPropertyScreen {

	protected void drawRows(Rows rows) {
		rows.addRadioRow("$<remove:3u>", "wo", "$<remove_all_cycles:u>;A|$<remove_selected_cycles:u>;S", "A");
		rows.addLookupRows();
	}
}
