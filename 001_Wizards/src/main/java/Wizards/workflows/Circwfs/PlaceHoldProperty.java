package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PlaceHoldPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * The Hold/Request property will allow you to define default values for the Hold/Request Wizard.
 * To make a user admin property, select the plus symbol on the admin properties hold/request property
 * and press enter. The Hold/Request Property will display items used in the Hold Wizard.
 */

public class PlaceHoldProperty extends SubroutineProperty
{
	//*** Constructors (PlaceHoldProperty) ...

	/// 
	/**
	* Constructor for the Hold Wizard property state.
	* @param parent_state The StateObject that called the property state.
	*/
	public PlaceHoldProperty(StateObject parent_state)
	{
		// No local properties.
	}

	//*** Public Methods (PlaceHoldProperty) ...

	///
	/**
	* This method is called to set the default values for the properties.
 	*/
	public void initializeProperty()
	{
		// Each screen code set here is written back under the same property name in
		// finalizeProperty. A new field needs a line in both methods with the same code, or it
		// will show on screen but never be saved.
		setSimpleData("wm", getProperty("PROP_HOLDPLACE_USERLOOKUP_H"));
		setSimpleData("wd", getProperty("PROP_HOLDPLACE_USERDISP_H"));
		setSimpleData("wy", getProperty("PROP_HOLDPLACE_USERLOSTCARD_H"));
		setSimpleData("wt", getProperty("PROP_HOLDPLACE_USERREG_H"));
		setSimpleData("wa", getProperty("PROP_HOLDPLACE_RENEWUSER_H"));
		setSimpleData("wv", getProperty("PROP_HOLDPLACE_PAYBILL_H"));
		setSimpleData("wu", getProperty("PROP_HOLDPLACE_CONFADDR_H"));
		setSimpleData("wn", getProperty("PROP_HOLDPLACE_ITEMLOOKUP_H"));
		setSimpleData("wb", getProperty("PROP_HOLDPLACE_BARCODE_H"));
		setSimpleData("wl", getProperty("PROP_HOLDPLACE_USERALERTS_H"));
		// "zl" depends on "wm": the action handler forces it to "N" whenever "wm" is "N".
		setSimpleData("zl", getProperty("PROP_HOLDPLACE_LOOKUP_FIRST"));	
		setSimpleData("wf", getProperty("PROP_HOLDPLACE_CLEAR_ITEM_S"));
		setSimpleData("wq", getProperty("PROP_HOLDPLACE_LEVEL_S"));
		setSimpleData("wh", getProperty("PROP_HOLDPLACE_RANGE_S"));
		setSimpleData("ws", getProperty("PROP_HOLDPLACE_RECALL_S"));
		setSimpleData("wi", getProperty("PROP_HOLDPLACE_RESERVE_S"));
		setSimpleData("wj", getProperty("PROP_HOLDPLACE_FIRST_S"));
		setSimpleData("wx", getProperty("PROP_HOLDPLACE_PAYBILL_NS"));	
		setSimpleData("wz", getProperty("PROP_HOLDPLACE_RESERVE_D"));
		setSimpleData("wc", getProperty("PROP_HOLDPLACE_USER_PICKUP_S"));
		setSimpleData("we", getProperty("PROP_HOLDPLACE_DISP_SUSP_DATES_S"));
		setSimpleData("w1", getProperty("PROP_DSP_MAIL_FLAG"));
		setSimpleData("w2", getProperty("PROP_DSP_DELIVERY_SERVICE"));
		setSimpleData("w3", getProperty("PROP_DSP_SHIPPING_COSTS"));
		setSimpleData("wp", getProperty("PROP_HOLDPLACE_LEVEL_D"));
		setSimpleData("wk", getProperty("PROP_HOLDPLACE_RANGE_D"));
		setSimpleData("wr", getProperty("PROP_HOLDPLACE_RECALL_D"));
		setSimpleData("bq", getProperty("PROP_HOLDPLACE_MAILSRV_D"));
	}

	//*** Protected Methods (PlaceHoldProperty) ...

	///
	/**
	* This method is called to draw the property screen.
 	*/
	protected void drawPropertyScreen()
	{
		setScreenTitle("$<set_properties>");
		drawScreen(new PlaceHoldPropertyScreen(), true);
	}

	///
	/**
	* This method is called when a properties wizard is exited.
 	* @return True to allow the wizard to continue, false to inhibit the exit.
 	*/
	protected boolean finalizeProperty()
	{
		// These pairs mirror initializeProperty. The order differs slightly, which does no harm
		// because each pair is independent.
		setProperty("PROP_HOLDPLACE_USERLOOKUP_H", getSimpleData("wm"));
		setProperty("PROP_HOLDPLACE_USERDISP_H", getSimpleData("wd"));
		setProperty("PROP_HOLDPLACE_USERLOSTCARD_H", getSimpleData("wy"));
		setProperty("PROP_HOLDPLACE_USERREG_H", getSimpleData("wt"));
		setProperty("PROP_HOLDPLACE_RENEWUSER_H", getSimpleData("wa"));
		setProperty("PROP_HOLDPLACE_PAYBILL_H", getSimpleData("wv"));
		setProperty("PROP_HOLDPLACE_CONFADDR_H", getSimpleData("wu"));
		setProperty("PROP_HOLDPLACE_ITEMLOOKUP_H", getSimpleData("wn"));
		setProperty("PROP_HOLDPLACE_BARCODE_H", getSimpleData("wb"));
		setProperty("PROP_HOLDPLACE_LOOKUP_FIRST", getSimpleData("zl"));
		setProperty("PROP_HOLDPLACE_USERALERTS_H", getSimpleData("wl"));
		setProperty("PROP_HOLDPLACE_CLEAR_ITEM_S", getSimpleData("wf"));
		setProperty("PROP_HOLDPLACE_LEVEL_S", getSimpleData("wq"));
		setProperty("PROP_HOLDPLACE_RANGE_S", getSimpleData("wh"));
		setProperty("PROP_HOLDPLACE_RECALL_S", getSimpleData("ws"));
		setProperty("PROP_HOLDPLACE_RESERVE_S", getSimpleData("wi"));
		setProperty("PROP_HOLDPLACE_FIRST_S", getSimpleData("wj"));
		setProperty("PROP_HOLDPLACE_PAYBILL_NS", getSimpleData("wx"));
		setProperty("PROP_HOLDPLACE_RESERVE_D", getSimpleData("wz"));
		setProperty("PROP_HOLDPLACE_USER_PICKUP_S", getSimpleData("wc"));
		setProperty("PROP_HOLDPLACE_DISP_SUSP_DATES_S", getSimpleData("we"));
		setProperty("PROP_DSP_MAIL_FLAG", getSimpleData("w1"));
		setProperty("PROP_DSP_DELIVERY_SERVICE", getSimpleData("w2"));
		setProperty("PROP_DSP_SHIPPING_COSTS", getSimpleData("w3"));
		setProperty("PROP_HOLDPLACE_LEVEL_D", getSimpleData("wp"));
		setProperty("PROP_HOLDPLACE_RANGE_D", getSimpleData("wk"));
		setProperty("PROP_HOLDPLACE_RECALL_D", getSimpleData("wr"));
		setProperty("PROP_HOLDPLACE_MAILSRV_D", getSimpleData("bq"));
		// Always true, so leaving this property is never blocked here.
		return true;
	}

	///
	/**
	* This method is called to handle general events on the main property screen.
 	* @param action The user action object encapsulating the particular event to be handled.
 	*/
	protected void handleUserAction(ActionObject action)
	{
		// The base class handles the action first. The cases below only add to that handling.
		super.handleUserAction(action);
		switch (getActionType(action))
		{
			case ActionObject.ACTION_TRANSPARENT:
				// Lookup-first is only allowed while the user lookup helper "wm" is not "N". The
				// screen is refreshed so the forced "N" shows at once.
				if (Clib.strEqual(getSimpleData("wm"), "N") && Clib.strEqual(getSimpleData("zl"), "Y"))
				{
					setSimpleData("zl", "N");
					refreshScreen();
				}
				break;

			case ActionObject.ACTION_SCREEN_BUTTON:
				// Screen entries are stored before a helper property opens, so edits made so far
				// are not lost.
				fetchScreenData();
				// Button ids with no case here are ignored.
				switch (getScreenButtonActionId(action))
				{
				case 1: startChildState(new RegisterUserHelperProperty()); break;
				case 2: startChildState(new RenewPrivilegeHelperProperty()); break;
				case 3: startChildState(new UserAddressHelperProperty()); break;
				case 4: startChildState(new PayingBillsHelperProperty()); break;
				case 7: startChildState(new LookupUserHelperProperty()); break;
				case 8: startChildState(new LookupItemHelperProperty()); break;
				case 10: startChildState(new ChangeItemBarcodeHelperProperty()); break;
				}
				break;
		}
	}

	//*** Static Methods/Variables (PlaceHoldProperty) ...

	///  This method is always true, because this class supports the default value switches.
	public boolean isPresentDefaults()
	{
		// Always true, so the default value switches are shown for this property.
		return true;
	}

	///  This method is always true, because this class supports the helper switches.
	public boolean isPresentHelpers()
	{
		return true;
	}

	///  This method is always true, because this class uses the prefs object to tell the wizard how to behave.
	public boolean isPresentBehaviors()
	{
		return true;
	}
}
