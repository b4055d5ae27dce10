/*
 * Lets staff edit the stored defaults for basic firm-order creation on a property screen.
 * initializeProperty copies each PROP_ORDERCREATE_FIRM_ property into a short screen data key,
 * drawPropertyScreen shows OrderCreatePropertyScreen, and finalizeProperty copies every key back
 * into the same property. A button press on the screen first pulls the screen values into the
 * data, then opens one of four helper property states as a child state. OrderCreateBasicState
 * reads several of these properties when it sets order defaults, picks the lookup options and adds
 * report helpers.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderCreatePropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

/**
 * Overrides hooks of SubroutineProperty; the superclass, not this class, decides when the
 * initialize, draw, action and finalize methods below are called.
 */
public class OrderCreateBasicPropertyState extends SubroutineProperty
{

	public OrderCreateBasicPropertyState()
	{
	}

	
	/**
	 * Each of the three isPresent methods returns true with no condition, so this state answers
	 * yes to every such query from its superclass.
	 */
	public boolean isPresentDefaults()
	{
		return true;
	}
	
	public boolean isPresentHelpers()
	{
		return true;
	}
	
	public boolean isPresentBehaviors()
	{
		return true;
	}
	
	/**
 	 * Copies the stored property values into the screen data
 	 * before the property screen is drawn.
 	 */
	public void initializeProperty()
	{
		// Each of the 33 keys set here is read back in finalizeProperty into the same property
		// name. Adding a property therefore needs a matching line in both methods: a key set on
		// only one side is either shown but never saved, or saved but never shown.
		setSimpleData("yg", getProperty("PROP_ORDERCREATE_FIRM_AUTO_GENERATE_ID_S"));
		setSimpleData("y1", getProperty("PROP_ORDERCREATE_FIRM_USE_QTY_MATCH_FOR_ORDMAP_S"));
		setSimpleData("yd", getProperty("PROP_ORDERCREATE_FIRM_ALLOW_ITEM_LOOKUP_RBD"));
		setSimpleData("yb", getProperty("PROP_ORDERCREATE_FIRM_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S"));
		setSimpleData("ye", getProperty("PROP_ORDERCREATE_FIRM_ALLOW_ADD_TEMP_TITLE_FLOW_S"));
		setSimpleData("y0", getProperty("PROP_ORDERCREATE_FIRM_ALLOW_SKIP_ITEM_LOOKUP_S"));
		setSimpleData("yy", getProperty("PROP_ORDERCREATE_FIRM_ALLOW_EXT_INFO_FLOW_S"));
		setSimpleData("zg", getProperty("PROP_ORDERCREATE_FIRM_ISXNDIALOG_NS"));
		setSimpleData("wt", getProperty("PROP_ORDERCREATE_FIRM_LKUP_RBD"));
		setSimpleData("ws", getProperty("PROP_ORDERCREATE_FIRM_LKUP_TYPE_D"));
		setSimpleData("yj", getProperty("PROP_ORDERCREATE_FIRM_LKUP_LIBR"));
		setSimpleData("wa", getProperty("PROP_ORDERCREATE_FIRM_VENDOR_ID_D"));
		setSimpleData("wb", getProperty("PROP_ORDERCREATE_FIRM_TYPE_D"));
		setSimpleData("wc", getProperty("PROP_ORDERCREATE_FIRM_DATE_READY_D"));
		// The key wy holds the allow flag and wp holds the line date mailed; they are separate
		// keys even though both properties concern the date mailed.
		setSimpleData("wy", getProperty("PROP_ORDERCREATE_FIRM_ALLOW_LINE_DATE_MAILED_D"));
		setSimpleData("wd", getProperty("PROP_ORDERCREATE_FIRM_DATE_MAILED_D"));
		setSimpleData("wj", getProperty("PROP_ORDERCREATE_FIRM_LINE_NUM_COPIES_D"));
		setSimpleData("wh", getProperty("PROP_ORDERCREATE_FIRM_BIB_ENTRIES_D"));
		setSimpleData("wg", getProperty("PROP_ORDERCREATE_FIRM_LINE_UNIT_PRICE_D"));
		setSimpleData("wk", getProperty("PROP_ORDERCREATE_FIRM_LINE_DISCOUNT_D"));
		setSimpleData("wo", getProperty("PROP_ORDERCREATE_FIRM_LINE_REQ_USER_ID_D"));
		setSimpleData("wi", getProperty("PROP_ORDERCREATE_FIRM_LINE_REQNO_D"));
		setSimpleData("wn", getProperty("PROP_ORDERCREATE_FIRM_LINE_MULTI_PARTS_D"));
		setSimpleData("wp", getProperty("PROP_ORDERCREATE_FIRM_LINE_DATE_MAILED_D"));
		setSimpleData("wq", getProperty("PROP_ORDERCREATE_FIRM_SEGMENT_FUND_ID_D"));
		setSimpleData("wr", getProperty("PROP_ORDERCREATE_FIRM_SEGMENT_HOLDING_CODE_D"));
		setSimpleData("w7", getProperty("PROP_ORDERCREATE_FIRM_SEGMENT_PREPAY_D"));
		setSimpleData("w8", getProperty("PROP_ORDERCREATE_FIRM_SEGMENT_RECEIVING_D"));
		setSimpleData("w9", getProperty("PROP_ORDERCREATE_FIRM_SEGMENT_LOADING_D"));
		setSimpleData("wm", getProperty("PROP_ORDERCREATE_FIRM_SHOW_BIB_DESC_HELPER_S"));
		setSimpleData("xx", getProperty("PROP_ORDERCREATE_FIRM_ORDER_REPORT_HELPER_S"));
		setSimpleData("xw", getProperty("PROP_ORDERCREATE_FIRM_VIEW_ORDER_REPORT_HELPER_S"));
                setSimpleData("zt", getProperty("PROP_ORDERCREATE_FIRM_RECALCULATE_HELPER_S"));
		
	}
	
	/**
 	 * Override the finalize property Method.
 	 * This method takes all the values from the screen and stores them in their 
 	 * respective properties.
 	 */
	protected boolean finalizeProperty()
	{
		// Reverses initializeProperty pair by pair with the same key for each property, so a value
		// the user leaves untouched is written back unchanged.
		setProperty("PROP_ORDERCREATE_FIRM_AUTO_GENERATE_ID_S", getSimpleData("yg"));
		setProperty("PROP_ORDERCREATE_FIRM_USE_QTY_MATCH_FOR_ORDMAP_S", getSimpleData("y1"));
		setProperty("PROP_ORDERCREATE_FIRM_ALLOW_ITEM_LOOKUP_RBD", getSimpleData("yd"));
		setProperty("PROP_ORDERCREATE_FIRM_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S", getSimpleData("yb"));
		setProperty("PROP_ORDERCREATE_FIRM_ALLOW_ADD_TEMP_TITLE_FLOW_S", getSimpleData("ye"));
		setProperty("PROP_ORDERCREATE_FIRM_ALLOW_SKIP_ITEM_LOOKUP_S", getSimpleData("y0"));
		setProperty("PROP_ORDERCREATE_FIRM_ALLOW_EXT_INFO_FLOW_S", getSimpleData("yy"));
		setProperty("PROP_ORDERCREATE_FIRM_ISXNDIALOG_NS", getSimpleData("zg"));
		setProperty("PROP_ORDERCREATE_FIRM_LKUP_RBD", getSimpleData("wt"));
		setProperty("PROP_ORDERCREATE_FIRM_LKUP_TYPE_D", getSimpleData("ws"));
		setProperty("PROP_ORDERCREATE_FIRM_LKUP_LIBR", getSimpleData("yj"));
		setProperty("PROP_ORDERCREATE_FIRM_VENDOR_ID_D", getSimpleData("wa"));
		setProperty("PROP_ORDERCREATE_FIRM_TYPE_D", getSimpleData("wb"));
		setProperty("PROP_ORDERCREATE_FIRM_DATE_READY_D", getSimpleData("wc"));
		setProperty("PROP_ORDERCREATE_FIRM_ALLOW_LINE_DATE_MAILED_D", getSimpleData("wy"));
		setProperty("PROP_ORDERCREATE_FIRM_DATE_MAILED_D", getSimpleData("wd"));
		setProperty("PROP_ORDERCREATE_FIRM_LINE_NUM_COPIES_D", getSimpleData("wj"));
		setProperty("PROP_ORDERCREATE_FIRM_BIB_ENTRIES_D", getSimpleData("wh"));
		setProperty("PROP_ORDERCREATE_FIRM_LINE_UNIT_PRICE_D", getSimpleData("wg"));
		setProperty("PROP_ORDERCREATE_FIRM_LINE_DISCOUNT_D", getSimpleData("wk"));
		setProperty("PROP_ORDERCREATE_FIRM_LINE_REQ_USER_ID_D", getSimpleData("wo"));
		setProperty("PROP_ORDERCREATE_FIRM_LINE_REQNO_D", getSimpleData("wi"));
		setProperty("PROP_ORDERCREATE_FIRM_LINE_MULTI_PARTS_D", getSimpleData("wn"));
		setProperty("PROP_ORDERCREATE_FIRM_LINE_DATE_MAILED_D", getSimpleData("wp"));
		setProperty("PROP_ORDERCREATE_FIRM_SEGMENT_FUND_ID_D", getSimpleData("wq"));
		setProperty("PROP_ORDERCREATE_FIRM_SEGMENT_HOLDING_CODE_D", getSimpleData("wr"));
		setProperty("PROP_ORDERCREATE_FIRM_SEGMENT_PREPAY_D", getSimpleData("w7"));
		setProperty("PROP_ORDERCREATE_FIRM_SEGMENT_RECEIVING_D", getSimpleData("w8"));
		setProperty("PROP_ORDERCREATE_FIRM_SEGMENT_LOADING_D", getSimpleData("w9"));
		setProperty("PROP_ORDERCREATE_FIRM_SHOW_BIB_DESC_HELPER_S", getSimpleData("wm"));
		setProperty("PROP_ORDERCREATE_FIRM_ORDER_REPORT_HELPER_S", getSimpleData("xx"));
		setProperty("PROP_ORDERCREATE_FIRM_VIEW_ORDER_REPORT_HELPER_S", getSimpleData("xw"));
                setProperty("PROP_ORDERCREATE_FIRM_RECALCULATE_HELPER_S", getSimpleData("zt"));
		// Returns true without checking any value, so every property is stored as entered.
		return true;
	}
	
	
	/**
 	 * Draws the main property screen. This is the first screen seen by the user
 	 * when this state is launched.
 	 */
	protected void drawPropertyScreen() 
	{
		setScreenTitle(" $<set_properties>");
		drawScreen(new OrderCreatePropertyScreen(1), true);
		
	}

	/**
	 * Handles button actions on the property screen by fetching the screen data
	 * and starting the matching helper property state.
	 */
	protected void handleUserAction(ActionObject action) 
	{
		// The superclass sees every action first. Only screen button actions (button presses) are handled
		// further here.
		super.handleUserAction( action );
		// Only screen button actions get further handling; any other action type is left to the
		// superclass call above.
		switch (getActionType(action))
		{
		case ActionObject.ACTION_SCREEN_BUTTON:
			// Pulls the current screen values into the data before a helper opens, so edits made
			// so far are already held in the data while the child state runs and when
			// finalizeProperty later reads them.
			fetchScreenData();
			
			// The handled button ids are 1, 8, 16 and 1024; any other id matches no case and the
			// press does nothing beyond the fetch. For example, pressing id 16 fetches the data
			// and then starts Z3950HelperProperty as a child state.
			switch (getScreenButtonActionId(action))
			{
			case 1:
				startChildState(new BibliographicDescriptionHelperProperty());
			break;
		 
			case 8:
				startChildState(new AddTemporaryTitleProperty());
			break;
		
			case 16:
				startChildState(new Z3950HelperProperty());
			break;
		
			case 1024:
				startChildState(new ProduceOrderReportProperty());
			break;
			
			}
		}
		
	}
	
	
}
