package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.SelectionlistCompositeScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;

import java.util.HashMap;

/**
 * Create Selectionlist workflow state
 */
public class SelectionlistCreateState extends SelectionlistStateObject
{
	/**
	 * Maps keys to property names for this state. The same map goes to the superclass and to
	 * AddListlineState, so entries added at runtime go with it.
	 */
	private final static HashMap<String,String> properties = new HashMap<String,String>();
	static
	{ // properties for active State
		properties.put("CATLKUPRBD","PROP_SELECTLISTCREATE_CATLKUP_RBD");
		properties.put("CATLKUPTYPE","PROP_SELECTLISTCREATE_CATLKUP_TYPE_D");
		properties.put("ADDTEMPTITLE","PROP_SELECTLISTCREATE_ALLOW_ADD_TEMP_TITLE_FLOW_S");
		properties.put("FROMSEARCHSOURCE","PROP_SELECTLISTCREATE_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S");
		properties.put("BIBENTRIES","PROP_SELECTLISTCREATE_BIB_ENTRIES_D");
		properties.put("CATLKUPLIB","PROP_SELECTLISTCREATE_LKUP_LIBR_D");
		properties.put("BINDING","PROP_SELECTLISTCREATE_LINE_BINDING_D");
		properties.put("CURRENCY","PROP_SELECTLISTCREATE_LINE_CURRENCY_D");
		properties.put("DISCOUNT","PROP_SELECTLISTCREATE_LINE_DISCOUNT_D");
		properties.put("MULTI_PARTS","PROP_SELECTLISTCREATE_LINE_MULTI_PARTS_D");
		properties.put("REQNO","PROP_SELECTLISTCREATE_LINE_REQNO_D");
		properties.put("PRICE","PROP_SELECTLISTCREATE_LINE_UNIT_PRICE_D");
		properties.put("VENDOR","PROP_SELECTLISTCREATE_LINE_VENDOR_D");
		properties.put("DECISION","PROP_SELECTLISTCREATE_DECISION_D");
		properties.put("DECISION_QUANTITY","PROP_SELECTLISTCREATE_QUANTITY_D");
		properties.put("DECISION_FUND_ID","PROP_SELECTLISTCREATE_DECISION_FUND_ID_D");
		properties.put("DECISION_HOLDING_CODE","PROP_SELECTLISTCREATE_DECISION_HOLDING_CODE_D");
		properties.put("DIST","PROP_SELECTLISTCREATE_DIST_D");
		properties.put("FUNDING","PROP_SELECTLISTCREATE_FUNDING_D");
		properties.put("PROMPT_SELECTOR","PROP_SELECTLISTCREATE_PROMPT_SELECTOR_NS");
		properties.put("SELECTOR","PROP_SELECTLISTCREATE_SELECTOR_D");
		properties.put("SEGMENTTEMPLATE","PROP_SELECTLISTCREATE_USE_SEGMENTS_TEMPLATE_S");
		properties.put("SHOW_BIBDESCRIPTION_HELPER","PROP_SELECTLISTCREATE_SHOW_BIB_DESC_HELPER_S");
		properties.put("ISXNVALIDATE","PROP_SELECTLISTCREATE_ISXNDIALOG_NS");
	}
	
	/**
	 * constructor
	 */
	public SelectionlistCreateState()
	{
		// State id 1 matches the id startState gives SelectionlistCompositeScreen.
		super(1,properties);
	}
	
	/**
	 * check preference for autoadding listline
	 *
	 * @return true if add listline
	 */
	protected boolean autoAddFirstLine()
	{
		// Only an explicit "N" turns auto-add off. Otherwise a first line is added only when the
		// status in A8 is ACTIVE or BUILDING.
		String autoAdd = getProperty("PROP_SELECTLISTCREATE_ADDFIRSTLINE_D");
		String status = getSimpleData("A8");
		if (!Clib.strEqual(autoAdd,"N"))
			return (Clib.strEqual("ACTIVE",status) || Clib.strEqual("BUILDING",status));
		return false;
	}
	
	/**
	 * start state, put up screen and setup for user input
	 */
	protected void startState()
	{
		clearDataSpace(true);
		Integer[] tools = initializeToolsList();
		currentScreen = new SelectionlistCompositeScreen(1,tools);
		setScreenTitle("$<enter_list_information>");
		// Defaults and buttons are set before drawScreen so the first draw shows them.
		setDefaults();
		addButtons();
        // Draw the screen
        drawScreen(currentScreen, true);
		if (Clib.strEqual(getProperty("PROP_SELECTLISTCREATE_AUTO_GENERATE_ID_S"),"Y"))    // auto-generate selection list ID
			focusSimpleDataField("A0");
		else  // id is not auto-generated
			focusSimpleDataField("A1");
	}
	
	/**
	 * initializes the tools list
	 * @return the tools list
	 */
	protected Integer[] initializeToolsList()
	{
		// Seven tool codes are passed in this order to SelectionlistCompositeScreen; 400 appears
		// twice.
		Integer[] tools = new Integer[7];
		tools[0] = Integer.valueOf(2);
		tools[1] = Integer.valueOf(3);
		tools[2] = Integer.valueOf(400);
		tools[3] = Integer.valueOf(4);
		tools[4] = Integer.valueOf(400);
		tools[5] = Integer.valueOf(1);
		tools[6] = Integer.valueOf(5);
		return tools;
	}

	/**
	 * "Add" next step buttons/actions to screen
	 */
	protected void addButtons()
	{ // do not change this order
		addNextStep(10003,"$<crt_selectlist>");
		addNextStep(16,"$<mod_selectlist>");
		addNextStep(10015,"$<add_another_selectlist>");
		addNextStep(10008,"$<nsbutton_close:u>");
		setDefaultButton(10003); // default action
		setDismissButton(10008);	
		// Sets the first editability: E6 is still empty, so only Create is enabled.
		updateButtons();
	}
	
	/**
	 * Set an appropriate screen title
	 */
	protected void updateScreenTitle()
	{
		String title = "";
		if (missingRequiredSimpleData("A1")) // missing selection list id
			title = "$<enter_list_information>";
		else
			title = formatScreenTitle("$<summary>"); // "Summary"
		setScreenTitle(title);
		drawScreenTitle(); // draw screen 
	}
	
	// updates button editability
	private void updateButtons()
	{
		// E6 gets the list ID only after a successful create. A filled E6 disables Create and
		// enables Modify and Add Another.
		boolean bCreated = !missingRequiredSimpleData("E6");
		setNextStepEditable(10003,!bCreated);
		setNextStepEditable(16,bCreated);
		setNextStepEditable(10015,bCreated);
	}

	// draw folders on the screen
	protected void addFolders()
	{ 
		// Existing folders are removed first, so a second call does not stack duplicate tabs.
		removeFolders();
		addFolder(1,"$<selectlist_cs>"); // Summary
		addFolder(3,"$<lines:u>"); // lines
		setTopTab(1);
	}

	/**
	 * sets default values of SimpleData fields for Create Selectionlist
	 */
	protected void setDefaults()
	{
		/* The next set puts the currency in the property list for line creation */
		properties.put("NATIVE_CURRENCY",getNativeCurrency());
		
		if (Clib.strEqual(getProperty("PROP_SELECTLISTCREATE_AUTO_GENERATE_ID_S"),"Y"))    // auto-generate selection list ID
			setSimpleData("A1","AUTO");
		else  // id is not auto-generated
			setSimpleData("A1","");

		// In a multi-library configuration, QT comes from the session maintenance library
		// property. Otherwise QT copies FE only when FE has a value.
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
			setSimpleData("QT",getProperty("PROP_ACQSESSION_MAINT_LIBR_D"));
		else
			if (!missingRequiredSimpleData("FE"))
				setSimpleData("QT",getSimpleData("FE")); 
		setSimpleData("A0",getProperty("PROP_ACQSESSION_CYCLE_D")); 
		setSimpleData("A8",getProperty("PROP_SELECTLISTCREATE_STATUS_D")); 
		if (missingRequiredSimpleData("A8"))		// status not defined by property
			setSimpleData("A8","ACTIVE");
		setSimpleData("B3",getProperty("PROP_SELECTLISTCREATE_CUTOFF_DATE_D")); 
		if (missingRequiredSimpleData("B3"))		// cutoff date not defined by property
			setSimpleData("B3","TODAY");
		setSimpleData("A7",getSimpleData("FW"));  		// default to current user 
		setSimpleData("A5",getProperty("PROP_SELECTLISTCREATE_LCAT1_D")); 
		setSimpleData("A6",getProperty("PROP_SELECTLISTCREATE_LCAT2_D")); 
	}

	// handles actions for this screen
	public void handleUserAction(ActionObject actionObj)
	{ // Handle folder and next step button events
		switch (getActionType(actionObj))
		{
		case ActionObject.ACTION_FOLDER:
			changeFolder(getFolderActionId(actionObj));
			break;

		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(actionObj))
			{
			case 10003:
				// Screen data is fetched first so validation and the create commands see the
				// user's edits.
				fetchScreenData();
				if (isSelectionlistInfoValid())
				{
					if (createSelectionlist())
					{
						enablePrinting();								// enable printing, but only after create
						currentScreen.setShowFolders(true);
						if (autoAddFirstLine()) // add a line unless the preference is off, for ACTIVE or BUILDING lists
							startChildState(new AddListlineState(properties)); // retrieve a line					
					}
				}
				break;

			case 16: // only edits selection list info            
				fetchScreenData();
				// The update is sent only when yd or the yD/Ly list data changed. An unchanged
				// screen sends no command.
				if (modifiedSimpleData("yd") || modifiedListData("yD","Ly")) // selection lists info changed?
					updateSelectionlist();
				break;

			case 10015:
				// Add Another returns to the pre-create screen: printing off, data cleared,
				// folders and helpers removed, defaults reloaded. E6 is now empty, so updateScreen
				// enables Create again and focuses A1.
				disablePrinting();	
				clearDataSpace(true);
				removeFolders();
				removeHelperButtons();
				currentScreen.setShowFolders(false);
				setDefaults();
				updateScreen("A1");
				break;	

			case 10008:
				close();
				break;
			}
			break;
		}
		// The superclass sees every action, including after close or a started child state.
		super.handleUserAction(actionObj);
	}

	/**
	 * verifies data for selectlist creation
	 *
	 * @return true if data is valid
	 */
	protected boolean isSelectionlistInfoValid()
	{ // tests that required data is present
		String errFieldCode = null;
		int exception = 0;

		// Checks run in the order QT, A0, A7, A1. Only the first missing field is reported and
		// focused.
		if (missingRequiredSimpleData("QT"))  // missing library
		{
			exception = 16503;
			errFieldCode = "QT";
		}

		if (exception == 0 && missingRequiredSimpleData("A0")) 
		{
			exception = 16604;
			errFieldCode = "A0";
		}
		if (exception == 0 && missingRequiredSimpleData("A7")) 
		{
			exception = 16625;
			errFieldCode = "A7";
		}

		if (exception == 0 && missingRequiredSimpleData("A1"))  // missing selection list id
		{
			exception = 16626;
			errFieldCode = "A1";
		}
	
		if (exception == 0) 
			return true;
		else  
		{ 
			displayExceptionMessage(exception);
			refreshScreen();
			if (errFieldCode != null) 
				focusSimpleDataField(errFieldCode);
			return false;
		}
	}

	/**
	 * utility function for creating selection list
	 *
	 * @return true if selectlist successfully created
	 */
	private boolean createSelectionlist()
	{
		boolean bCreated=false;
		// A nonzero result from either command leaves its message in MA, which is shown, and the
		// method returns false.
		int result = sendCommand("ya");  // check before continuing
		if (result == 0)
		{
			// E6 takes the list ID before yb is sent; updateButtons reads a filled E6 as created.
			setSimpleData("E6",getSimpleData("A1"));
			setSimpleData("B6","NO");
			result = sendCommand("yb");

			if (result == 0)
			{
				addFolders(); // display summary and lines folders
				addHelpers(); // add helper buttons for folders
				setTopTab(1); // set Summary folder as top tab
				updateScreen("E6"); // update buttons, update title, refresh screen, and go to field in SimpleData
				setCurrentSelectionlistInfo(null); // list is now on file and won't be changed
				bCreated=true;
			}
			else
				displayErrorMessage(getSimpleData("MA")); // display error message from create
		}
		else
			displayErrorMessage(getSimpleData("MA")); // display error message from check

		return bCreated;
	}

	// update screen
	private void updateScreen(String sFieldName)
	{
		updateButtons(); // update buttons
		updateScreenTitle(); // update title
		refreshScreen(); // refresh screen
		focusSimpleDataField(sFieldName); // position at field
	}
}
