package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderModifyScreen;

import Wizards.workflows.Orderwfs.print.OrderPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

import java.util.HashMap;

/**
 * This state allows users to modify an orderline record according to the user's edit of the screen.
 */

public class OrderlineModifyHelperState extends OrderModifyState
{
	private boolean bModified = false; 	// true if user clicked Save (Update) button; false otherwise
	private boolean bClosed = false; 	// true if user clicked Close button; false otherwise

	/**
	 * If this is null, startState closes the state at once.
	 */
	private DataList entry = null;
	/**
	 * These lists are removed before the entry is copied, so lists from an earlier record do not
	 * remain.
	 */
	private static final String[] orderlineListsToDelete = { "LC", "LT", "Ls" };

	/** 
	 * Constructs an OrderlineModifyHelperState with the given parameters.
	 * @param oOrderlineEntry		the orderline entry that gets displayed
	 * @param nLibraryId		the library id
	 * @param nOrderType	the order type 
	 * @param htData		contains additional properties for the Order Manager associated with this state.
	 */
	public OrderlineModifyHelperState(DataList oOrderlineEntry, int nLibraryId, int nOrderType, HashMap htData)
	{
		super(nLibraryId, nOrderType, htData);
		entry = oOrderlineEntry;
	}

	/**
	 * Gets status on pressing of Save (Update) button from the OrderModify screen.
	 * @return 	true if user clicked Save (Update); false otherwise
	 */
	public boolean isModified()
	{
		return bModified;
	}	

	/**
	 * Gets status on pressing of Close button from the OrderModify screen.
	 * @return 	true if user clicked Close; false otherwise
	 */
	public boolean isClosed()
	{
		return bClosed;
	}
	
	/**
	 * Initializes the state.
	 */
	protected void startState() 
	{
		// This state shows the record directly and never the search panel.
		bPanel = false;

		if (entry != null)
		{
			// Printing stays disabled until getRecord succeeds for this entry.
			enablePrintMenu(false);
			enablePrintToolbarButton(false);
			deleteSimpleDataExcept((String)null);
            removeList(orderlineListsToDelete);
			copyFromEntry(entry, "_ALL");
			initializeScreen();
            setScreenTitle(formatScreenTitle(getScreenTitle()));
			addButtons(); 
				
			// On failure, an error is shown and the state closes without drawing the screen.
			if (getRecord(entry)) 
			{
                enablePrintMenu(true);
                enablePrintToolbarButton(true);
                displayHeader = true;
                drawScreen(orderModifyScreen, true);
				setFocus();
				showInvalidSegmentWarning();
			}
			else
			{
				displayErrorMessage("$<cannot_retrieve_orderline>");
				close();
			}
		}
		else
		{
			close();
		}
	}

	/**
	 * Specifies the current title of the Order Manager page.
	 * @return 		the screen task title
	 */
	protected String getScreenTitle()
	{
			return "$<modify_orderline_tool>";
	}
	
	/** Adds headline tabs used on the screen. */
	protected void addOrderlineFolders()
	{
		addFolder(9, "$<title_info:u>");
		addFolder(3, "$<ordlin:u>");
		addFolder(7, "$<segments:u>");
		setTopTab(3);
	}

	/** Adds buttons used on the screen. */
	protected void addButtons()
	{
		addNextStep(10002, "$<save_your_changes_button>");
	    addNextStep(10008, "$<nsbutton_cancel:u>");
	    addNextStep(10009, "$<nsbutton_close:u>");
	}

	/** Reads and initializes the orderline modify screen. */
	protected void initializeScreen()
	{
		orderModifyScreen = new OrderModifyScreen(2, orderType, false);
 	}

	/**
	 * Called in response to user request triggered by a user action such as a 
	 * mouse or keyboard event.
	 * @param oResponse		a structure encapsulating information from the user
	 */
	protected void handleUserAction(ActionObject oResponse)
	{
		// Every action still reaches super.handleUserAction after this switch, including the ones
		// handled here.
		switch(getActionType(oResponse))
		{
			// next step button pressed
	        case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(oResponse))
				{
					// save
					case 10002:
						fetchScreenData();
						// Set before saving, so isModified is true even when the save fails.
						bModified = true;
						if(saveOrderline())
						{
							close();
						}
						break;

					// cancel
					case 10008:
						close();
						break;

					// close
					case 10009:
						// Only the flag is set here. This method does not close the state.
						bClosed = true;
						break;
				}
		}
		super.handleUserAction(oResponse);
	}

	/**
	 * Determines if a bibliographic description can be added. The ability to add a bibliographic
	 * description requires that a bibliographic record must exist.
	 * 
	 * @return	true if the orderline is linked to the catalog; false otherwise
	 */
	protected boolean isEditableBibDescriptionHelper()
	{
		return isOrderlineLinkedToCatalog();
	}
	
	/**
	 * Indicates that this state is supported.
	 * @return	true
	 */
	public boolean isSupported()
	{
		return true;
	}

	/**
	 * Gets the print template used by this state.
	 * @return	a VelsanixScreenPrintTemplate object
	 */
	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		// Screen data is read first. The template is built from the entry given at construction.
		fetchScreenData();
		return new OrderPrintTemplate(entry);
	}
}
