package Screens.workflows.Fundwfs;

import Screens.shared.PropertyScreen;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GraphicsUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;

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
	 * Labelled rows in one group box.
	 */
	public abstract static class Rows extends ScreenBlock {

		private GroupBoxUnit box = null;

		private GroupBoxUnit box() {
			if (box == null) {
				box = createGroupBox(null, 3);
				setAnchorGroupBox(box, 17);
				addGroupBox(box);
			}
			return box;
		}

		/**
		 * The unit, bound to the datacode, after its label on its own row.
		 */
		public void addRow(String label, String code, GraphicsUnit unit) {
			addLabeledComponentToGroupBox(box(), label, 17, null, code, unit);
			newlineToGroupBox(box());
		}

		public void addCheckRow(String label, String code) {
			addRow(label, code, new CheckBoxUnit("N"));
		}

		public void addWriteRow(String label, String code, int length) {
			addRow(label, code, new WriteFieldUnit(length, length));
		}

		public void addVerifyRow(String label, String code, String policy) {
			addRow(label, code, new VerifyFieldUnit(stack, policy, 10));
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
			ButtonUnit button = createButtonInGroupBox(box(), 1, "$<adjust_helper_properties>");
			addButton(button);
			newlineToGroupBox(box());
		}
	}
}
