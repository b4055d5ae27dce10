package Screens.workflows.Fundwfs;

import Screens.shared.PropertyScreen;

import com.velsanix.platform.api.RadioButtonUnit;

/**
 * The screens of the fund property states: labelled rows of the folder on top (1 behavior,
 * 2 defaults, 3 helpers), most of them starting with the lookup defaults, the lookup type (wm)
 * and the index looked up by (wn) that FundLookupState.setSearchSimpleDataFromProperties reads.
 */
public abstract class FundPropertyScreen extends PropertyScreen {

	/**
	 * The lookup types, as the search type (k0) of FundLookupState takes them.
	 */
	public static final String LOOKUP_TYPES = "$<browse:u>;Browse|$<search:u>;Search|$<exact:u>;Exact";

	/**
	 * The indexes looked up by (k2): fund id, fund name, account number.
	 */
	public static final String LOOKUP_INDEXES = "+$<fund_id:u>;FID|+$<fund_name:u>;FName|+$<P18:u>;Acct";

	/**
	 * The ways a budget is adjusted (wc of a fund row, FundAdjustState and AdjustFundBudgetsState).
	 */
	public static final String ADJUST_OPTIONS = "$<add:u>;A|$<replace:u>;R|$<subtract:u>;S";

	/**
	 * The ways the adjust helper (FundAdjustOptionsHelperState) adjusts budget amounts.
	 */
	public static final String HELPER_OPTIONS = "$<replace:u>;R|$<increase_amount:u>;A|$<increase_percentage:u>;P"
		+ "|$<decrease_amount:u>;M|$<decrease_percentage:u>;D";

	protected void drawDefaults() {
		addCenterBlock(new Rows() {
			protected void drawScreen() {
				drawRows(this);
			}
		});
	}

	/**
	 * Adds the rows of the folder on top to the block.
	 */
	protected abstract void drawRows(Rows rows);

	/**
	 * Labelled rows in one group box, all of them written.
	 */
	public abstract static class Rows extends FundCompositeScreen.RowBlock {

		public void addCheckRow(String label, String code) {
			addCheck(label, code, true);
		}

		public void addWriteRow(String label, String code, int length) {
			addField(label, code, length, true);
		}

		public void addVerifyRow(String label, String code, String policy) {
			addVerify(label, code, policy, true);
		}

		public void addRadioRow(String label, String code, String choices, String first) {
			addRow(label, code, new RadioButtonUnit(choices, first, false));
		}

		/**
		 * The lookup type (wm) and the index looked up by (wn).
		 */
		public void addLookupRows() {
			addRadioRow("$<lookup_type:3u>", "wm", LOOKUP_TYPES, "Browse");
			addVerifyRow("$<lookup_by:3u>", "wn", LOOKUP_INDEXES);
		}

		/**
		 * The screen button (1) that opens the adjust helper's properties.
		 */
		public void addHelperPropertiesButton() {
			addScreenButton(1, "$<adjust_helper_properties>");
			newlineToGroupBox(getBox());
		}
	}
}
