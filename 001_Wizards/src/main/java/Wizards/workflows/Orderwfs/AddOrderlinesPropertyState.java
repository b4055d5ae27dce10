/*
 * Edits the stored settings for adding order lines. initializeProperty copies each
 * PROP_ORDERADDORDERLINES_* property into a screen field, and finalizeProperty writes the fields
 * back to the same properties. drawPropertyScreen shows AddOrderlinesPropertyScreen.
 * handleUserAction lets the base class act first, then opens a helper child state for chosen
 * screen buttons. Field ids here map to different properties than in the ordered-items property
 * state: "wu", for instance, holds the item lookup setting here but the dispose-items setting
 * there.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.AddOrderlinesPropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

public class AddOrderlinesPropertyState extends SubroutineProperty {
	/**
	 * As in the ordered-items property state, all three flags return true without condition.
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
	public AddOrderlinesPropertyState()	{		
	}
	/**
	 * The property-to-field pairs set here must match the ones in finalizeProperty, or a setting
	 * would show without being saved, or be saved without showing.
	 */
	public void initializeProperty() {
		// Load the stored properties into the screen fields
		setSimpleData("y3", getProperty("PROP_ORDERADDORDERLINES_DISPLAY_REMOVE_ORDERLINE_D"));
		setSimpleData("zg", getProperty("PROP_ORDERADDORDERLINES_ISXNDIALOG_NS"));
		setSimpleData("y1", getProperty("PROP_ORDERADDORDERLINES_USE_QTY_MATCH_FOR_ORDMAP_S"));
		setSimpleData("yd", getProperty("PROP_ORDERADDORDERLINES_ALLOW_ITEM_LOOKUP_FLOW_S"));
		setSimpleData("yb", getProperty("PROP_ORDERADDORDERLINES_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S"));
		setSimpleData("ye", getProperty("PROP_ORDERADDORDERLINES_ALLOW_ADD_TEMP_TITLE_FLOW_S"));
		setSimpleData("y0", getProperty("PROP_ORDERADDORDERLINES_ALLOW_SKIP_ITEM_LOOKUP_S"));
		// Lookup settings come in two groups of three, "wt", "ws" and "yj" for the general lookup
		// and "wu", "wv" and "w0" for the ones whose property names contain ITEM. Keep each group
		// aligned with its counterpart in finalizeProperty.
		setSimpleData("wt", getProperty("PROP_ORDERADDORDERLINES_LKUP_RBD"));
		setSimpleData("ws", getProperty("PROP_ORDERADDORDERLINES_LKUP_TYPE_D"));
		setSimpleData("yj", getProperty("PROP_ORDERADDORDERLINES_LKUP_LIB_D"));
		setSimpleData("wu", getProperty("PROP_ORDERADDORDERLINES_LKUP_ITEM_RBD"));
		setSimpleData("wv", getProperty("PROP_ORDERADDORDERLINES_LKUP_ITEM_TYPE_D"));
		setSimpleData("w0", getProperty("PROP_ORDERADDORDERLINES_LKUP_ITEM_LIB_D"));
		setSimpleData("wc", getProperty("PROP_ORDERADDORDERLINES_DATE_READY_D"));
		setSimpleData("wj", getProperty("PROP_ORDERADDORDERLINES_LINE_NUM_COPIES_D"));
		setSimpleData("wh", getProperty("PROP_ORDERADDORDERLINES_BIB_ENTRIES_D"));
		setSimpleData("wg", getProperty("PROP_ORDERADDORDERLINES_LINE_UNIT_PRICE_D"));
		setSimpleData("wk", getProperty("PROP_ORDERADDORDERLINES_LINE_DISCOUNT_D"));
		setSimpleData("wo", getProperty("PROP_ORDERADDORDERLINES_LINE_REQ_USER_ID_D"));
		setSimpleData("wi", getProperty("PROP_ORDERADDORDERLINES_LINE_REQNO_D"));
        setSimpleData("wn", getProperty("PROP_ORDERADDORDERLINES_LINE_MULTI_PARTS_D"));
        setSimpleData("wy", getProperty("PROP_ORDERADDORDERLINES_ALLOW_LINE_DATE_MAILED_D"));
		setSimpleData("wp", getProperty("PROP_ORDERADDORDERLINES_LINE_DATE_MAILED_D"));
		setSimpleData("yi", getProperty("PROP_ORDERADDORDERLINES_LINE_SUB_PERIOD_D"));
		setSimpleData("yh", getProperty("PROP_ORDERADDORDERLINES_LINE_RENEW_DATE_D"));
		setSimpleData("yx", getProperty("PROP_ORDERADDORDERLINES_LINE_ENTER_PARTS_IN_SET_D"));
		setSimpleData("wq", getProperty("PROP_ORDERADDORDERLINES_SEGMENT_FUND_ID_D"));
		setSimpleData("wr", getProperty("PROP_ORDERADDORDERLINES_SEGMENT_HOLDING_CODE_D"));
		setSimpleData("w7", getProperty("PROP_ORDERADDORDERLINES_SEGMENT_PREPAY_D"));
		setSimpleData("w8", getProperty("PROP_ORDERADDORDERLINES_SEGMENT_RECEIVING_D"));
		setSimpleData("w9", getProperty("PROP_ORDERADDORDERLINES_SEGMENT_LOADING_D"));
		// "yz" carries the session setting and is written back under the same property in
		// finalizeProperty.
		setSimpleData("yz", getProperty("PROP_ORDERADDORDERLINES_SESSION_S"));
		setSimpleData("we", getProperty("PROP_ORDERADDORDERLINES_ADDFIRSTLINE_D"));
		setSimpleData("wm", getProperty("PROP_ORDERADDORDERLINES_SHOW_BIB_DESC_HELPER_S"));
		setSimpleData("xx", getProperty("PROP_ORDERADDORDERLINES_ORDER_REPORT_HELPER_S"));
		setSimpleData("xw", getProperty("PROP_ORDERADDORDERLINES_VIEW_ORDER_REPORT_HELPER_S"));
		setSimpleData("zt", getProperty("PROP_ORDERADDORDERLINES_RECALCULATE_HELPER_S"));
	}
	/**
	 * Writes are listed in a different order than the loads, so when adding a setting, match pairs
	 * by property name, not by position. The method always returns true and does no checks.
	 */
	protected boolean finalizeProperty() {
		setProperty("PROP_ORDERADDORDERLINES_DISPLAY_REMOVE_ORDERLINE_D", getSimpleData("y3"));
		setProperty("PROP_ORDERADDORDERLINES_ISXNDIALOG_NS", getSimpleData("zg"));
		setProperty("PROP_ORDERADDORDERLINES_USE_QTY_MATCH_FOR_ORDMAP_S", getSimpleData("y1"));
		setProperty("PROP_ORDERADDORDERLINES_ALLOW_ITEM_LOOKUP_FLOW_S", getSimpleData("yd"));
		setProperty("PROP_ORDERADDORDERLINES_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S", getSimpleData("yb"));
		setProperty("PROP_ORDERADDORDERLINES_ALLOW_ADD_TEMP_TITLE_FLOW_S", getSimpleData("ye"));
		setProperty("PROP_ORDERADDORDERLINES_ALLOW_SKIP_ITEM_LOOKUP_S", getSimpleData("y0"));
		setProperty("PROP_ORDERADDORDERLINES_LKUP_RBD", getSimpleData("wt"));
		setProperty("PROP_ORDERADDORDERLINES_LKUP_TYPE_D", getSimpleData("ws"));
		setProperty("PROP_ORDERADDORDERLINES_LKUP_LIB_D", getSimpleData("yj"));
		setProperty("PROP_ORDERADDORDERLINES_LKUP_ITEM_RBD", getSimpleData("wu"));
		setProperty("PROP_ORDERADDORDERLINES_LKUP_ITEM_TYPE_D", getSimpleData("wv"));
		setProperty("PROP_ORDERADDORDERLINES_LKUP_ITEM_LIB_D", getSimpleData("w0"));
		setProperty("PROP_ORDERADDORDERLINES_DATE_READY_D", getSimpleData("wc"));
		setProperty("PROP_ORDERADDORDERLINES_LINE_NUM_COPIES_D", getSimpleData("wj"));
		setProperty("PROP_ORDERADDORDERLINES_BIB_ENTRIES_D", getSimpleData("wh"));
		setProperty("PROP_ORDERADDORDERLINES_LINE_UNIT_PRICE_D", getSimpleData("wg"));
		setProperty("PROP_ORDERADDORDERLINES_LINE_DISCOUNT_D", getSimpleData("wk"));
		setProperty("PROP_ORDERADDORDERLINES_LINE_REQ_USER_ID_D", getSimpleData("wo"));
		setProperty("PROP_ORDERADDORDERLINES_LINE_REQNO_D", getSimpleData("wi"));
		setProperty("PROP_ORDERADDORDERLINES_LINE_MULTI_PARTS_D", getSimpleData("wn"));
        setProperty("PROP_ORDERADDORDERLINES_ALLOW_LINE_DATE_MAILED_D", getSimpleData("wy"));
        setProperty("PROP_ORDERADDORDERLINES_LINE_DATE_MAILED_D", getSimpleData("wp"));
		setProperty("PROP_ORDERADDORDERLINES_SEGMENT_FUND_ID_D", getSimpleData("wq"));
		setProperty("PROP_ORDERADDORDERLINES_SEGMENT_HOLDING_CODE_D", getSimpleData("wr"));
		setProperty("PROP_ORDERADDORDERLINES_SEGMENT_PREPAY_D", getSimpleData("w7"));
		setProperty("PROP_ORDERADDORDERLINES_SEGMENT_RECEIVING_D", getSimpleData("w8"));
		setProperty("PROP_ORDERADDORDERLINES_SEGMENT_LOADING_D", getSimpleData("w9"));
		setProperty("PROP_ORDERADDORDERLINES_SESSION_S", getSimpleData("yz"));
		// "yx" is written here and again a few lines below with the same value from the same
		// field.
		setProperty("PROP_ORDERADDORDERLINES_LINE_ENTER_PARTS_IN_SET_D", getSimpleData("yx"));
		setProperty("PROP_ORDERADDORDERLINES_LINE_SUB_PERIOD_D", getSimpleData("yi"));
		setProperty("PROP_ORDERADDORDERLINES_LINE_RENEW_DATE_D", getSimpleData("yh"));
		setProperty("PROP_ORDERADDORDERLINES_LINE_ENTER_PARTS_IN_SET_D", getSimpleData("yx"));
		setProperty("PROP_ORDERADDORDERLINES_ADDFIRSTLINE_D", getSimpleData("we"));
		setProperty("PROP_ORDERADDORDERLINES_SHOW_BIB_DESC_HELPER_S", getSimpleData("wm"));
		setProperty("PROP_ORDERADDORDERLINES_ORDER_REPORT_HELPER_S", getSimpleData("xx"));
		setProperty("PROP_ORDERADDORDERLINES_VIEW_ORDER_REPORT_HELPER_S", getSimpleData("xw"));
		setProperty("PROP_ORDERADDORDERLINES_RECALCULATE_HELPER_S", getSimpleData("zt"));
		return true;
	}
	/**
	 * The title string starts with a space, as in the ordered-items property state.
	 */
	protected void drawPropertyScreen() {
		setScreenTitle(" $<set_properties>");
		drawScreen(new AddOrderlinesPropertyScreen(), true);
	}
	/**
	 * The base class sees every action before this switch runs. Only screen-button presses are
	 * handled here, and button ids with no case do nothing.
	 */
	protected void handleUserAction(ActionObject actionObject) {
		// Base handling runs first, then helper buttons (screen button actions) open a child property
		// state for the chosen helper.
		super.handleUserAction(actionObject);
		switch(getActionType(actionObject)) {
			case ActionObject.ACTION_SCREEN_BUTTON: // '\006'
				// Saves the screen's current values into simple data before a helper child state
				// opens, so unsaved edits survive the switch.
				fetchScreenData();
				switch(getScreenButtonActionId(actionObject)) {
					case 1: // '\001'
						startChildState(new BibliographicDescriptionHelperProperty());
						break;					
					// Id 8 opens the add-temporary-title helper, 16 the Z39.50 helper, and 1024,
					// below, the order report helper.
					case 8: // '\b'
						startChildState(new AddTemporaryTitleProperty());
						break;
									case 16: // '\020'
										startChildState(new Z3950HelperProperty());
										break;

					case 1024:
						startChildState(new ProduceOrderReportProperty());
						break; 
				}
				break; 
		}
	}
}
