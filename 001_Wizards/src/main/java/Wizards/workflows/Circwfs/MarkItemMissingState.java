package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemMissingLostScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

public class MarkItemMissingState extends StateObject
{
	// helper techniques
	public static final int ITEM_LOOKUP_HELPER	= 1;
	public static final int USER_LOOKUP_HELPER	= 2;

	/**
	 * These are constants used as case labels in displayCompletionDialog, so they must keep
	 * constant initializers.
	 */
	public final int	LOOKUP_ANOTHER_ITEM		= 0;
	public final int	CLOSE_BUTTON			= 1;

	protected int		m_iState				= -1;
	protected boolean	haveItem				= false;
	protected boolean	doBilling				= false;
	protected boolean	cancelHold				= false;
	protected String	lookupProp				= null;
	protected String	wizardEndGoProp			= null;
	protected String	wizardEndGoActionProp	= null;
	protected String	wizardEndAnotherProp	= null;
	protected String	wizardEndCloseProp		= null;

	protected String	userID					= null;
	protected String	userName				= null;
	protected String	userAltID				= null;
	protected String	holdUser;
	protected String	holdType;
	protected String	holdReserve;

	protected
	NewItemImpl	iNewItem			= null;

	/**
	 * These fields are copied into each "Lt" entry after a successful update.
	 */
	static final String[] displayListDataCodes =
	{
		// Standard Item Data
		"BI",    /* 		StartTag tag = "BI";	*/
		"CI",	 /*     	DocumentID = CI;		*/
		"CX",    /*  	StringData/20 = CX;		*/
		"IA",    /*   	Title/80 = IA;			*/
		"IB",    /*   	CallNo/80 = IB;			*/
		"NQ",    /*   	ItemID/80 = NQ;			*/
		"IQ",    /*  	ItemStatus/4 = IQ;		*/
		"IS",    /*   	CopyNo/2 = IS;			*/
		"IL",    /*   	DateCreated/24 = IL;	*/
		"IP",    /*   	DateModified/24 = IP;	*/
		"IY",    /*   	Alt_ItemID/80 = IY;		*/
		"MA",    /*   	ErrorMessage/240 = MA;	*/
		"OC",    /*  	OrgItemID/80 = OC;		*/
		"OD",    /*  	RequestDate/24 = OD;	*/
		"OG",    /*  	IntransitStatus/24 = OG;*/
		"OI",    /*  	DateLastInventoried/24 = OI;*/
		"OK",    /*   	CopyStaffAccessible/24 = OK;*/
		"OP",    /*   	userAction/24 = OP;		*/
		"OR",    /*   	reserves/20 = OR;		*/
		"OS",    /*   	orgClassLevel/20 = OS;	*/
		"Oc",    /*   	HoldUserID/80 = Oc;		*/
		"Od",    /*   	HoldUserAltID/80 = Od;	*/
		"Oe",    /*   	returnStatus/24 = Oe;	*/
		"Oq",    /*   	holdTransits/2 = Oq;	*/
		"WW",    /*  	UserGroupID/6 = WW;		*/

		// PatronID
		"ga",    /*   	PatronID/80 = ga;		*/
		"gj",    /*   	PatronAltID/80 = gj;	*/

		// User Name Data
		"gO",    /*   	UserFirstName/200 = gO;	*/
		"hM",    /*   	UserMidName/200 = hM;	*/
		"hN",    /*   	UserLastName/200 = hN;	*/
		"hO",    /*   	CustomName/200 = hO;	*/
		"hP",    /*   	OrganizationName/200 = hP;*/
	};

	/**
	 * These fields are deleted on every clearScreen, so nothing from the last item or user is left
	 * for the next one.
	 */
	static final String[] deleteListDataCodes =
	{
		// Standard Item Data
		"BI",     // bibID
		"Aq",     // PA_Action
		"Ap",     // "Apply" Fee
		"OG",     // "intransitStatus"
		"Oe",     // "returnStatus"
		"Oq",     // "holdTransits"
		"Ob",     // ownerLibraryKey
		"OK",     // "copyStaffAccessible"
		"OP",     // "userAction"
		"OR",     // "reserves"
		"OL",     // "callNo"
		"OD",     // "requestDate"
		"Od",     // "HoldUserAltID" || UserID Label
		"Oc",     // Hold User ID
		"UO",	  // user ID
		"Uk",     // user alt ID
		"UA",	  // user name
	};

	/**
	 * MarkItemMissingState
	 */

	public MarkItemMissingState()
	{
		// The state number is passed to the screen and helpers. processItem bills only in 15, and
		// code 792 picks its message by 14 or not.
		m_iState = 15;
	}

	/***********************************************************************
	 * initialize()
	 **********************************************************************/
	protected void initialize()
	{
		// user the item is marked against; defaults to MISSING
		String OUD = getProperty("PROP_ITEMMISSING_USERID_D");

		// A missing or empty property falls back to the user "MISSING".
		if( (OUD == null) || (OUD.length() == 0) )
			OUD = "MISSING";

		// The alt ID field "Uk" is used only when usealtidkey_global is Y and useuserid_global is
		// not Y.
		if( Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "Y") ||
			!Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")) { // Standard + (Name || AltID)
			setSimpleData("UO", OUD);	// User ID
		} else { // Alt ID
			setSimpleData("Uk", OUD);	// User Alt ID
		}

		// "Lt" is created once and clearScreen never removes it, so items processed earlier stay
		// listed.
		if( !isListPresent("Lt") )
			createList("Lt");
		getProperties();
	}

	/***********************************************************************
	 * startState()
	 **********************************************************************/
	protected void startState()
	{
		iNewItem = new NewItemImpl(stack);

		addButtons();
		addHelpers();
		// Runs before drawScreen so the default user and "Lt" exist when drawn, and before
		// lookupProp is read below.
		initialize();

		drawScreen(new ItemMissingLostScreen(m_iState), true);

		focusSimpleDataField("NQ");
		if( Clib.strEqual(lookupProp, "Y") )
			startActionHelper(new LookupItemHelper(m_iState));
	}

	/***************************************************************************
	 * addButtons().
	 **************************************************************************/
	protected void addButtons()
	{
		addNextStep(10014, "$<get_item_information_button>");
		addActionButton();
		addNextStep(10009, "$<nsbutton_close>");
		setDismissButton(10009);
		updateButtons();
	}

	/***************************************************************************
	 * updateButtons()
	 **************************************************************************/
	protected void updateButtons()
	{
		// Exactly one of the two action buttons is editable, and it is also the default.
		setNextStepEditable(10014, !haveItem);
		setNextStepEditable(10003, haveItem);
		setDefaultButton(!haveItem ? 10014 : 10003);
	}

	/***************************************************************************
	 * addActionButton()
	 **************************************************************************/
	protected void addActionButton()
	{
		addNextStep(10003, "$<mark_item_missing_button>");
	}

	/***************************************************************************
	 * addHelpers().
	 **************************************************************************/
	protected void addHelpers()
	{
		if(Clib.strEqual(getProperty("PROP_ITEMMISSING_LOOKUPITEM_H"),"Y"))
		{
			addActionHelper(ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
		}
	}

	/***************************************************************************
	 * getProperties()
	 **************************************************************************/
	protected void getProperties()
	{
		lookupProp  = getProperty("PROP_ITEMMISSING_LOOKUP_FIRST");
		wizardEndGoProp  = getProperty("PROP_ITEMMISSING_WIZEND_RBD");
		wizardEndGoActionProp = getProperty("PROP_ITEMMISSING_WIZEND_GO_RBD");
		wizardEndAnotherProp = getProperty("PROP_ITEMMISSING_WIZEND_ANOTHER_NS");
		wizardEndCloseProp   = getProperty("PROP_ITEMMISSING_WIZEND_CLOSE_NS");
	}

	/***************************************************************************
	 * remapWindow()
 	 **************************************************************************/
	public void remapWindow()
	{
		// Coming back from the item lookup with an item ID, the window is remapped only if the
		// item loads. moreItems is false in this class, so the other branch only remaps.
		if( getReturnedFromState() instanceof LookupItemHelper &&
			!missingRequiredSimpleData("NQ"))
		{
			if( getItem() )
			{
				super.remapWindow();
				updateButtons();
			}
		}
		else
		{
			if( moreItems() && getItem() )
			{
				updateButtons();	
			}
			super.remapWindow();
		}
	}

	/***************************************************************************
	 * callOverrideState().
	 **************************************************************************/
	protected boolean callOverrideState(int oCode)
	{
		boolean	proceed = true;
		ItemOverrideState	overrideState = new ItemOverrideState(oCode, m_iState);

		startChildDialog(overrideState, false);
		// On cancel, the screen is cleared only if an item ID was entered. The cancel-hold flag is
		// used after the item succeeds.
		if( overrideState.isOverrideCancelled() )
		{
			if(!missingRequiredSimpleData("NQ"))
			{
				clearScreen();
				refreshScreen();
			}
			proceed = false;
		}
		else
			if( overrideState.isOverrideAndCancelHold() )
				cancelHold = true;
		return proceed;
	}

	/***************************************************************************
	 * clearScreen() - 
	 **************************************************************************/
	protected void clearScreen()
	{
		clearScreen(true);
	}

	/***************************************************************************
	 * clearScreen() - 
	 **************************************************************************/
	protected void clearScreen(boolean clearLists)
	{
		haveItem = false;
		setSimpleData("MA", "$(16230)");
		deleteSimpleData(deleteListDataCodes);
		clearSimpleData("NQ");
		clearSimpleData("IQ");
		clearSimpleData("IS");
		clearSimpleData("IB");
		clearSimpleData("CK");
		clearSimpleData("CL");
		clearSimpleData("IA");
		if(clearLists)
		{
			removeList("LE");
		}

		// Reset so a hold choice does not carry over to the next item.
		cancelHold = false;
		// Re-applies the default user and "Lt", and re-reads the properties after the reset.
		initialize();
	}

	/***************************************************************************
	 * displayLastChargeUserError(int rv) - log exception/error when retrieving
	 * the last user associated with charges against this item.
	 **************************************************************************/
	protected void displayLastChargeUserError(int rv)
	{
		if (rv > 0) {
			displayExceptionMessage(rv);
		}
	}

	/***************************************************************************
	 * getLastChargeUser() - access transaction history and return the last user
	 * associated with this item as developed via fee, charge, or discharge
	 * activity.
	 **************************************************************************/
	protected boolean getLastChargeUser()
	{
		boolean		rc		= false;		// default to No Found Previous User
		DataList	listEntry;
		int			retVal	= 0;

		/*
		 * Get the list of user transactions for this item,
		 * use user info in last list entry if it is not
		 * the LOST dummy user.
		 */
		setSimpleData("DD", "N");
		setSimpleData("Dn", "N");
		setSimpleData("DF", "Y");
		setSimpleData("dq", "N");
		setSimpleData("DE", "N");
		setSimpleData("DG", "N");
		setSimpleData("DP", "N");

		retVal = sendCommand("zA");

		// A return of zero or less counts as success. An empty "LE" list then returns false with
		// no message, because only positive codes are shown.
		if( (retVal <= 0) && (getListSize("LE") != 0) ) {
			// select last user charge action
			listEntry = getListEntry("LE", getListSize("LE")-1);

			// The last "LE" entry is used. A "LOST" user is not copied; the user saved in
			// processItem is used instead unless clear_charge_global is NO or no user ID was
			// saved.
			if( !Clib.strEqual(getEntryData(listEntry, "UO"), "LOST") ) {
				setSimpleData("UO", getEntryData(listEntry, "UO"));	/* PA_UserKey */
				setSimpleData("UA", getEntryData(listEntry, "UA"));	/* PA_UserName */
				setSimpleData("Uk", getEntryData(listEntry, "Uk"));	/* PA_UserAltID */
				rc = true;
			} else if( !Clib.strEqual(ConfigLib.getSystem("clear_charge_global"), "NO") &&
					   userID != null ) {
				// The result is true even when both IDs are empty and nothing is copied.
				if( ((userID != null) && !Clib.strEqual(userID, "")) ||
					((userAltID != null) && !Clib.strEqual(userAltID, "")) ) {

					setSimpleData("UO", userID);	/* PA_UserKey */
					setSimpleData("UA", userName);	/* PA_UserName */
					setSimpleData("Uk", userAltID);	/* PA_UserAltID */
				}

				rc = true;
			} else {
				displayLastChargeUserError(retVal);
			}
		} else {
			displayLastChargeUserError(retVal);
		}
		return rc;
	}

	/***************************************************************************
	 * removeHold() - cancel any outstanding holds on this item
	 **************************************************************************/
	protected void removeHold()
	{
		String UO;
		String Uk;
		String UA;
	
		// The cancel command reads the hold user from "UO", so the screen user is saved here and
		// put back afterwards.
		UO = getSimpleData("UO");			// save user data
		Uk = getSimpleData("Uk");
		UA = getSimpleData("UA");
		
		setSimpleData("UO", holdUser);

		// Hold types other than T, A, S or C leave "HK" as the lookup returned it.
		if(holdType.equals("T"))
		{
			setSimpleData("HK","TITLE");	//Hold Type
		}
		else if(holdType.equals("A"))
		{
			setSimpleData("HK","CALL");		//Hold Type
		}
		else if(holdType.equals("S"))
		{
			setSimpleData("HK","SYSTEM");	//Hold Type
		}		
		else if(holdType.equals("C"))
		{
			setSimpleData("HK","COPY");		//Hold Type
		}
		setSimpleData("HI", holdReserve);	//Hold ID
		
		int rc = sendCommand("zL");  //cancel hold
		// Cancel failure is only reported; the user data is still restored and the hold fields
		// cleared.
		if(rc > 0) displayExceptionMessage(rc);

		setSimpleData("UO", UO);			// restore user data
		setSimpleData("Uk", Uk);
		setSimpleData("UA", UA);
		
		clearSimpleData("HL");		//Hold Location
		clearSimpleData("HM");		//Hold Message
		clearSimpleData("HK");		//Hold Type
		clearSimpleData("HI");		//Hold ID
	}

	/***************************************************************************
	 * processItem()
	 *
	 * GOAL:
	 *    Picking up the current SimpleData values from the itemID field,
	 *    check for override &/or unexpected errors and let user know what they
	 *    need to do
	 **************************************************************************/
	protected boolean processItem()
	{
		boolean proceed = false;
		boolean finalUpdate = false;
		int errCode;

		// These are the user values before the update. dischargeItem swaps them with what the
		// discharge returns, and getLastChargeUser falls back to them. They are reset before
		// returning.
		userID = getSimpleData("UO");
		userName = getSimpleData("UA");
		userAltID = getSimpleData("Uk");

		do
		{
			// The flag is cleared on every pass, so the loop repeats only when a branch sets it
			// again.
			if(finalUpdate)
				finalUpdate = false;
			proceed = false;

			errCode = doUpdate();

			switch(errCode)
			{
				case 0:
				case 250:
					proceed = true;
					iNewItem.setCurrentAPIItem();
					break;

				case 490:
				case 491:
				case 492:
				case 493:
				case 494:
				case 495:
				case 496:
				case 497:
					// Codes 490 to 497 are collapsed to 490 so the override sees one code. There
					// is no break here: flow falls through to capture the hold data, skips the 485
					// and 18/560 blocks, and ends at the override under case 19.
					if( (errCode >= 490) &&
						(errCode <= 497) )
						errCode = 490;

				case 252:
				case 18198:
					//Grab Hold Information
					holdUser = getSimpleData("HL");
					holdType = getSimpleData("HK");
					holdReserve = getSimpleData("HI");

				case 485:
					// Only 485 runs this block. With transit AUTO or PROMPT, "Ob" is made present
					// (empty), and flow falls through to the override with code 485. Any other
					// setting shows the error and stops.
					if(errCode == 485)
					{
						String config = ConfigLib.getSystem("transit_global");
						if (Clib.strEqual(config, "AUTO") || Clib.strEqual(config, "PROMPT")) {
							if( missingRequiredSimpleData("Ob") )
								setSimpleData("Ob", "");
						} else {
							displayExceptionMessage(errCode);
							break;
						}
					}

				case 18:
				case 560:
					// Codes falling through from above skip this block and reach the override at
					// case 19.
					if( (errCode == 18) ||
						(errCode == 560)) {
						String config = ConfigLib.getSystem("clear_charge_global");
						if( Clib.strEqual(config, "AUTO") ) {
							deleteSimpleData("Od");
							deleteSimpleData("Oc");
							proceed = true;
						} else {
							if( Clib.strEqual(config, "PROMPT") ) {
								setSimpleData("MA", "$(560)");	/* clear Charge prompt */
								deleteSimpleData("Od");
								// "Oc" is set empty for the prompt to fill. It is deleted on
								// cancel so no empty value is sent on a later update.
								setSimpleData("Oc", "");		// "cancelUserID" clear data!
								proceed = callOverrideState(560);
								if( !proceed ) {
									deleteSimpleData("Oc");
									break;
								}
							} else {
								if( Clib.strEqual(config, "NO") ) {
									// Under NO, code 18 only needs the override. The update is
									// then resent with no discharge.
									if( errCode != 560 ) {
										proceed = callOverrideState(errCode);
										if( proceed )
											finalUpdate = true;
										break;
									} else {
										setSimpleData("MA", "$(18)");	/* Request Invalid prompt */
										deleteSimpleData("Oc");
										setSimpleData("Od", "");
										if( !callOverrideState(560) )
											break;

										finalUpdate = true;
										// The value entered into "Od" during the override is moved
										// to "Oc" for the resent update, and "Od" is blanked.
										setSimpleData("Oc", getSimpleData("Od"));
										setSimpleData("Od", "");
									}
								}
							}
						}

						if(proceed)	// clear the charge!
						{
							// The discharge result drives the loop: success resends the update,
							// failure ends it with the item not processed.
							proceed = finalUpdate = dischargeItem();
						}

						break;
					}

				case 19:
				case 807:
					proceed = callOverrideState(errCode);
					if( proceed )
						finalUpdate = true;
					break;

				case 792:
					if(m_iState == 14)
						displayExceptionMessage(16204);
					else
						displayExceptionMessage(16205);
					break;

				default:
					displayExceptionMessage(errCode);
					break;
			}

		} while( finalUpdate );

 		if( proceed	)
		{
			// Each processed item is added at the front of "Lt", using the display codes.
			copyToEntry(createListEntry("Lt", FIRST), displayListDataCodes);

		    // With billing in state 15, the last charge user is looked up and any hold cancel is
		    // skipped.
		    if(doBilling && m_iState == 15)
		    {
		    	doBilling = getLastChargeUser();
		    }
			else
			{
				if(cancelHold)
				{
					removeHold();
				}
			}
		}

		userID = null;
		userName = null;
		userAltID = null;

		return proceed;
	}

	/**
	 * Sends the update command for the item; subclasses may override it.
 	 */
	protected int doUpdate()
	{
		return sendCommand("cn");
	}
	
	/***************************************************************************
	 * dischargeItem() - discharge the item, then put the saved user data back
	 * on screen and keep the data returned by the discharge.
	 **************************************************************************/
	protected boolean dischargeItem()
	{
		boolean	rc	= true;
		int reqRetVal;
		String UO;
		String Uk;
		String UA;

		reqRetVal = sendCommand("Ez");

		// These are read after the first discharge, not after the retry below.
		UO = getSimpleData("UO");
		UA = getSimpleData("UA");
		Uk = getSimpleData("Uk");

		switch(reqRetVal) {
			case 0:
				break;

			case 807:
				rc = callOverrideState(reqRetVal);
				if( rc ) {
					reqRetVal = sendCommand("Ez");
					// Only a successful retry after the override marks "OP" as edited.
					if( reqRetVal == 0 ) {
						setSimpleDataEdited("OP");	/* record this action */
					} else {
						if( !missingRequiredSimpleData("MA") )
							displayErrorMessage(getSimpleData("MA"));
						else
							displayExceptionMessage(reqRetVal);
						rc = false;
						break;
					}
				}
				break;

			default:
				displayExceptionMessage(reqRetVal);
				rc = false;
				break;
		}

		// The screen gets back the user saved before the update. The fields keep the user left
		// after the first discharge, for getLastChargeUser.
		setSimpleData("UO", userID);
		setSimpleData("UA", userName);
		setSimpleData("Uk", userAltID);
		userID = UO;
		userName = UA;
		userAltID = Uk;

		return rc;
	}

	/***************************************************************************
	 * moreItems()
	 **************************************************************************/
	protected boolean moreItems()
	{
		return false;
	}

	/***************************************************************************
	 * handleUserAction()
	 **************************************************************************/
	protected void handleUserAction(ActionObject theEvent)
	{
		switch(getActionType(theEvent))
		{
			case ActionObject.ACTION_ACTION_HELPER:
				switch(getHelperActionId(theEvent))
				{
					case ITEM_LOOKUP_HELPER:
						startActionHelper(new LookupItemHelper(m_iState));
						break;
					case USER_LOOKUP_HELPER:
						startActionHelper(new LookupChargesHelperState());
						break;
				}
				break;

			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch(getNextStepActionId(theEvent))
				{
					case 10014:
					case 10003:
						fetchScreenData();

						// Both action buttons come here: without an item, a press looks one up;
						// with an item, it processes it.
						if(haveItem)
						{
							if( processItem() )
							{
								if( doBilling )
								{
									startActionHelper(new BillForLostItemState());
								}
								else
								{
									if(!moreItems())
									{
										displayCompletionDialog();
									}
									else
									{
										if( getItem() )
										{
											refreshScreen();
											updateButtons();
										}
									}
								}
							}
							else
							{
								// user Cancelled this item for some reason 
								clearScreen();
								refreshScreen();
								updateButtons();
							}
						}
						else
						{
							if(!missingRequiredSimpleData("NQ"))
							{
								// if something was entered in the field then go find ourself an item
								if( getItem() )
								{
									refreshScreen();
									updateButtons();
								}
							}
						}
						break;

					case 10009:
						close();
						break;
				}
				break;

			case ActionObject.ACTION_SCREEN_BUTTON:
				switch(getScreenButtonActionId(theEvent))
				{
					case 508:
						iNewItem.getCurrentAPIItem();

						if(!missingRequiredSimpleData("NQ"))
						{
							// if something was entered in the field then go find ourself an item
							if( getItem() )
							{
								refreshScreen();
								updateButtons();
							}
						}
						break;
				}
				break;

			case ActionObject.ACTION_WINDOW:
				switch(getWindowActionId(theEvent))
				{
					case WindowActionObject.WINDOW_ACTION_ACTIVATED:
						iNewItem.setCurrentAPIItem();
						refreshCurrent();
						break;
				}
				break;

			case ActionObject.ACTION_TABLE_ROW:
				switch(getTableRowActionId(theEvent))
				{
					case TableRowAction.TABLE_ROW_ACTION_SELECT:
						// A selected table row replaces the current item only while the item ID
						// field is empty.
						if(missingRequiredSimpleData("NQ"))
						{
							DataList entry = getSelected("Lt");
							iNewItem.setCurrentAPIItemFromEntry(entry);
						}
						break;
				}
				break;
		}
	}

	/***************************************************************************
	 * getItem() - called on Get Item button so the user can update Item Info
	 * without having to scan/type in anything again
	 **************************************************************************/
	protected boolean getItem()
	{
		boolean rc = false;
		int errCode;
		String UO, Uk, UA;

		// The item lookup may overwrite the user fields, so they are saved first and always
		// restored below.
		UO = getSimpleData("UO");	/* PA_UserKey */
		Uk = getSimpleData("Uk");	/* PA_UserAltID */
		UA = getSimpleData("UA");	/* PA_UserName */

		errCode = sendCommand("zl");

		if( errCode == 0 ) {
			rc = true;
			haveItem = true;
		}
		else
		{
			if( isSimpleDataPresent("MA") )
			{
				// get MessageNum from MN
				if(Ulib.atoi(getSimpleData("MN")) == 2 )
				{
					displayExceptionMessage(16211);
				}
				else
				{
					displayErrorMessage(getSimpleData("MA"));
				}
			}
			else
				displayExceptionMessage(errCode);
		}
		// restore user info in case the item lookup brought in user data
		setSimpleData("UO", UO);	/* PA_UserKey */
		setSimpleData("Uk", Uk);	/* PA_UserAltID */
		setSimpleData("UA", UA);	/* PA_UserName */

		return rc;
	}

	/***************************************************************************
	 * The PostSuccessful completion dialog
	 **************************************************************************/
	protected String getCompletionButtonText()
	{
		return "$<mark_another_item_missing>";
	}

	protected void displayCompletionDialog()
	{
		// Stays as the result when the property is GO without ANOTHER unset, or when the dialog
		// has no buttons.
		int buttonValue = LOOKUP_ANOTHER_ITEM;

		clearScreen();
		refreshScreen();

		// GO skips the dialog and uses the configured action directly.
		if( Clib.strEqual(wizardEndGoProp, "GO") )
		{
			if( Clib.strEqual(wizardEndGoActionProp, "ANOTHER") )
				buttonValue = LOOKUP_ANOTHER_ITEM;
			else
				buttonValue = CLOSE_BUTTON;
		}
		else
		{
			CompletionDialogHelper cdh;
			cdh = new CompletionDialogHelper();

			cdh.addButton(wizardEndAnotherProp, LOOKUP_ANOTHER_ITEM, getCompletionButtonText());
			cdh.addButton(wizardEndCloseProp, CLOSE_BUTTON, "$<nsbutton_close:u>");

			String[] buttons = cdh.getButtons();

			// With no buttons configured no dialog is shown, and the default above applies.
			if(buttons != null)
			{
				int buttonText = 
					displayCompletionDialog("$<complete:u>",
											"$<record_updated:u>",
											buttons );

				buttonValue = cdh.getButtonValue( buttonText );
			}
		}

		switch(buttonValue)
		{
			case LOOKUP_ANOTHER_ITEM:
				if( Clib.strEqual(lookupProp, "Y") )
					startActionHelper(new LookupItemHelper(m_iState));
				else
					updateButtons();
				break;

			case CLOSE_BUTTON:
				close();
				break;
		}
	}
}
