/*
 * Runs the duplicate-selection-list step of a wizard. The user looks up and displays a list, and a
 * SelectionlistDisplayHelperState child picks the source list and its lines. The nested
 * PromptForNewSelectionlistInfoState then collects the new list identity, creates the list and
 * copies the marked lines. Control comes back to remapWindow after each child finishes; it reads
 * the child's flags and getters to decide whether to close, open the prompt, or reload and show
 * the new list. The outer state and the prompt share one set of simple-data fields (A0, A1, E6, E8
 * and others), so the order in which they are written matters.
 */
package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.EnterSelectionlistInfoBlock;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.screen.CompositeScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashMap;

/** 
 * Duplicates selection list and lines 
 */
public class SelectionlistDuplicateState extends SelectionlistStateObject
{		 
	/**
	 * Passes task 4 and the static properties map; the static block fills that map during class
	 * initialisation, before any constructor runs, so the map is complete here.
	 */
	public SelectionlistDuplicateState()
	{
		super(4, properties);
	}

	/** 
	 * Sets the native currency property before starting the state.
	 * 
	 * @see com.velsanix.platform.wizard.BasicWizard#startState()
	 */
	protected void startState()
	{
		// Runs before super.startState so the NATIVE_CURRENCY entry is already in the shared map
		// when the base start-up runs.
		setDefaultCurrency();
		super.startState();
	}
		
	protected Integer[] initializeToolsList()
	{
		// Same sequence as SelectionlistModifyState's tools list, with 2 added at the front.
		Integer[] list = 
		{
			new Integer(2),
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
	 * @see SelectionlistStateObject#updateScreenTitle()
	 */
	protected void updateScreenTitle()
	{
		String screenTitle = null;
		
		// While A1 has no value the title prompts for list information; once it does, the summary
		// title is formatted by the base class.
		if ( missingRequiredSimpleData("A1") )
		{
			screenTitle = "$<enter_list_information>";
		}
		else
		{
			screenTitle = formatScreenTitle("$<summary>");
		}
		setScreenTitle(screenTitle);
		drawScreenTitle();
	}

	/** 
	 * @see SelectionlistStateObject#getScreenTitle()
	 */
	protected String getScreenTitle()
	{
		return "$<dup_selectlist>";
	}

	/** 
	 * @see Wizard#onWizardAction()
	 */
	protected void onWizardAction()
	{
		// The entry is read up front but used only when no list is displayed; then a selected l1
		// entry must exist and its info must load before the duplicate starts, otherwise nothing
		// happens.
		DataList listEntry = getSelectedEntry("l1");
		if ( displayingSelectionlist )
		{
			startDuplicate();			
		}
		else
		{
			if ( listEntry != null )
			{
				if ( getSelectionlistInfo(listEntry) )
				{
					startDuplicate();
				}			
			}
		}
	}	
	
	/** 
	 * @see BasicState#onCurrent()
	 */
	protected void onCurrent()
	{
		super.onCurrent();
		// When a list is already on screen, becoming current again goes straight to the duplicate
		// helper; onSearch below follows the same rule after a search.
		if ( displayingSelectionlist )
		{
			startDuplicate();
		}
	}

	/** 
	 * @see BasicState#onSearch(boolean)
	 */
	protected void onSearch(boolean append)
	{
		super.onSearch(append);
		if ( displayingSelectionlist )
		{
			startDuplicate();
		}
	}

	/**
	 * Starts the display helper unless the list is excluded from duplication.
	 */
	protected void startDuplicate()
	{
		// A G0 value equal to "0" blocks duplication with exception 18187; any other value opens
		// the display helper as a child, whose outcome is handled later in remapWindow.
		if ( Clib.strEqual(getSimpleData("G0"), "0") )
		{
			displayExceptionMessage(18187);
		}
		else
		{
			startChildState(new SelectionlistDisplayHelperState(properties));
		}
	}
	
	/** 
	 * @see BasicState#addButtons()
	 */
	protected void addButtons()
	{
		addNextStep(1, "$<dup_selectlist>");	
		addNextStep(10003, "$<save_your_changes_button>");	
		addNextStep(5, "$<return_to_list_button>");
		addNextStep(4, "$<new_lookup_button>");
		addNextStep(10009, "$<nsbutton_close:u>");
		
		// Save (10003) is the default button and 10009 dismisses; whether save is enabled is
		// decided in setEditableButtons.
		setDefaultButton(10003);
		setDismissButton(10009);
	}

	/** 
	 * @see SelectionlistStateObject#setEditableButtons()
	 */
	protected void setEditableButtons()
	{
		// Save is enabled only when a list was found and is being displayed; both other branches
		// disable it. The base call runs last.
		if ( ! foundSelectionlist )
		{
			setNextStepEditable(10003, false);
		}
		else if ( displayingSelectionlist )
		{
			setNextStepEditable(10003, true);
		}
		else
		{
			setNextStepEditable(10003, false);
		}
		super.setEditableButtons();
	}

	/** 
	 * @see SelectionlistStateObject#setLookupDefaults()
	 */
	protected void setLookupDefaults()
	{
		setDefaultSearchType("PROP_SELECTLISTDUP_LKUP_RBD");
		setDefaultIndex("PROP_SELECTLISTDUP_LKUP_TYPE_D");
		super.setLookupDefaults();
	}

	/** 
	 * Stores the native currency in the properties map.
	 */
	protected void setDefaultCurrency()
	{
		// properties is static, so this entry is shared by every instance of this class and is
		// overwritten on each start.
		properties.put("NATIVE_CURRENCY", getNativeCurrency());
	}
	
	/** 
	 * @see Wizard#setDefaultData() 
	 */
	protected void setDefaultData()
	{
		// Seeds the new-list fields: E8 starts as a copy of A0, and E6 is set to AUTO when the
		// auto-generate property is Y, otherwise cleared. The prompt state calls this through the
		// outer instance before drawing its screen.
		setSimpleData("E8", getSimpleData("A0"));	

		if ( Clib.strEqual(getProperty("PROP_SELECTLISTDUP_AUTO_GENERATE_ID_S"),"Y") )
		{
			setSimpleData("E6", "AUTO");
		}
		else
		{	
			setSimpleData("E6", "");
		}
	}

	/** 
	 * @see SelectionlistStateObject#handleNextStepButtons(ActionObject)
	 */
	protected void handleNextStepButtons(ActionObject action)
	{	
		switch ( getNextStepActionId(action) )
		{
			case 10003:
			{
				// Screen values are fetched before the update. The screen is rebuilt and refreshed
				// only if the update succeeds and the list info reloads; otherwise it is left as
				// it is.
				fetchScreenData();
				if ( updateSelectionlist() )
				{
					if ( getSelectionlistInfo(null) )
					{
						setupForDisplay();					
						refreshScreen();	
					}
				}
				break;
			}
			default:
				super.handleNextStepButtons(action);
		}
	}

	/** 
	 * @see remapWindow()
	 */
	public void remapWindow()
	{
		
		// These three flags pick one outcome after a child state returns: close the wizard, open
		// the new-list prompt, or reload the duplicated list. If none is set, the window is just
		// redrawn.
		int duplicateSelectedListlines = 0;
		int closeSelectedListlines = 0;
		int duplicateSelectionlist = 0;
		
		String listIdToDuplicate = null;
		String listFiscalCycleToDuplicate = null;
		ListData listlinesToDuplicate = null;
		
		StateObject returnedFrom = getReturnedFromState();

		if ( returnedFrom instanceof SelectionlistDisplayHelperState )
		{
			// A closed helper closes the whole wizard. A continuing helper with a null list id,
			// fiscal cycle or lines also closes it. If the helper neither closed nor continued,
			// all flags stay 0.
			if ( ((SelectionlistDisplayHelperState) returnedFrom).isClosed() )
			{
				closeSelectedListlines = 1;
			}
			else if ( ((SelectionlistDisplayHelperState) returnedFrom).continueDuplicate() )
			{
				listIdToDuplicate = ((SelectionlistDisplayHelperState) returnedFrom).getSourceListId();
				listFiscalCycleToDuplicate = ((SelectionlistDisplayHelperState) returnedFrom).getSourceListFiscalCycle();
				listlinesToDuplicate = ((SelectionlistDisplayHelperState) returnedFrom).getSourceListlines();				
				
				if ( listIdToDuplicate != null && listFiscalCycleToDuplicate != null && listlinesToDuplicate != null )
				{
					duplicateSelectedListlines = 1;
				}
				else
				{
					closeSelectedListlines = 1;
				}
			}
		}
		else if ( returnedFrom instanceof PromptForNewSelectionlistInfoState )
		{
			// Current info is cleared here, before the title update and base remap run; the list
			// is reloaded further down.
			if ( ((PromptForNewSelectionlistInfoState) returnedFrom).continueDuplicate() )
			{
				duplicateSelectionlist = 1;
				setCurrentSelectionlistInfo(null);
			}
		}

		// Closing skips the redraw entirely. In every other case the title is updated and the base
		// remap runs before any follow-up step starts.
		if ( closeSelectedListlines == 1 )
		{
			close();
		}		
		else
		{
			updateScreenTitle();
			super.remapWindow();
			
			if ( duplicateSelectedListlines == 1 )
			{
				// The source id, fiscal cycle and lines gathered from the helper go to the prompt,
				// which keeps them for the id check and line copying.
				startActionHelper(new PromptForNewSelectionlistInfoState(listIdToDuplicate,listFiscalCycleToDuplicate,listlinesToDuplicate));
			}		
			else if ( duplicateSelectionlist == 1 )
			{
				// The found and displaying flags are set, action 5 applied and printing enabled
				// only when the reload succeeds; a failed reload leaves the redrawn window as it
				// is.
				if ( getSelectionlistInfo(null) )
				{
					foundSelectionlist = true;
					displayingSelectionlist = true;
					
					currentScreen.setAction(5);
					setupForDisplay();
					enablePrinting();
					refreshScreen();		
				}
				
			}
		}
	}

	/** 
	 * Prompts for the new list information and duplicates the list.
	 */
	class PromptForNewSelectionlistInfoState extends StateObject
	{
		/**
		 * Set to true only after a successful duplicate, just before close; remapWindow reads it
		 * through continueDuplicate().
		 */
		private boolean continueDuplicate = false;
		/**
		 * Source values passed in from remapWindow. isValidNewSelectionlistId copies the id and
		 * cycle into A1 and A0, and duplicateSelectedListlines pushes the lines onto the stack.
		 */
		private String listIdToDuplicate = null;
		private String listFiscalCycleToDuplicate = null;
		private ListData listlinesToDuplicate = null;
		
		/**
		 * Starts prompt for new list information state
		 */
		public PromptForNewSelectionlistInfoState(String listIdToDuplicate,String listFiscalCycleToDuplicate,ListData listlinesToDuplicate)
		{
			super();
			this.listIdToDuplicate = listIdToDuplicate;
			this.listFiscalCycleToDuplicate = listFiscalCycleToDuplicate;
			this.listlinesToDuplicate = listlinesToDuplicate;
		}

		/** 
		 * @see StateObject#startState()
		 */				
		protected void startState()
		{
			setScreenTitle("$<enter_list_information>");
			addButtons();
			// Calls the outer state's setDefaultData so E6 and E8 are seeded before the screen is
			// drawn. Focus then goes to E6 when the auto-generate property is Y, otherwise to E8.
			SelectionlistDuplicateState.this.setDefaultData();
			drawScreen( new PromptForNewSelectionlistInfoScreen(), true);
			if ( Clib.strEqual(getProperty("PROP_SELECTLISTDUP_AUTO_GENERATE_ID_S"),"Y") )
			{
				focusSimpleDataField("E6");
			}
			else
			{
				focusSimpleDataField("E8");
			}
		}

		/**
		 * Add the appropriate buttons to bottom of screen
		 */
		private void addButtons()
		{
			addNextStep(10003, "$<crt_selectlist>");						
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(10003);
		}		

		/**
		 * <code>true</code> if list was duplicated successfully.
		 */
		public boolean continueDuplicate()
		{
			return continueDuplicate;
		}
		
		/**
		 * @return <code>true</code> if selection list was successfully duplicated.
		 */
		private boolean duplicateSelectionlist()
		{
			// Returns true only when the list is created and at least one line is copied. A failed
			// id check creates nothing and has already shown its error, and a non-zero create code
			// is shown here. If the list is created but no line is copied, a
			// PromptRemoveSelectionlistState child is started from the outer instance.
			boolean duplicated = false;
			
			// remove list objects
			removeList(SelectionlistStateObject.listsToRemove); 
			
			setSimpleData("B6", "NO"); 

			// make sure the new list id does not currently exist
			if ( isValidNewSelectionlistId() )
			{	
				// A1 still holds the source list id written by isValidNewSelectionlistId; it is
				// saved so it can be put back into A1 before each line is duplicated.
				String oldListId = getSimpleData("A1");
			
				// set list status from the property
				setSimpleData("A8", getProperty("PROP_SELECTLISTDUP_STATUS_D")); 				
				
				// create the new list
				int errorCode = sendCommand("yf"); 
				// A zero code from the create command means success; any other code is shown as an
				// exception and the prompt stays open.
				if ( errorCode == 0 )
				{
					if ( duplicateSelectedListlines(oldListId) )
					{
						duplicated = true;
					}
					else
					{
						startChildState((SelectionlistDuplicateState.this).new PromptRemoveSelectionlistState());
					}
				}
				else
				{
					displayExceptionMessage(errorCode);
					refreshScreen();							
				}   			
			} 			
			return duplicated;
		}
		
		/**
		 * @return <code>true</code> if at least one marked listline was duplicated.
		 */
		private boolean duplicateSelectedListlines(String oldListId)
		{
			// Pushes the source lines onto the stack, then walks l0 and duplicates only marked
			// entries, counting successes and failures. Each failure also adds an entry to l6 so
			// the failures can be listed. Returns false with no message when l0 is empty.
			boolean duplicated = false;
			
			stack.addListData(listlinesToDuplicate);
			if ( ! isListEmpty("l0") )
			{			
				// remove the exception list
				removeList("l6"); 				

				// create the exception list
				createList("l6");

				// manipulate 'selected' listlines and add them to the selection list
				int numLinesSelected = getListSize("l0");
				int numLinesAdded = 0;
				int numLinesNotAdded = 0;
		
				for ( int x = 0; x < numLinesSelected; x++)
				{
					DataList listEntry = getListEntry("l0", x);
					if ( listEntry != null && SelectionlistDuplicateState.this.isListlineMarked(listEntry) )
					{							
						copyFromEntry(listEntry, "B6");
						// A1 is set to the source id after copying from the entry, so it holds
						// that id, whatever the entry carried, when the outer duplicateListline
						// runs.
						setSimpleData("A1", oldListId);
						
						if ( SelectionlistDuplicateState.this.duplicateListline() )
						{
							duplicated = true;
							numLinesAdded++;
						}
						else
						{ 
							numLinesNotAdded++;		
							// If no l6 entry can be created, the failure is still counted but not
							// listed.
							DataList entry = createListEntry("l6",FIRST);
							if ( entry != null )							
							{
								copyToEntry(entry, listlineDataCodes);
							}
						} 
					} 
				}
		
				// notify the staff whether any lines were added
				if ( duplicated )
				{
					StringBuffer msg = new StringBuffer("$<num_lines_duplicated>");											
					msg.append(": ");
					msg.append(Ulib.itoa(numLinesAdded));
					msg.append("\n"); 
					
					if ( numLinesNotAdded > 0 )
					{
						msg.append("$<num_lines_not_duplicated>");						
						msg.append(": ");
						msg.append(Ulib.itoa(numLinesNotAdded)); 
						displayMessage("$<dup_selectlist>", msg.toString());
						
						if ( ! isListEmpty("l6") )
						{
							SelectionlistDuplicateState.this.displayErrorMessageList();
							removeList("l6");
						}
					}
					else
					{
						// remove this empty list
						if ( isListEmpty("l6") )
						{
							displayMessage("$<dup_selectlist>", msg.toString());
							removeList("l6");
						}						
					}
					refreshScreen();
					setDefaultButton(10007);
				}
				else
				{	
					// When no line is copied, the generic error shows first, then the l6 list if
					// it has entries; l6 is removed either way.
					displayErrorMessage("$<no_lines_duplicated>"); 
					
					// remove this empty list
					if ( isListEmpty("l6") )
					{
						removeList("l6");
					}					
					else
					{
						SelectionlistDuplicateState.this.displayErrorMessageList();
						removeList("l6");	// remove the exception list
					}  
				}     
			}
			return duplicated;	
		}
				
		/**
		 * @return  <code>true</code> if user-specified list id does not
		 *          exist in the database.
		 */ 
		protected boolean isValidNewSelectionlistId()
		{
			// Writes the source id and cycle into A1 and A0 and sends ye. The id counts as valid
			// only when the current response code is yf; otherwise the command's error code is
			// shown and focus moves to E6.
			boolean isValidNewSelectionlistId = false;
			setSimpleData("A1", listIdToDuplicate);
			setSimpleData("A0", listFiscalCycleToDuplicate);
			int errorCode = sendCommand("ye");
			
			String responseCode = getCurrentResponseCode();

			if ( Clib.strEqual(responseCode, "yf") )
			{   
				isValidNewSelectionlistId = true;
			}
			else
			{
				displayExceptionMessage(errorCode);
				refreshScreen();
				focusSimpleDataField("E6"); 
			}
			return isValidNewSelectionlistId;
		}

		/** 
		 * @see StateObject#handleUserAction()
		 */			
		protected void handleUserAction( ActionObject action)
		{
			switch ( getActionType(action) )
			{
				// Only next-step button actions are handled; all other actions are ignored.
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
				{
					switch (getNextStepActionId(action) )
					{
						case 1:
						{
							// Button 1 forwards to the outer state's onWizardAction.
							SelectionlistDuplicateState.this.onWizardAction();
							break;
						}							
						case 10003:
						{
							// Screen values are fetched before validation. The flag is set and the
							// prompt closed only when validation and duplication both succeed, so
							// a failure leaves the prompt open for corrections.
							fetchScreenData();
							if ( isNewSelectionlistInfoValid() )
							{	
								if ( duplicateSelectionlist() )
								{
									continueDuplicate = true;
									close();
								}
							}
							break;
						}
                        case 10008:
                        {
							// Cancel closes with continueDuplicate still false, so remapWindow
							// takes no follow-up step for this prompt.
							close();
							break;
                        }
						default:
						{
							break;
						}	
					}
					break;
				}
			}
		}

		/**
		 * @return  <code>true</code> if old fiscal cycle is equal to new fiscal cycle.
		 */
		private boolean usingSameFiscalCycle()
		{
			return Clib.strEqual(getSimpleData("E8"), getSimpleData("A0")); 
		}

		/**
		 * @return  <code>true</code> if old list id is equal to new list id.
		 */
		private boolean usingSameSelectionlistId()
		{
			return Clib.strEqual(getSimpleData("E6"), getSimpleData("A1")); 
		}

		/**
		 * @return  <code>true</code> if new list information is valid.
		 */
		protected boolean isNewSelectionlistInfoValid()
		{
			// Checks run in order and stop at the first failure: missing QT gives 16503, missing
			// E8 gives 16604, and E6 equal to A1 together with E8 equal to A0 gives 10556.
			// Example: A1 L1 and A0 C1 with E6 L1 and E8 C1 fail with 10556, and changing either
			// E6 or E8 passes. The 10556 case sets no focus field.
			int exceptionCode = 0;
			String fieldToFocusOn = null;			

			if ( missingRequiredSimpleData("QT") )   
			{
				exceptionCode = 16503;  
				fieldToFocusOn = "QT";   
			}
				
			if ( exceptionCode == 0 )
			{
				if ( missingRequiredSimpleData("E8") )
				{
					exceptionCode = 16604;
					fieldToFocusOn = "E8";					
				}
			}			

			if ( exceptionCode == 0 )
			{ 
				if ( usingSameSelectionlistId() && usingSameFiscalCycle() )
				{
					exceptionCode = 10556; 	
				}  
			}    

			if ( exceptionCode == 0 )
			{
				return true;
			}
			else
			{
				displayExceptionMessage( exceptionCode);
				refreshScreen();
				if ( fieldToFocusOn != null )
				{
					focusSimpleDataField(fieldToFocusOn);
				}
				return false;
			}
		}
		

		/** 
		 * @see CompositeScreen
		 */
		class PromptForNewSelectionlistInfoScreen extends CompositeScreen
		{
		  public PromptForNewSelectionlistInfoScreen()
		  {
			super();
		  }
		
		  /** 
		   * @see CompositeScreen#drawScreen()
		   */
		  protected void drawScreen()
		  {
			// The block gets argument 4, the same number the outer state passes to its base
			// constructor.
			addHeaderBlock(new EnterSelectionlistInfoBlock(4));
		  }
		}
				
		
	}
	
    /** Creates new Selectionlist properties */
	private static final HashMap<String, String> properties = new HashMap<String, String>();
    static {
		// Maps generic keys to this wizard's PROP_SELECTLISTDUP_ property names. The map goes to
		// the base class in the constructor, and setDefaultCurrency adds NATIVE_CURRENCY to it at
		// start.
		properties.put("CATLKUPRBD","PROP_SELECTLISTDUP_CATLKUP_RBD");
		properties.put("CATLKUPTYPE","PROP_SELECTLISTDUP_CATLKUP_TYPE_D"); 
		properties.put("ADDTEMPTITLE","PROP_SELECTLISTDUP_ALLOW_ADD_TEMP_TITLE_FLOW_S");
		properties.put("FROMSEARCHSOURCE","PROP_SELECTLISTDUP_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S");    
		properties.put("BIBENTRIES","PROP_SELECTLISTDUP_BIB_ENTRIES_D"); 
		properties.put("CATLKUPLIB","PROP_SELECTLISTDUP_LKUP_LIBR_D"); 
		properties.put("BINDING","PROP_SELECTLISTDUP_LINE_BINDING_D");
		properties.put("CURRENCY","PROP_SELECTLISTDUP_LINE_CURRENCY_D");
		properties.put("DISCOUNT","PROP_SELECTLISTDUP_LINE_DISCOUNT_D"); 
		properties.put("MULTI_PARTS","PROP_SELECTLISTDUP_LINE_MULTI_PARTS_D"); 
		properties.put("REQNO","PROP_SELECTLISTDUP_LINE_REQNO_D");
		properties.put("PRICE","PROP_SELECTLISTDUP_LINE_UNIT_PRICE_D");  
		properties.put("VENDOR","PROP_SELECTLISTDUP_LINE_VENDOR_D"); 
		properties.put("DECISION","PROP_SELECTLISTDUP_DECISION_D");
		properties.put("DECISION_QUANTITY","PROP_SELECTLISTDUP_QUANTITY_D"); 
		properties.put("DECISION_FUND_ID","PROP_SELECTLISTDUP_DECISION_FUND_ID_D");
		properties.put("DECISION_HOLDING_CODE","PROP_SELECTLISTDUP_DECISION_HOLDING_CODE_D");
		properties.put("DIST","PROP_SELECTLISTDUP_DIST_D");
		properties.put("FUNDING","PROP_SELECTLISTDUP_FUNDING_D");
		properties.put("PROMPT_SELECTOR","PROP_SELECTLISTDUP_PROMPT_SELECTOR_NS");    
		properties.put("SELECTOR","PROP_SELECTLISTDUP_SELECTOR_D");
		properties.put("SEGMENTTEMPLATE","PROP_SELECTLISTDUP_USE_SEGMENTS_TEMPLATE_S");
		properties.put("SHOW_BIBDESCRIPTION_HELPER","PROP_SELECTLISTDUP_SHOW_BIB_DESC_HELPER_S");  
		properties.put("ISXNVALIDATE","PROP_SELECTLISTDUP_ISXNDIALOG_NS");  
    }	 
}
