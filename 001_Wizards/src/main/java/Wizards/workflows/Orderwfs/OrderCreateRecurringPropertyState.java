/*
 * Edits the recurring order-create settings through a property screen. initializeProperty copies
 * each property into simple data under a short key, and finalizeProperty writes each key back to
 * the same property, so the two methods must keep identical key-to-property pairs.
 * drawPropertyScreen shows OrderCreatePropertyScreen, and handleUserAction passes the base
 * handling first, then turns screen button presses into child property states.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderCreatePropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

public class OrderCreateRecurringPropertyState extends SubroutineProperty {
	/**
	 * This and the next two presence checks each return true unconditionally, with no dependence
	 * on property values.
	 */
	public boolean isPresentDefaults() {
		return true;
	}

	public boolean isPresentHelpers() {
		return true;
	}

	public boolean isPresentBehaviors() {
		return true;
	}

	/**
	 * Loads 31 properties into simple data, one short key each; a key added here needs its
	 * matching setProperty line in finalizeProperty or edits to it are never saved.
	 */
	public void initializeProperty() {
		setSimpleData("ye", getProperty("PROP_ORDERCREATE_RECURRING_ALLOW_ADD_TEMP_TITLE_FLOW_S"));
		setSimpleData("yd", getProperty("PROP_ORDERCREATE_RECURRING_ALLOW_ITEM_LOOKUP_RBD"));
		setSimpleData("yb", getProperty("PROP_ORDERCREATE_RECURRING_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S"));
		setSimpleData("y0", getProperty("PROP_ORDERCREATE_RECURRING_ALLOW_SKIP_ITEM_LOOKUP_S"));
		setSimpleData("yg", getProperty("PROP_ORDERCREATE_RECURRING_AUTO_GENERATE_ID_S"));
		setSimpleData("y1", getProperty("PROP_ORDERCREATE_RECURRING_USE_QTY_MATCH_FOR_ORDMAP_S"));
		setSimpleData("yy", getProperty("PROP_ORDERCREATE_RECURRING_ALLOW_EXT_INFO_FLOW_S"));
		setSimpleData("zg", getProperty("PROP_ORDERCREATE_RECURRING_ISXNDIALOG_NS"));
		setSimpleData("wh", getProperty("PROP_ORDERCREATE_RECURRING_BIB_ENTRIES_D"));
		setSimpleData("wc", getProperty("PROP_ORDERCREATE_RECURRING_DATE_READY_D"));
		setSimpleData("wd", getProperty("PROP_ORDERCREATE_RECURRING_DATE_MAILED_D"));
		setSimpleData("wy", getProperty("PROP_ORDERCREATE_RECURRING_ALLOW_LINE_DATE_MAILED_D"));
		setSimpleData("wp", getProperty("PROP_ORDERCREATE_RECURRING_LINE_DATE_MAILED_D"));
		setSimpleData("wk", getProperty("PROP_ORDERCREATE_RECURRING_LINE_DISCOUNT_D"));
		setSimpleData("wn", getProperty("PROP_ORDERCREATE_RECURRING_LINE_MULTI_PARTS_D"));
		setSimpleData("wj", getProperty("PROP_ORDERCREATE_RECURRING_LINE_NUM_COPIES_D"));
		setSimpleData("yh", getProperty("PROP_ORDERCREATE_RECURRING_LINE_RENEW_DATE_D"));
		setSimpleData("wo", getProperty("PROP_ORDERCREATE_RECURRING_LINE_REQ_USER_ID_D"));
		setSimpleData("wi", getProperty("PROP_ORDERCREATE_RECURRING_LINE_REQNO_D"));
		setSimpleData("yi", getProperty("PROP_ORDERCREATE_RECURRING_LINE_SUB_PERIOD_D"));
		setSimpleData("yj", getProperty("PROP_ORDERCREATE_RECURRING_LKUP_LIBR"));
		setSimpleData("wt", getProperty("PROP_ORDERCREATE_RECURRING_LKUP_RBD"));
		setSimpleData("ws", getProperty("PROP_ORDERCREATE_RECURRING_LKUP_TYPE_D"));
		setSimpleData("wq", getProperty("PROP_ORDERCREATE_RECURRING_SEGMENT_FUND_ID_D"));
		setSimpleData("wr", getProperty("PROP_ORDERCREATE_RECURRING_SEGMENT_HOLDING_CODE_D"));
		setSimpleData("wb", getProperty("PROP_ORDERCREATE_RECURRING_TYPE_D"));
		setSimpleData("wa", getProperty("PROP_ORDERCREATE_RECURRING_VENDOR_ID_D"));
		setSimpleData("wm", getProperty("PROP_ORDERCREATE_RECURRING_SHOW_BIB_DESC_HELPER_S"));
		setSimpleData("xx", getProperty("PROP_ORDERCREATE_RECURRING_ORDER_REPORT_HELPER_S"));
		setSimpleData("xw", getProperty("PROP_ORDERCREATE_RECURRING_VIEW_ORDER_REPORT_HELPER_S"));
		setSimpleData("zt", getProperty("PROP_ORDERCREATE_RECURRING_RECALCULATE_HELPER_S"));
	}

	/**
	 * Writes back the same 31 key-to-property pairs that initializeProperty loads. The order
	 * differs in places, such as LKUP_LIBR and the segment entries, but each pairing is unchanged.
	 * It always returns true, whatever the values are.
	 */
	protected boolean finalizeProperty() {
		setProperty("PROP_ORDERCREATE_RECURRING_ALLOW_ADD_TEMP_TITLE_FLOW_S", getSimpleData("ye"));
		setProperty("PROP_ORDERCREATE_RECURRING_ALLOW_ITEM_LOOKUP_RBD", getSimpleData("yd"));
		setProperty("PROP_ORDERCREATE_RECURRING_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S", getSimpleData("yb"));
		setProperty("PROP_ORDERCREATE_RECURRING_ALLOW_SKIP_ITEM_LOOKUP_S", getSimpleData("y0"));
		setProperty("PROP_ORDERCREATE_RECURRING_AUTO_GENERATE_ID_S", getSimpleData("yg"));
		setProperty("PROP_ORDERCREATE_RECURRING_USE_QTY_MATCH_FOR_ORDMAP_S", getSimpleData("y1"));
		setProperty("PROP_ORDERCREATE_RECURRING_ALLOW_EXT_INFO_FLOW_S", getSimpleData("yy"));
		setProperty("PROP_ORDERCREATE_RECURRING_ISXNDIALOG_NS", getSimpleData("zg"));
		setProperty("PROP_ORDERCREATE_RECURRING_BIB_ENTRIES_D", getSimpleData("wh"));
		setProperty("PROP_ORDERCREATE_RECURRING_DATE_READY_D", getSimpleData("wc"));
		setProperty("PROP_ORDERCREATE_RECURRING_DATE_MAILED_D", getSimpleData("wd"));
		setProperty("PROP_ORDERCREATE_RECURRING_ALLOW_LINE_DATE_MAILED_D", getSimpleData("wy"));
		setProperty("PROP_ORDERCREATE_RECURRING_LINE_DATE_MAILED_D", getSimpleData("wp"));
		setProperty("PROP_ORDERCREATE_RECURRING_LINE_DISCOUNT_D", getSimpleData("wk"));
		setProperty("PROP_ORDERCREATE_RECURRING_LINE_MULTI_PARTS_D", getSimpleData("wn"));
		setProperty("PROP_ORDERCREATE_RECURRING_LINE_NUM_COPIES_D", getSimpleData("wj"));
		setProperty("PROP_ORDERCREATE_RECURRING_LINE_RENEW_DATE_D", getSimpleData("yh"));
		setProperty("PROP_ORDERCREATE_RECURRING_LINE_REQ_USER_ID_D", getSimpleData("wo"));
		setProperty("PROP_ORDERCREATE_RECURRING_LINE_REQNO_D", getSimpleData("wi"));
		setProperty("PROP_ORDERCREATE_RECURRING_LINE_SUB_PERIOD_D", getSimpleData("yi"));
		setProperty("PROP_ORDERCREATE_RECURRING_LKUP_RBD", getSimpleData("wt"));
		setProperty("PROP_ORDERCREATE_RECURRING_LKUP_TYPE_D", getSimpleData("ws"));
		setProperty("PROP_ORDERCREATE_RECURRING_LKUP_LIBR", getSimpleData("yj"));
		setProperty("PROP_ORDERCREATE_RECURRING_TYPE_D", getSimpleData("wb"));
		setProperty("PROP_ORDERCREATE_RECURRING_VENDOR_ID_D", getSimpleData("wa"));
		setProperty("PROP_ORDERCREATE_RECURRING_SEGMENT_FUND_ID_D", getSimpleData("wq"));
		setProperty("PROP_ORDERCREATE_RECURRING_SEGMENT_HOLDING_CODE_D", getSimpleData("wr"));
		setProperty("PROP_ORDERCREATE_RECURRING_SHOW_BIB_DESC_HELPER_S", getSimpleData("wm"));
		setProperty("PROP_ORDERCREATE_RECURRING_ORDER_REPORT_HELPER_S", getSimpleData("xx"));
		setProperty("PROP_ORDERCREATE_RECURRING_VIEW_ORDER_REPORT_HELPER_S", getSimpleData("xw"));
		setProperty("PROP_ORDERCREATE_RECURRING_RECALCULATE_HELPER_S", getSimpleData("zt"));
		return true;
	}

	/**
	 * The 3 given to the screen is the same number OrderCreateRecurringState passes first to its
	 * parent constructor.
	 */
	protected void drawPropertyScreen() {
		setScreenTitle(" $<set_properties>");
		drawScreen(new OrderCreatePropertyScreen(3), true);
	}

	/**
	 * The base class handles the action first; only screen button actions get the extra handling
	 * below.
	 */
	protected void handleUserAction(ActionObject action) {
		super.handleUserAction(action);

		switch (getActionType(action)) {
		case ActionObject.ACTION_SCREEN_BUTTON: {
			// Pulls the current screen values into simple data before the button id is checked, so
			// those values are stored for every button, including ids that start no child.
			fetchScreenData();
			switch (getScreenButtonActionId(action)) {
			// Button 1 opens the bibliographic description helper, 8 adds a temporary title, 16
			// opens the Z3950 helper and 1024 produces an order report. Any other id only fetches
			// screen data.
			case 1: {
				startChildState(new BibliographicDescriptionHelperProperty());
				break;
			}
			case 8: {
				startChildState(new AddTemporaryTitleProperty());
				break;
			}
			case 16: {
				startChildState(new Z3950HelperProperty());
				break;
			} case 1024: {
				startChildState(new ProduceOrderReportProperty());
				
			}
		
			}
			break;
		}

		}

	}
}
