/*
 * Runs the modify-selection-list step. The base SelectionlistStateObject handles lookup and
 * display, while this class supplies its PROP_SELECTLISTEDIT_ property map, buttons, title and the
 * action that saves edits. When a list is displayed, onWizardAction fetches the screen and updates
 * the list; otherwise the base action runs. Button state follows the inherited foundSelectionlist
 * and displayingSelectionlist flags.
 */
package Wizards.workflows.Selectionwfs;

import java.util.HashMap;

/**
 * Modifies selection list and line
 */
public class SelectionlistModifyState extends SelectionlistStateObject
{
	/** Creates new Selectionlist properties */
	private static final HashMap<String, String> properties = new HashMap<String, String>();
    static {
		// Same generic keys as SelectionlistDuplicateState's map, mapped to edit properties, but
		// without entries such as BINDING, PRICE and VENDOR. NATIVE_CURRENCY is added at start by
		// setDefaultCurrency.
		properties.put("CATLKUPRBD","PROP_SELECTLISTEDIT_CATLKUP_RBD");
		properties.put("CATLKUPTYPE","PROP_SELECTLISTEDIT_CATLKUP_TYPE_D"); 
		properties.put("ADDTEMPTITLE","PROP_SELECTLISTEDIT_ALLOW_ADD_TEMP_TITLE_FLOW_S");
		properties.put("FROMSEARCHSOURCE","PROP_SELECTLISTEDIT_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S");    
		properties.put("DECISION","PROP_SELECTLISTEDIT_DECISION_D");
		properties.put("DECISION_QUANTITY","PROP_SELECTLISTEDIT_QUANTITY_D"); 
		properties.put("DECISION_FUND_ID","PROP_SELECTLISTEDIT_DECISION_FUND_ID_D");
		properties.put("DECISION_HOLDING_CODE","PROP_SELECTLISTEDIT_DECISION_HOLDING_CODE_D");
		properties.put("DIST","PROP_SELECTLISTEDIT_DIST_D");
		properties.put("FUNDING","PROP_SELECTLISTEDIT_FUNDING_D");
		properties.put("PROMPT_SELECTOR","PROP_SELECTLISTEDIT_PROMPT_SELECTOR_NS");    
		properties.put("SELECTOR","PROP_SELECTLISTEDIT_SELECTOR_D");
		properties.put("SEGMENTTEMPLATE","PROP_SELECTLISTEDIT_USE_SEGMENTS_TEMPLATE_S");
		properties.put("SHOW_BIBDESCRIPTION_HELPER","PROP_SELECTLISTEDIT_SHOW_BIB_DESC_HELPER_S");  
		properties.put("ISXNVALIDATE","PROP_SELECTLISTEDIT_ISXNDIALOG_NS");

    }
	
	public SelectionlistModifyState()
	{
		super(5, properties);
	}
	
	/**
	 * @param task
	 * @param properties
	 */
	public SelectionlistModifyState( int task, HashMap properties)
	{
		// Lets a caller pass its own task number and property map instead of 5 and this class's
		// map.
		super(task, properties);
	}

	/** 
	 * Sets the native currency property before starting the state.
	 * 
	 * @see com.velsanix.platform.wizard.BasicWizard#startState()
	 */
	protected void startState()
	{
		setDefaultCurrency();
		super.startState();
	}
	
	/** 
	 * @see SelectionlistStateObject#addButtons()
	 */
	protected void addButtons()
	{
		addNextStep(1, "$<mod_sellist_button>");		
		addNextStep(5, "$<return_to_list_button>");
		addNextStep(4, "$<new_lookup_button>");
		addNextStep(10009, "$<nsbutton_close:u>");

		setDismissButton(10009);
	}

	/**
	 * @see com.velsanix.platform.subroutine.uof.BasicUOF#initializeToolsList()
	 */
	protected Integer[] initializeToolsList()
	{
		// Same as SelectionlistDuplicateState's list without its leading 2.
		Integer[] list = 
		{
			new Integer(3),
			new Integer(400),
			new Integer(4),		
			new Integer(400),							
			new Integer(1),	
			new Integer(5)			
		};
		return list;
	}

	/**
	 * Stores the native currency in the properties map.
	 */
	protected void setDefaultCurrency()
	{
		properties.put("NATIVE_CURRENCY", getNativeCurrency());
	}

	/** 
	 * @see SelectionlistStateObject#setEditableButtons()
	 */
	protected void setEditableButtons()
	{
		// Button 1 is enabled and made default whenever a list was found. Button 5 is enabled only
		// while a list is displayed and l1 holds more than one entry: 2 entries enable it, 1
		// disables it. With no list found both are disabled and 20 becomes the default.
		if ( foundSelectionlist )
		{
			setNextStepEditable(1, true);
			setDefaultButton(1);

			if ( displayingSelectionlist )
			{		
				if ( getListSize("l1")  > 1)
				{
					setNextStepEditable(5, true);
				}
				else
				{
					setNextStepEditable(5, false);
				}
			}
	    	else
	    	{
				setNextStepEditable(5, false);		
	    	}
		}
		else
		{
			setNextStepEditable(1, false);
			setNextStepEditable(5, false);	
			setDefaultButton(20);		
		}
	}
	
	/** 
	 * @see SelectionlistStateObject#setLookupDefaults()
	 */
	protected void setLookupDefaults()
	{
		setLookupDefaults("PROP_SELECTLISTEDIT_LKUP_RBD", "PROP_SELECTLISTEDIT_LKUP_TYPE_D");
	}

	/** 
	 * Allows different searchtypes and index types to be set.
	 * @param searchType.
	 * @param indexType.
	 */
	protected void setLookupDefaults(String searchType, String indexType)
	{
		// Both defaults are set before the base call runs.
		setDefaultSearchType(searchType); 
		setDefaultIndex(indexType);  
		super.setLookupDefaults();
	}

	/** 
	 * @see SelectionlistStateObject#updateScreenTitle()
	 */
	protected void updateScreenTitle()
	{
		String screenTitle = null;

		// Example: A1 L1, A0 C1 and QT Q give "$<modifying_information_for> L1; C1; Q". With A0
		// missing it becomes "... L1; Q", and with QT missing the title ends in "; ". Without A1
		// or a displayed list the search title is used.
		if ( missingRequiredSimpleData("A1") || (! displayingSelectionlist) )
		{
			screenTitle = "$<select_search>";
		}
		else
		{		
			StringBuffer title = new StringBuffer(); 
			title.append("$<modifying_information_for> ");
			title.append(getSimpleData("A1"));
			title.append("; ");
			if ( ! missingRequiredSimpleData("A0") )
			{
				title.append(getSimpleData("A0"));
				title.append("; ");			
			}
		
			if ( ! missingRequiredSimpleData("QT") )
			{
				title.append(getSimpleData("QT"));
			}
			screenTitle = title.toString();
		}
		setScreenTitle(screenTitle);	
		drawScreenTitle();
	}

	/**
	 * @see com.velsanix.platform.wizard.BasicState#onWizardAction()
	 */
	protected void onWizardAction()
	{
		// Screen values are fetched first so updateSelectionlist sees the user's edits; its result
		// is not checked here.
		if ( displayingSelectionlist )
		{
			fetchScreenData();
			updateSelectionlist();
		}
		else
		{
			super.onWizardAction();
		}
	}
}
