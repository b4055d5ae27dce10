package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.SelectionlistCompositeScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.wizard.ActionObject;

import java.util.HashMap;

/**
 * Display/Duplicate Selection List Helper
 */
public class SelectionlistDisplayHelperState extends SelectionlistStateObject
{
	/**
	 * Shows a list and lets the user mark lines to duplicate. The caller reads the outcome through
	 * the accessors after close.
	 */
	private ListData sourceListlines; // the source listline list data
	private boolean bContinue=false; // flag to indicate that component wizard should continue (change wizard)
	private boolean bClosed=false;
	private String sourceListId=null; // selectlist id of the list to copy
	private String sourceListFiscalCycle=null; // fiscal cycle of source copy list
	
	/**
	 * constructor
	 * @param properties 
	 */
	public SelectionlistDisplayHelperState(HashMap properties)
	{
		super(3,properties);
	}

	/**
	 * start display selectlist helper state
	 */
	protected void startState()
	{ // turn off printing while the screen is set up
		enablePrintMenu(false);
		enablePrintToolbarButton(false);
		addButtons();
		updateScreenTitle();
		Integer[] tools = initializeToolsList();
		displayHeader = true;
		currentScreen = new SelectionlistCompositeScreen(3,tools);
		enablePrintMenu(true);
		enablePrintToolbarButton(true);
		// Lines are selectable so that marking one can enable Duplicate.
		currentScreen.setSelectableListlines(true);
		setupForDisplay();

		// Duplicate stays disabled until a line is marked.
		setEditableButtons();
        // Draw the screen
		drawScreen(currentScreen, true);
	}
	
	
	/**
	 * initializes the tools list
	 * @return the tools list
	 */
	protected Integer[] initializeToolsList()
	{
		Integer[] tools = new Integer[2];
		tools[0] = Integer.valueOf(1);   
		tools[1] = Integer.valueOf(5);
		return tools;
	}

	/**
	 * Add wizard buttons to this screen.
	 */
	protected void addButtons()
	{
		addNextStep(14,"$<dup_sellist_button>");
		setDefaultButton(14);
		addNextStep(10008,"$<nsbutton_cancel:u>");
		addNextStep(10009,"$<nsbutton_close:u>");
		setDismissButton(10009);
	}

	/**
	 *  Manages sensitivity of the next step buttons.
	 */
	protected void setEditableButtons()
	{
		// Duplicate
		setNextStepEditable(14,anyListlinesSelected());
		super.setEditableButtons();
	}

	// are there any selected listlines on the screen?
	private boolean anyListlinesSelected()
	{
		DataList listline;
		boolean bMarked = false;

		if (!isListEmpty("l0"))
		{	
			int nSize = getListSize("l0");

			// The loop stops at the first marked line.
			for (int i = 0; !bMarked && i < nSize; ++i)
			{
				listline = getListEntry("l0", i);
				bMarked = isListlineMarked(listline);
			}
		}
		return bMarked;
	}

	/**
	 * updates the screen title
	 */
	protected void updateScreenTitle()
	{
		// Displaying Information For -'A1' 'A0' 'QT'  
		StringBuffer sb = new StringBuffer();
		sb.append("$<displaying_information_for>");
		sb.append(" ");
		sb.append(getSimpleData("A1"));
		sb.append("; ");

		if (!missingRequiredSimpleData("A0"))
		{
			sb.append(getSimpleData("A0")); // fiscal year
			sb.append("; ");
		}
		if (!missingRequiredSimpleData("QT"))
			sb.append(getSimpleData("QT"));
		setScreenTitle(sb.toString());
		drawScreenTitle();
	}

	// accessors
	/**
	 * get the selectlist id of the source selectlist to be duplicated
	 * @return the source selectlist id
	 */	
	public String getSourceListId()
	{
		// Stays null unless Duplicate was pressed; Cancel and Close never set it.
		return sourceListId;
	}
	
	/**
	 * get the fiscal cycle of the source selectlist to be duplicated (if any)
	 * @return the source selectlist fiscal cycle
	 */	
	public String getSourceListFiscalCycle()
	{
		return sourceListFiscalCycle;
	}
	
	/**
	 * get the listlines of the source selectlist to be duplicated
	 * @return the source selectlist listlines
	 */	
	public ListData getSourceListlines()
	{
		return sourceListlines;
	}

	/**
	 * Was the helper closed with the close button?
	 *
	 * @return boolean true if closed
	 */
	public boolean isClosed()
	{
		return bClosed;
	}
	
	/**
	 * continue to the original state and possibly to the duplicate wizard
	 *
	 * @return boolean true if continue to duplicate wizard
	 */
	public boolean continueDuplicate()
	{
		return bContinue;
	}
	
	// button handlers
	/**
	 * Handle next step button actions
	 * @param actionObj the action object
	 */
	protected void handleNextStepButtons(ActionObject actionObj)
	{
		switch (getNextStepActionId(actionObj))
		{		
			case 14: // duplicate
				// Only Duplicate sets bContinue and the source fields. Close sets only bClosed,
				// and Cancel sets neither.
				bContinue=true; // so continue wizard
				sourceListId = getSimpleData("A1");
				sourceListFiscalCycle = getSimpleData("A0");
				// Captured before close() so the caller can read it after the helper ends.
				sourceListlines = getList("l0"); // save the listline list
				close();
				break;

			case 10008: // cancel
				close();
				break;
			
			case 10009: // close
				bClosed = true;
				close();
				break;
				
			default:
				super.handleNextStepButtons(actionObj);
				break;	
		}
	}
	
	/**
	 * Process Power Tools Button Actions
	 */
	protected void handleTransparentButtons(ActionObject actionObj)
	{
		super.handleTransparentButtons(actionObj);
		// Power tools can change line marks, so Duplicate's editability is checked again after
		// each one.
		setEditableButtons(); // update Duplicate button based upon selected listlines
	}

}
