package Screens.workflows.Fundwfs;

import Wizards.workflows.Fundwfs.FundLookupState;

/**
 * The rollover of funds from one fiscal cycle (w1) to another (w2) (FundRolloverState): the
 * lookup by expression, index and library above the funds found, to be marked; after the
 * rollover, their new budgets to adjust.
 */
public class FundRolloverScreen extends FundAdjustScreen {

	protected LookupBlock createLookupBlock() {
		return new LookupBlock() {
			protected void drawCriteria() {
				addField("$<from_fiscal_cycle:3u>", "w1", 10, true);
				addField("$<to_fiscal_cycle:3u>", "w2", 10, true);
				addField("$<lookup_for:3u>", FundLookupState.SEARCHEXPR, 30, true);
				addVerify("$<lookup_by:3u>", FundLookupState.SEARCHINDEX, FundPropertyScreen.LOOKUP_INDEXES, true);
				addVerify("$<library:3u>", FundLookupState.SEARCHLIBRARY, "*LIBR", true);
			}
		};
	}
}
