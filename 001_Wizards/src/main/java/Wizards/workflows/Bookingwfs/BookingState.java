/*
 * Abstract base for booking workflow states: startState calls the subclass hooks for helpers,
 * folders and buttons in that order, then draws the screen given at construction. It keeps flags
 * and id snapshots for the current user and item so newUser and newItem can detect when the screen
 * holds a different one. clearUser and clearItem wipe the matching datacodes and lists. Helper
 * actions open circulation sub-states and clear the user or item before a fresh search.
 */
package Wizards.workflows.Bookingwfs;

import Wizards.shared.HelperInfo;
import Wizards.workflows.Circwfs.DisplayUserState;
import Wizards.workflows.Circwfs.LookupItemHelper;
import Wizards.workflows.Circwfs.LookupUserHelperState;
import Wizards.workflows.Circwfs.PayBillsState;
import Wizards.workflows.Circwfs.RegisterNewUserState;
import Wizards.workflows.Circwfs.RenewUserPrivilegeState;
import Wizards.workflows.Circwfs.UserAddressState;
import Wizards.workflows.Circwfs.UserLostCardState;

import com.velsanix.platform.screen.VelsanixScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public abstract class BookingState extends StateObject
{
	private VelsanixScreen screen;
	
	private boolean bUserDefined = false;
	private boolean bItemDefined = false;
	private String userDefined;
	private String itemDefined;
	
	/**
	 * Deleted by clearUser and kept by clearItem, which deletes everything outside this set.
	 */
	static final String[] userDatacodes = 
		{ "dA", "dB", "UI", "UJ", "aD", "aC", "Uo", "Up", "Uq", "Ur", "BI", "BN", "UA", "wh", "Bt", "U1" };
	/**
	 * Removed together by clearItem.
	 */
	static final String[] itemLists = {"LT","LN","Lz","Ln","LC", "Lt"};
	static final String[] itemDatacodes = 
		{ "NQ", "IQ", "IU", "IS", "IA", "IB", "I4", "IK", "TR", "Nm", "Km", "tJ" };

	protected abstract void addHelpers();
	protected abstract void addFolders();
	protected abstract void addButtons();
	protected abstract int getWizardAction();

	public BookingState(VelsanixScreen screenObject)
	{
		screen = screenObject;
	}

	protected void startState()
	{
		addHelpers();
		addFolders();
		addButtons();
		drawScreen(screen, true);
	}

	/**
	 * A null property name means the helper is always added; otherwise it is added only when that
	 * property is exactly "Y". Image and tooltip come from BookingDef.helperIdToInfo keyed by the
	 * sequence as a string, for example 11 gives "11".
	 */
	protected void addHelper(int seq, String nsPropertyName)
	{
		boolean bEnabled = true;
		if(nsPropertyName != null)
		{
			if(!Clib.strEqual(getProperty(nsPropertyName),"Y"))
				bEnabled = false;
		}
		
		if(bEnabled)
		{
			HelperInfo helper = BookingDef.helperIdToInfo.get(Integer.toString(seq));
			addActionHelper(seq, helper.getImage(), helper.getTooltip());
		}
	}

	protected void setBookingUserDefined(boolean def)
	{
		bUserDefined = def;
		
		// The snapshot is taken whatever the flag is, and follows the same Uk-versus-UO rule as
		// newUser so both compare the same kind of id.
		userDefined = getSimpleData("UO");
		if(Clib.strEqual(ConfigLib.getSystem("useuserid_global") ,"N") && 
			Clib.strEqual(ConfigLib.getSystem("usealtidkey_global") ,"Y"))
				userDefined = getSimpleData("Uk");
	}

	protected boolean getBookingUserDefined()
	{
		return bUserDefined;
	}

	protected void setBookingItemDefined(boolean def)
	{
		bItemDefined = def;
		itemDefined = getSimpleData("NQ");
	}

	protected boolean getBookingItemDefined()
	{
		return bItemDefined;
	}

	protected boolean newUser()
	{
		String newUser = "";
		
		if(Clib.strEqual(ConfigLib.getSystem("useuserid_global") ,"N") && 
			Clib.strEqual(ConfigLib.getSystem("usealtidkey_global") ,"Y"))
			newUser = getSimpleData("Uk");
		else
			newUser = getSimpleData("UO");
		
		// Returns true when the screen id differs from the snapshot, for example snapshot "A" and
		// screen "B"; equal values return false.
		if(Clib.strEqual(userDefined, newUser))
			return(false);
		return(true);
	}

	protected boolean newItem()
	{
		String item = getSimpleData("NQ");
		if(Clib.strEqual(itemDefined, item))
			return(false);
		return(true);
	}

	protected void clearUser(boolean preserveCurrentUser)
	{
		// userDatacodes are always deleted; UO, Uk, OC and OW go only when preserveCurrentUser is
		// false.
		deleteSimpleData(userDatacodes);
		if (!preserveCurrentUser)
		{
			deleteSimpleData("UO");
			deleteSimpleData("Uk");
			deleteSimpleData("OC");
			deleteSimpleData("OW");
		}
		removeList("Le"); //billing information
		removeList("Lb"); //Holds Table
		removeList("l9"); //Notes
		removeList("LC"); // checkout list
		removeList("LV"); // attached checkouts list
		removeList("Lk");
		removeList("Ll"); // block
		
		// Clears the flag and retakes the snapshot from whatever UO or Uk still holds after the
		// deletes.
		setBookingUserDefined(false);
	}

	protected void clearItem()
	{
		String savedUO = null;
		String savedUk = null;
		String savedOC = null;
		// UO, Uk and OC are saved before the bulk delete and restored afterwards when they had
		// values, because they are not in userDatacodes.
		if ( !missingRequiredSimpleData("UO"))
			savedUO = getSimpleData("UO");
		if ( !missingRequiredSimpleData("Uk"))
			savedUk = getSimpleData("Uk");
		if ( !missingRequiredSimpleData("OC"))
			savedOC = getSimpleData("OC");
		deleteSimpleDataExcept(userDatacodes);
		if(savedUO != null)
			setSimpleData("UO", savedUO);
		if (savedUk != null)
			setSimpleData("Uk", savedUk);
		if (savedOC != null)
			setSimpleData("OC", savedOC);
		removeList(itemLists);
		removeList("Lb");
		removeList("lJ");
		removeList("LK");
		setBookingItemDefined(false);
	}

	protected void handleUserAction(ActionObject actionObject)
	{
		switch(getActionType(actionObject))
		{
		case ActionObject.ACTION_ACTION_HELPER: // helper action
			// Only helper actions are handled, and screen data is fetched before any sub-state
			// starts.
			fetchScreenData();
			switch(getHelperActionId(actionObject))
			{
				case 1: // display user
					startChildState(new DisplayUserState());
					break;				
				case 2: // register new user
					startActionHelper(new RegisterNewUserState());
					break;				
				case 3: // renew user privilege
					startActionHelper(new RenewUserPrivilegeState());
					break;
				case 6: // pay bills
					startActionHelper(new PayBillsState(getWizardAction(), false));
					break;
				case 7: // user lost card
					startActionHelper(new UserLostCardState());
					break;
				case 12: // confirm address
					startChildState(new UserAddressState(true));
					break;				
				case 11: // user search
					// The user is cleared fully, UO included, before the user lookup starts; item
					// search below likewise clears the item first.
					clearUser(false);
					startActionHelper(new LookupUserHelperState(getWizardAction()));
					break;
				case 10: // item search
					clearItem();
					startActionHelper(new LookupItemHelper(getWizardAction()));
					break; 			
			}	
		break;
		}
	}
	
	protected void displayError(int iErrCode)
	{
		// A non-empty message in MA takes precedence; otherwise the platform message for the error
		// code is shown.
		String msg = getSimpleData("MA");
		if(Clib.strLength(msg) > 0)
			displayErrorMessage(msg); 
		else
			super.displayExceptionMessage(iErrCode);
	}
}
