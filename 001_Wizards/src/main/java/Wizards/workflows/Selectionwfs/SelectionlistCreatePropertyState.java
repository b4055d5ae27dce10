/*
 * Copies the selection-list-create properties into simple data under two-character keys, draws the
 * property screen, and writes the same keys back to the properties. initializeProperty and
 * finalizeProperty pair each property name with one key, so the two lists must stay matched. If a
 * key is renamed in only one of the two methods, the round trip for that property breaks.
 * drawPropertyScreen sets the title and draws a SelectionlistCreatePropertyScreen.
 */
package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.SelectionlistCreatePropertyScreen;

/**
 * Overrides three hooks of SelectionlistPropertyState, one each for loading, saving and drawing.
 */
public class SelectionlistCreatePropertyState extends SelectionlistPropertyState {

	// bring in the data
	@Override
	public void initializeProperty(){
		 // Each line copies one property value into simple data under a two-character key;
		 // finalizeProperty must use the same key with the same property name.
		 setSimpleData("yb", getProperty("PROP_SELECTLISTCREATE_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S"));
		 setSimpleData("ye", getProperty("PROP_SELECTLISTCREATE_ALLOW_ADD_TEMP_TITLE_FLOW_S"));
		 setSimpleData("yg", getProperty("PROP_SELECTLISTCREATE_AUTO_GENERATE_ID_S"));
		 setSimpleData("yh", getProperty("PROP_SELECTLISTCREATE_PROMPT_SELECTOR_NS"));
		 // PROP_SELECTLISTCREATE_ISXNDIALOG_NS is read twice, into ys here and into zg two lines
		 // down, so both keys start out with the same value.
		 setSimpleData("ys", getProperty("PROP_SELECTLISTCREATE_ISXNDIALOG_NS"));
		 setSimpleData("y1", getProperty("PROP_SELECTLISTCREATE_USE_SEGMENTS_TEMPLATE_S"));
		 setSimpleData("zg", getProperty("PROP_SELECTLISTCREATE_ISXNDIALOG_NS"));
		 setSimpleData("wa", getProperty("PROP_SELECTLISTCREATE_LINE_VENDOR_D"));
		 setSimpleData("wb", getProperty("PROP_SELECTLISTCREATE_STATUS_D"));
		 setSimpleData("wc", getProperty("PROP_SELECTLISTCREATE_LCAT1_D"));
		 setSimpleData("wd", getProperty("PROP_SELECTLISTCREATE_LCAT2_D"));	 
		 setSimpleData("we", getProperty("PROP_SELECTLISTCREATE_CUTOFF_DATE_D"));	 
		 setSimpleData("wg", getProperty("PROP_SELECTLISTCREATE_LINE_UNIT_PRICE_D"));
		 setSimpleData("wh", getProperty("PROP_SELECTLISTCREATE_BIB_ENTRIES_D"));
		 setSimpleData("wi", getProperty("PROP_SELECTLISTCREATE_LINE_REQNO_D"));
		 setSimpleData("wj", getProperty("PROP_SELECTLISTCREATE_LINE_CURRENCY_D"));
		 setSimpleData("wk", getProperty("PROP_SELECTLISTCREATE_LINE_DISCOUNT_D"));
		 setSimpleData("wn", getProperty("PROP_SELECTLISTCREATE_LINE_MULTI_PARTS_D"));
		 setSimpleData("wp", getProperty("PROP_SELECTLISTCREATE_LINE_BINDING_D"));
		 // The keys are not in alphabetical order (ym sits among the w keys), so when editing,
		 // match pairs by property name rather than by position.
		 setSimpleData("ym", getProperty("PROP_SELECTLISTCREATE_DECISION_D"));
		 setSimpleData("wq", getProperty("PROP_SELECTLISTCREATE_DECISION_FUND_ID_D"));
		 setSimpleData("wr", getProperty("PROP_SELECTLISTCREATE_DECISION_HOLDING_CODE_D"));	 
		 setSimpleData("yn", getProperty("PROP_SELECTLISTCREATE_QUANTITY_D"));
		 setSimpleData("yk", getProperty("PROP_SELECTLISTCREATE_SELECTOR_D"));
		 setSimpleData("wu", getProperty("PROP_SELECTLISTCREATE_CATLKUP_TYPE_D"));
		 setSimpleData("wv", getProperty("PROP_SELECTLISTCREATE_CATLKUP_RBD"));
		 setSimpleData("yj", getProperty("PROP_SELECTLISTCREATE_LKUP_LIBR_D"));		 		 
		 setSimpleData("w4", getProperty("PROP_SELECTLISTCREATE_SHOW_FIND_HLDC_HELPER_S"));
		 setSimpleData("wm", getProperty("PROP_SELECTLISTCREATE_SHOW_BIB_DESC_HELPER_S"));
		 setSimpleData("yf", getProperty("PROP_SELECTLISTCREATE_SHOW_ITEM_LOOKUP_HELPER_S"));	
	}
	
	// send the data on
	@Override
	protected boolean finalizeProperty(){
		 // Writes each key back to the property it was read from, in the same order as
		 // initializeProperty.
		 setProperty("PROP_SELECTLISTCREATE_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S", getSimpleData("yb"));
		 setProperty("PROP_SELECTLISTCREATE_ALLOW_ADD_TEMP_TITLE_FLOW_S", getSimpleData("ye"));
		 setProperty("PROP_SELECTLISTCREATE_AUTO_GENERATE_ID_S", getSimpleData("yg"));
		 setProperty("PROP_SELECTLISTCREATE_PROMPT_SELECTOR_NS", getSimpleData("yh"));
		 // Both ys and zg are written to PROP_SELECTLISTCREATE_ISXNDIALOG_NS, and the zg write two
		 // lines below comes last; for example, ys = Y and zg = N leaves the property at N.
		 setProperty("PROP_SELECTLISTCREATE_ISXNDIALOG_NS", getSimpleData("ys"));
		 setProperty("PROP_SELECTLISTCREATE_USE_SEGMENTS_TEMPLATE_S", getSimpleData("y1"));
		 setProperty("PROP_SELECTLISTCREATE_ISXNDIALOG_NS", getSimpleData("zg"));
		 setProperty("PROP_SELECTLISTCREATE_LINE_VENDOR_D", getSimpleData("wa"));
		 setProperty("PROP_SELECTLISTCREATE_STATUS_D", getSimpleData("wb"));
		 setProperty("PROP_SELECTLISTCREATE_LCAT1_D", getSimpleData("wc"));
		 setProperty("PROP_SELECTLISTCREATE_LCAT2_D", getSimpleData("wd"));	 
		 setProperty("PROP_SELECTLISTCREATE_CUTOFF_DATE_D", getSimpleData("we"));	 
		 setProperty("PROP_SELECTLISTCREATE_LINE_UNIT_PRICE_D", getSimpleData("wg"));
		 setProperty("PROP_SELECTLISTCREATE_BIB_ENTRIES_D", getSimpleData("wh"));
		 setProperty("PROP_SELECTLISTCREATE_LINE_REQNO_D", getSimpleData("wi"));
		 setProperty("PROP_SELECTLISTCREATE_LINE_CURRENCY_D", getSimpleData("wj"));
		 setProperty("PROP_SELECTLISTCREATE_LINE_DISCOUNT_D", getSimpleData("wk"));
		 setProperty("PROP_SELECTLISTCREATE_LINE_MULTI_PARTS_D", getSimpleData("wn"));
		 setProperty("PROP_SELECTLISTCREATE_LINE_BINDING_D", getSimpleData("wp"));
		 setProperty("PROP_SELECTLISTCREATE_DECISION_D", getSimpleData("ym"));
		 setProperty("PROP_SELECTLISTCREATE_DECISION_FUND_ID_D", getSimpleData("wq"));
		 setProperty("PROP_SELECTLISTCREATE_DECISION_HOLDING_CODE_D", getSimpleData("wr"));	 
		 setProperty("PROP_SELECTLISTCREATE_QUANTITY_D", getSimpleData("yn"));
		 setProperty("PROP_SELECTLISTCREATE_SELECTOR_D", getSimpleData("yk"));
		 setProperty("PROP_SELECTLISTCREATE_CATLKUP_TYPE_D", getSimpleData("wu"));
		 setProperty("PROP_SELECTLISTCREATE_CATLKUP_RBD", getSimpleData("wv"));
		 setProperty("PROP_SELECTLISTCREATE_LKUP_LIBR_D", getSimpleData("yj"));		 		 
		 setProperty("PROP_SELECTLISTCREATE_SHOW_FIND_HLDC_HELPER_S", getSimpleData("w4"));
		 setProperty("PROP_SELECTLISTCREATE_SHOW_BIB_DESC_HELPER_S", getSimpleData("wm"));
		 setProperty("PROP_SELECTLISTCREATE_SHOW_ITEM_LOOKUP_HELPER_S", getSimpleData("yf"));	  
		
		// Always returns true; no value is checked before the writes above.
		return true;
	}

	// draw the screen
	@Override
	protected void drawPropertyScreen(){
		setScreenTitle(" $<set_properties>");
		// Builds a new SelectionlistCreatePropertyScreen on every call and passes true as
		// drawScreen's second argument.
		drawScreen( new SelectionlistCreatePropertyScreen(), true);
	}
}
