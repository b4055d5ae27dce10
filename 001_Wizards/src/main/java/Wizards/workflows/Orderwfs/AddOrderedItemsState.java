package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderlineLoadScreen;

import Wizards.workflows.Catwfs.LabelPrinting.SpineLabelPrint;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.NextStepActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.TableRowAction;
import com.velsanix.uiextensions.utils.BasicWizardPanel;

import java.awt.Container;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JToggleButton;

public class AddOrderedItemsState extends OrderStateObject
{
	// next step action constants
	public static final int NEXT_STEP_ACTION_SEARCH           = 1;
	public static final int NEXT_STEP_ACTION_DISPLAY_ORDERLINE = 2;

	// getTitleOpenOrders return values
	public static final int NO_OPEN_ORDERS        = 1; 
	public static final int ONE_OPEN_ORDER        = 2;
	public static final int MULTIPLE_OPEN_ORDERS  = 3;

	//
	// Data codes associated with orderlines
	//
	static final String[] orderLineDataCodes = 
	{	"QT", 
		"QA", 
		"SA",
		"AH"
	};
	
	//
	// Data codes for an entry in the distribution list
	//
	static final String[] distLoadDataCodes = 
	{	"sA",
		"sE", 
		"sL", 
		"ND"
	};

	//
	//	Data codes for entries in base distribution and in item list
	//
	static final String[] distItemDataCodes =
	{	"tJ",
		"tL",
		"IQ",
		"NA",
		"NQ",
		"NR",
		"IS",
	};

	//
	//	Data codes for transit status/call
	//
	static final String[] transitStatusDataCodes = 
	{	"HB",
		"HD",
		"HI",
		"HJ",
		"HL",
		"HM",
		"HN",
		"Ob",
		"nx",
		"nt",
		"nu",
		"nv"
	};
	
	//
	// data members
	//
	private int selectedDistributionIndex   = 0;
	private String disposeItems             = null;
	private OrderlineLoadScreen loadScreen  = null;

	/**
	 *
	 * Constructor
	 *
	 */	
	public AddOrderedItemsState()
	{
		super(6);

		disposeItems = null;

		loadScreen = new OrderlineLoadScreen();
	}

	/**
	 *
	 * startState
	 *
	 */
	protected void startState()
	{
		setScreenTitle("$<item_lookup>");
		disposeItems = getProperty("PROP_ADDORDEREDITEMS_DISPOSEITEMS_NS");
		addHelpers();
		addButtons();

		drawScreen(loadScreen,true);

		showPanel();		
	}
	
	/**
	 *
	 * showPanel:  display the screen in the internal frame
	 *
 	 */
	@Override
 	protected void showPanel()
 	{
 		SearchPreferences prefs = new SearchPreferences(
			getProperty("PROP_ADDORDEREDITEMS_LKUP_RBD"),
			getProperty("PROP_ADDORDEREDITEMS_LKUP_TYPE_D"),
			getProperty("PROP_ADDORDEREDITEMS_LKUP_LIBR")
		);
		ButtonInfo btnInfo = new ButtonInfo
		(
			"$<load_ordered_copies>",
			"$<order_ordrld_wfsf_balloon>",
			"$<load_ordered_copies_mnm>"
		);
		this.searchPanel = new ItemSearchPanel(prefs,btnInfo);
		if (this.searchPanel != null)
		{
			this.searchPanel.addListeners();
			activate(this.searchPanel);
		}
 	}

	/**
	 *
	 * addHelpers
	 *
	 */
	protected void addHelpers()
	{
		addHelper
		(
			1,
			"PROP_ADDORDEREDITEMS_SHOW_BIB_DESC_HELPER_S",
			"0bib1",
			"$<display_description:c>"
		);

		addHelper
		(
			11,
			"PROP_ADDORDEREDITEMS_SHOW_GLOBAL_COPY_EDIT_HELPER_S",
			"0itmged",
			"$<cattb_tb_button_globalmod_balloon>"
		);

		addHelper
		(
			13,
			"PROP_ADDORDEREDITEMS_SHOW_MODIFY_TITLE_HELPER_S",
			"0tited",
			"$<cattb_tb_button_modifytitle_balloon>"
		);

		addHelper
		(
			14,
			"PROP_ADDORDEREDITEMS_SHOW_LIST_THE_CATALOG_HELPER_S",
			"1catcallnum",
			"$<list_catalog_by_call_number_helper>"
		);

		addHelper
		(
			18,
			"PROP_ADDORDEREDITEMS_SPINELABEL_PREVIEW_H",
			"PrintPreviewLabels",
			"$<cattb_tm_spine_label_print_preview>"
		);

		addHelper
		(
			19,
			"PROP_ADDORDEREDITEMS_SPINELABEL_H",
			"PrintLabels",
			"$<cattb_tm_spine_label_print>"
		);

		//-
		//- NOTE: The spine label helpers are disabled
		//-       until we have some items
		//-
		updateLabelHelpers(false);
	}
	
	/**
	*
	* updateLabelHelpers - Enable or Disable the Spine Label Helpers
	*
	* @param enabled
	*/
	private void updateLabelHelpers(boolean enabled)
	{
		setHelperEditable(18, enabled);
		setHelperEditable(19, enabled);
	}
	
	/**
	 *
	 * addButtons
	 *
	 */
	protected void addButtons()
	{
		addNextStep(9,    "$<add_update_items_button>");
		addNextStep(5,    "$<return_to_lookup_btn>");
		addNextStep(4,    "$<new_lookup_button>");
		addNextStep(10009,"$<nsbutton_close:u>");

		setDefaultButton(9);
	}
	
	/**
	 *
	 * getTitleOpenOrders
	 *
	 */
	private int getTitleOpenOrders(boolean verifyCall)
	{
		int titleOrders = NO_OPEN_ORDERS;

		if (verifyCall)
		{
			setSimpleData("NW","ORDER");
		}
		else
		{
			deleteSimpleData("NW");
		}

		if (getProperty("PROP_ADDORDEREDITEMS_EXTINFO_D") != null)
		{
			setSimpleData("NF",getProperty("PROP_ADDORDEREDITEMS_EXTINFO_D"));
		}
		
		// LL is cleared before jn so orderlines from an earlier lookup do not remain in the list.
		removeList("LL");

		int ret = sendCommand("jn");
		
		// A zero return with response code JD means exactly one open order, and any other
		// successful response means several. A return of 603 silently leaves NO_OPEN_ORDERS. Any
		// other failure shows the standard error and also returns NO_OPEN_ORDERS.
		if (ret == 0)
		{
			if (Clib.strEqual(getCurrentResponseCode(),"JD"))
			{
				titleOrders = ONE_OPEN_ORDER;
			}
			else
			{
				titleOrders = MULTIPLE_OPEN_ORDERS;
			}
		}
		else if (ret != 603)
		{
			handleStandardError(ret);
		}
		
		return titleOrders;
	}


	//---------------------------------------------------------------
	//
	// Load Item/Distribution Information
	//
	//---------------------------------------------------------------

	/**
	 *
	 * addDistCopies
	 *
	 */
	private boolean addDistCopies(DataList distEntry)
	{
		boolean added = false;

		deleteSimpleData(distLoadDataCodes);
		deleteSimpleData("MA");

		//
		// get information for our distribution selection entries
		//
		copyFromEntry(distEntry,distLoadDataCodes);
		setSimpleData("Sp","Y");
		setSimpleData("HZ","N");

		// XH is "Y" only in the AVAIL and TRAPAVAIL disposal modes.
		if (
				Clib.strEqual(disposeItems, "AVAIL")
				||
				Clib.strEqual(disposeItems, "TRAPAVAIL")
			)
			setSimpleData("XH","Y");
		else
			setSimpleData("XH","N");

		removeList("LB");

		int ret = sendCommand("jd");
		// MA is copied to the entry whether or not jd succeeded, so a failure message stays
		// attached to the row it belongs to.
		if (!missingRequiredSimpleData("MA"))
		{
			// keep the returned message with the entry
			copyToEntry(distEntry,"MA");
			clearEntryDataEditedFlags(distEntry,"MA");
		}

		if (ret == 0)
		{
			added = true;

			//
			// update the selected entry
			//
			copyToEntry(distEntry,"sJ");
			clearEntryDataEditedFlags(distEntry,distLoadDataCodes);

			// This flag decides whether the spine label helpers are enabled after a load. It is
			// reset only by the new-lookup and return-to-lookup buttons.
			if (!loadScreen.isOrderlineSent())
			{
				loadScreen.setOrderlineSent(true);
			}
		}
		else
		{
			handleStandardError(ret);
		}

		return added;
	}

	/**
	 *
	 * editDistCopies - edit item/distribution information associated with this distribution
	 *
	 */
	private boolean editDistCopies(DataList distEntry,boolean checkIds)
	{
		boolean added        = false;
		String focusDC       = "NR";
		int ret              = 0;

		deleteSimpleData(distItemDataCodes);
		deleteSimpleData("Iw");
		deleteSimpleData("MA");

		//
		// choose the field that gets the focus on error
		//
		if (isEntryDataPresent(distEntry,"NA"))
			focusDC = "NA";

		//
		// verify this data
		//	Note: Missing values must be the same type as these fields
		//
		if (checkIds && isEntryDataPresent(distEntry,"NR") && 
						getEntryData(distEntry,"NR").trim().length() == 0)
		{
			ret = 19482;
		}
		if (ret == 0 && isEntryDataPresent(distEntry,"NA") &&
				 getEntryData(distEntry,"NA").trim().length() == 0)
		{
			ret = 47;
		}

		if (ret == 0)
		{
			//
			//	save the current value
			//
			String charCode = getSimpleData("Ir");

			//
			//	Copy the data needed to 
			//	perform the item update
			//
			copyFromEntry(distEntry,distItemDataCodes);		// get what we were sent
			copyFromEntry(distEntry,"Iw");
			copyFromEntry(distEntry,"Ir");
			setSimpleData("sR","Y");

			ret = sendCommand("je");

			if (ret == 0) // item updated successfully
			{
				added = true;

				//
				// update selected distribution
				//
				if (!missingRequiredSimpleData("MA"))
				{
					copyToEntry(distEntry,"MA");
				}

				if (isEntryDataPresent(distEntry,"NA"))
				{
					copyToEntry(distEntry,"IQ");
				}

				if (isEntryDataPresent(distEntry,"NR"))
				{
					copyToEntry(distEntry,"NQ");
					copyToEntry(distEntry,"NR");
				}

				if (isEntryDataPresent(distEntry,"Ir"))
				{
					copyToEntry(distEntry,"Ir");
				}
				clearEntryDataEditedFlags(distEntry,distItemDataCodes);
				clearEntryDataEditedFlags(distEntry,"Ir");
				clearEntryDataEditedFlags(distEntry,"MA");
			}

			// restore the saved value
			setSimpleData("Ir",charCode);
		}

		if (ret != 0)
		{
			handleStandardError(ret);

			// keep focus on the appropriate field
			focusEntryDataField(distEntry,focusDC);
		}

		return added;
	}
	
	/**
	 *
	 * setDistFocus
	 *
	 */
	private void setDistFocus()
	{
		ListData list = getList("Ls");
		if (list != null && list.size() > selectedDistributionIndex)
		{
			// set focus to the next distribution with an editable field
			boolean focusSet = false;
			// The search starts after the currently selected distribution and moves to the first
			// later row that has NR. If no such row exists, focus does not change.
			int index = selectedDistributionIndex + 1;
			while (!focusSet && index < getListSize("Ls"))
			{
				DataList entry = list.getEntry(index);
				if (entry != null)
				{
					if (getEntryData(entry,"NR") != null)
					{
						focusSet = true;
						setSelectedIndex("Ls",index);
						focusEntryDataField(entry,"NR");
					}
				}
				index++;
			}
		}
	}
	
	/**
	 *
	 * updateDistEntry - update the new item details and distribution information
	 *
	 */
	private void updateDistEntry(int index)
	{
		// New item rows go directly after the distribution at the given index, one row per entry
		// in LB, in LB order. For example, index 2 with three items in LB inserts rows at
		// positions 3, 4 and 5.
		index++;		// id for the new distribution entry 

		ListData list = getList("LB");
		if (list != null)
		{
			int listSize = list.size();
			int copies = 0;
			deleteSimpleData("Iw");

			// update the distribution list
			while (copies < listSize)
			{
				// get the new item just added
				DataList itemLine = list.getEntry(copies);
				if (itemLine != null)
				{
					// Iw is taken from an item only when that item has a call number IQ.
					if (!missingRequiredEntryData(itemLine,"IQ"))
					{
						copyFromEntry(itemLine,"Iw");
					}

					// add new distribution row
					DataList distEntry = createListEntry("Ls",index);
					if (distEntry != null)
					{
						deleteSimpleData(distItemDataCodes);
						copyFromEntry(itemLine,distItemDataCodes);

						copyToEntry(distEntry,"Iw");

						//
						// set item information required for edit
						//
						copyToEntry(distEntry,distItemDataCodes);

						// Item numbers are upshifted unless the system setting is exactly "N"; a
						// missing setting also upshifts. Edited flags are cleared afterwards so
						// the change is not counted as a user edit.
						if (!Clib.strEqual(ConfigLib.getSystem("useuppercase_new_item_num"), "N"))
						{
							if (!missingRequiredEntryData(distEntry,"NA"))
							{
								// upshift the value
								setEntryData(distEntry,"NA",getEntryData(distEntry,"NA").toUpperCase());
								clearEntryDataEditedFlags(distEntry,"NA");
							}
						}

						if (Clib.strEqual(getProperty("PROP_ADDORDEREDITEMS_EDIT_ITEMIDS_NS"),"Y"))
						{
							if (!missingRequiredEntryData(distEntry,"NR"))
							{
								// upshift the value
								setEntryData(distEntry,"NR",getEntryData(distEntry,"NR").toUpperCase());
								clearEntryDataEditedFlags(distEntry,"NR");
							}
						}

						String longLabel = getEntryData(itemLine,"Ir");
						if (longLabel != null)
						{
							setEntryData(distEntry,"Ir",longLabel);
							clearEntryDataEditedFlags(distEntry,"Ir");
						} 
						//
						// increment the insert position
						//
						index++;
					}
				}

				copies++;
			}
		}
	}

	/**
	 *
	 * copyNeedsTransit
	 *
	 */
	private boolean copyNeedsTransit(DataList copy)
	{
		boolean isTransit = false;
		deleteSimpleData(transitStatusDataCodes);
		copyFromEntry(copy,"NQ");

		// In TRANSIT mode the decision is made locally, with no server call: a copy goes in
		// transit when its Iw differs from FE. In AVAIL and TRAPAVAIL modes a copy never goes in
		// transit. In any other mode the hD reply in nr decides.
		if (Clib.strEqual(disposeItems,"TRANSIT"))
		{	//
			// The copy goes in transit when its value differs from the current one
			//
			String useLibrary = getSimpleData("FE");
			String homeId     = getEntryData(copy,"Iw");
			isTransit = !Clib.strEqual(homeId,useLibrary);
			if (isTransit)
			{
				// nu and nx are set here for the later hE request in putItemInTransit. That means
				// the order of these two calls matters.
				setSimpleData("nu",homeId);
				setSimpleData("nx","LIBRARY");
			}
		}
		else if (!Clib.strEqual(disposeItems,"AVAIL") && !Clib.strEqual(disposeItems,"TRAPAVAIL"))
		{	//
			// Check for which copies should be marked in transit
			//
			deleteSimpleData("MA");

			int ret = sendCommand("hD");
			if (ret != 0)
			{
				handleStandardError(ret);
			}
			else
			{
				isTransit = Clib.strEqual(getSimpleData("nr"),"Y");
			}
		}

		return isTransit;
	}

	/**
	 *
	 * putItemInTransit
	 *
	 */
	private void putItemInTransit(DataList copy)
	{
		deleteSimpleData("MA");
		// nt takes FE, while nu and nx are expected to be set already by copyNeedsTransit. On
		// success the returned nu is kept on the copy's row.
		setSimpleData("nt",getSimpleData("FE"));
		setSimpleData("OM","");

		int ret = sendCommand("hE");
		if (ret != 0)
		{
			displayExceptionMessage(ret);
		}
		else
		{
			copyToEntry(copy,"nu");
		}
	}

	/**
	 *
	 * disposeNewCopies
	 *
	 */
	private void disposeNewCopies()
	{
		// process copy information
		if (Clib.strEqual(disposeItems,"TRAPHOLDS") || Clib.strEqual(disposeItems,"TRAPAVAIL"))
		{
			// check for active holds request on this title
			trapHoldsForTitle();
		}

		ListData list = getList("Ls");
		if (list != null)
		{
			int listSize = list.size();
			int copies = 0;

			while (copies < listSize)
			{
				DataList line = list.getEntry(copies);
				if (line != null)
				{
					if (!missingRequiredEntryData(line,"NQ"))
					{
						if (copyNeedsTransit(line))
						{
							putItemInTransit(line);
						}
					}
				}

				copies++;
			}
		}

		// Disposal runs once per loaded lookup. The mode is read again from the property only when
		// the user starts a new lookup or returns to lookup.
		disposeItems = "NONE";
	}


	//---------------------------------------------------------------
	//
	// Dispose of new items by trapping
	//
	//---------------------------------------------------------------

	/**
	 *
	 * selectHoldItems - select un-trapped holds for this title
	 *
	 */
	private ListData selectHoldItems()
	{
		ListData list = null;

		// build selection command
		removeList("lD");
		createList("lD");
		DataList select = createListEntry("lD",FIRST);
		// Holds are selected by item id NQ when it is present, otherwise by call number IQ.
		if (!missingRequiredSimpleData("NQ"))
		{
			setEntryData(select,"ox","one_item_id");
			setEntryData(select,"p0",getSimpleData("NQ"));
		}
		else
		{
			setEntryData(select,"ox","one_callnum");
			setEntryData(select,"p0",getSimpleData("IQ"));
		}
		setSimpleData("oa","");
		setSimpleData("ob","traptitleholds");
		setSimpleData("o6","Y");

		int ret = sendListCommand("go","lD",true);
		if (ret == 0)
		{
			setSimpleData("dS","traptitleholds");
			ret = sendCommand("ec");
			if (ret == 0)
			{
				// un-trapped holds for the title
				list = getList("ld");

				// remove items that do not match distribution items
				int listSize = list.size();
				int holds = 0;
				// The index advances only when an entry is kept, because removing an entry moves
				// the next one into the same position.
				while (holds < listSize)
				{
					DataList line = list.getEntry(holds);
					if (line != null)
					{
						if (findDistItemId(getEntryData(line,"NQ")) == null)
						{
							// item is not in our distribution list
							list.removeEntry(holds);
						}
						else
						{
							holds++;
						}
					}
					else
					{
						holds++;
					}
				}
			}
		}

		return list;
	}

	/**
	 *
	 * trapHoldsForTitle - search for un-trapped holds on this title, trap them to copies just added
	 *
	 */
	private void trapHoldsForTitle()
	{
		ListData list = selectHoldItems();

		// if we have any that were found, trap
		if (list != null && list.size() > 0)
		{
			int holds            = 0;
			DataList holdEntry   = null;
			
			while (holds < list.size())
			{
				// get the hold line	
				holdEntry = list.getEntry(holds);
				if (holdEntry != null)
				{
					// use this data
					copyFromEntry(holdEntry,"NQ");

					// trap this hold
					deleteSimpleData("IL");
					deleteSimpleData("MA");
					int ret = sendCommand("fZ");
					if (ret != 0)
					{
						handleStandardError(ret);
					}
					else
					{
						// Trapping succeeded, show the trapped library
						DataList copyLine = findDistItemId(getSimpleData("NQ"));
						if (copyLine != null)
						{
							copyToEntry(copyLine,"IL");
						}
					}
				}

				holds++;
			}
		}
	}

	/**
	 *
	 * findDistItemId - find the distributor item id in the list
	 *
	 */
	private DataList findDistItemId(String itemId)
	{
		boolean found = false;
		DataList line = null;

		ListData list = getList("Ls");
		if (list != null)
		{
			int listSize = list.size();
			int count = 0;
			while (!found && count < listSize)
			{
				line = list.getEntry(count);
				if (line != null)
				{
					// This returns the first Ls row whose NQ matches the item id. It returns null
					// when nothing matches or when Ls is absent.
					found = Clib.strEqual(itemId,getEntryData(line,"NQ"));
				}

				if (!found)
				{
					count++;
				}
			}
		}

		return found ? line : null;
	}


	//---------------------------------------------------------------
	//
	// Load the title
	//
	//---------------------------------------------------------------

	/**
	 *
	 * loadSelectedDistributions
	 *
	 */
	private boolean loadSelectedDistributions()
	{
		boolean saved = true;
		boolean editIds = Clib.strEqual(getProperty("PROP_ADDORDEREDITEMS_EDIT_ITEMIDS_NS"),"Y");

		//
		// Loop through the distribution list and add/update the copies selected in the distribution list
		// Load successfully added copies into the distribution list
		//

		ListData list = getList("Ls");
		if (list != null && list.size() > 0)
		{
			int firstEdited = -1;

			// The size is re-read on every pass because updateDistEntry inserts new rows into Ls
			// during this loop, which shifts later entries down. The loop stops at the first add
			// or edit that fails, so later checked rows are not sent.
			for (int index = 0; index < getListSize("Ls") && saved; index++)
			{
				DataList line = list.getEntry(index);
				if (line != null && isEntryEdited("Ls",index))
				{
					// determine if this entry is to be added or edited
					String loadMe = getEntryData(line,"sL");
					if (loadMe != null && Clib.strEqual(loadMe,"Y"))
					{
						// For adds, firstEdited keeps the earliest added row. An edit always
						// overwrites it, so after an edit the focus starts from the last edited
						// row.
						if (firstEdited == -1)
						{ 		
							firstEdited = index;
						}
						// add
						saved = addDistCopies(line);
						if (saved) 
						{ 		
							updateDistEntry(index);
		        	        }
					}
					else if (isEntryDataPresent(line,"NA") || 
								isEntryDataPresent(line,"NR"))
					{
						// possible edit of a distribution's item id
						firstEdited = index;
						saved = editDistCopies(line,editIds);
					}
				}
			}

			if (firstEdited != -1)
			{
				// restore focus
				selectedDistributionIndex = firstEdited;
			}
			else
			{
				// nothing changed
				saved = false;
			}
		}

		return saved;
	}
	
	/**
	 *
	 * onWizardAction - populate order data and distributions
	 *
	 */
	@Override
	protected void onWizardAction()
	{  
		//
		// get the currently selected item
		//
		if (itemSelected(null))
		{
			//
			// does this title have any open order attached to it?
			//
			int openOrders = getTitleOpenOrders(true);

			switch (openOrders)
			{
				//
				// if no open orders are associated with this title
				// no reason to continue since we need to add an order
				//
				case NO_OPEN_ORDERS:
					// MA carries the message for the standard error display and is then removed so
					// it does not affect later requests.
					setSimpleData("MA", "$(6930)");
					handleStandardError(-1);
					deleteSimpleData("MA");
					break;

				//
				// if multiple open orders are associated with this title lookup
				// choose the orderline the order belongs to
				//
				case MULTIPLE_OPEN_ORDERS:
					startActionHelper(new SelectOrderlineToLoadState());
					break;
					
				case ONE_OPEN_ORDER:
				default:
					displayOneOpenOrder();
					break;
			}										
		}
	}

		
	//---------------------------------------------------------------
	//
	// State Interface methods
	//
	//---------------------------------------------------------------

	/**
	 *
	 * displayOneOpenOrder
	 *
	 */
	private void displayOneOpenOrder()
	{
		// save the order
		setCurrentOrderInfo();

		// select the distributions to load
		prepDistributions();

		// show the record in the detail panel
		showRecord();
	}

	/**
	 *
	 * getScreenTitle
	 *
	 */
	@Override
	protected String getScreenTitle()
	{
		return "$<loading_order>";
	}
		
	/**
	 *
	 * prepDistributions: select the distributions to load
	 *
	 */
	private void prepDistributions()
	{
		//
		// select every distribution not marked NEVER
		//
		ListData list = getList("Ls");
		if (list != null && list.size() > 0)
		{
			for (int index = 0; index < getListSize("Ls"); index++)
			{
				DataList line = list.getEntry(index);
				if (line != null)
				{
					String loadMe = getEntryData(line,"sE");
					// Rows whose sE is missing are not selected either, not only rows whose sE is
					// NEVER.
					if (loadMe != null && !Clib.strEqual(loadMe,"NEVER"))
					{
						setEntryData(line,"sL","Y");

				    }
				}
			}
		}
	}
	
	/**
	 *
	 * handleUserAction
	 *
	 */
	@Override
	protected void handleUserAction(ActionObject action)
	{
		int actionId = -1;
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				actionId = getNextStepActionId(action);

				switch (actionId)
				{
					case 9:
											
						//
						// load checked items
						//
						fetchScreenData();

						//
						// now process our selections
						//
						boolean orderUpdated = loadSelectedDistributions();
						if (orderUpdated)
						{
							//
							// perform new copy disposition
							//
							if (!Clib.strEqual(disposeItems,"NONE"))
							{
								disposeNewCopies();
							}

							updateLabelHelpers(loadScreen.isOrderlineSent());							
							//
							// refresh shown distributions for updated values
							//
							refreshScreen();

							//
							// finally, reset the focus to the next distribution line
							//
							setDistFocus();

							//
							// If configured, print spine labels
							//
							if(Clib.strEqual(getProperty("PROP_ADDORDEREDITEMS_LABEL_NS"),"Y"))
							{
								// Labels print directly unless the DIRECTPRT property is "A".
								printLabelsForItemsAddedToCatalog(!Clib.strEqual(getProperty("PROP_ADDORDEREDITEMS_DIRECTPRT_NS"), "A"));
							}
						}
						break;

					case 4:
					case 5:
						// re-initialize the disposal action
						disposeItems = getProperty("PROP_ADDORDEREDITEMS_DISPOSEITEMS_NS");
						loadScreen.setOrderlineSent(false);
						updateLabelHelpers(false);
						super.handleUserAction(action);
						break;

					default:
						super.handleUserAction(action);
						break;
				}
				break;

			case ActionObject.ACTION_ACTION_HELPER:
			{
				//
				// inside a wizard panel, click the matching toolbar component
				//
				JInternalFrame iFrame = (JInternalFrame)container;
				Container cp = iFrame.getContentPane();
				// Inside a wizard panel the action clicks the matching toolbar component.
				// Otherwise it is dispatched as a helper.
				if (cp instanceof BasicWizardPanel)
				{
					BasicWizardPanel panel = (BasicWizardPanel)cp;
					JComponent comp = panel.getToolBarComponent(action.getActionId());
					if (comp instanceof JButton)
					{
						((JButton)comp).doClick();
					}
					else if (comp instanceof JToggleButton)
					{
						((JToggleButton)comp).doClick();
					}
				}
				else
				{
					fetchScreenData();
					int helperId = getHelperActionId(action);
					switch (helperId)
					{
						case 18:
						case 19:
							printLabelsForItemsAddedToCatalog(helperId == 18);
							break;

						case 11:
							startChildState(new GlobalCopyEditHelper());
							break;

						case 13:
							// if data has been modified, tell user to save
							if (promptToSave())
							{
								displayWarningMessage("$<data_modified_must_save_message>");
							}
							else
							{
								startChildState(new ModifyTitleHelper());
							}
							break;

						case 14:
							startChildState(new ListCatalogByCallnumberHelper());
							break;

						default:
							super.handleUserAction(action);
							break;
					}
				}
			}
			break;
				
			case ActionObject.ACTION_TRANSPARENT:
				fetchScreenData();
				
				if (action instanceof TransparencyActionObject)
				{
					// Distribution entry selected, determine if this should be
					// initiated as received.
					SimpleData data = ((TransparencyActionObject)action).getActionSimpleData();
					if (data != null && Clib.strEqual(data.getCode(),"sL"))
					{
						Object parent = data.getParentObject();
						if (parent != null && parent instanceof DataList)
						{
							
							DataList parentList = (DataList)parent;
							// A checked row is switched to received only when receiving is enabled
							// and its sE is NEVER. An empty or missing date property leaves the
							// row unchanged.
							if (parentList != null && Clib.strEqual(getProperty("PROP_ADDORDEREDITEMS_RECEIVE_NS"),("Y")) && Clib.strEqual(getEntryData(parentList,"sL"),"Y") &&
									Clib.strEqual(getEntryData(parentList,"sE"),"NEVER"))
							{
				        			String dateReceived = getProperty("PROP_ADDORDEREDITEMS_DATE_RECEIVED_D");
                						if (dateReceived != null && dateReceived.length() > 0)
								{
									setEntryData(parentList,"sE",dateReceived);
						                	refreshScreen();
								}
							}
						}
					}
				}
				break;
				
			default:
				super.handleUserAction(action);
				break;
		}
	}

	/**
	*
	* printLabelsForItemsAddedToCatalog
	*
	*/
	private void printLabelsForItemsAddedToCatalog(boolean directPrint)
	{
		ArrayList printList  = new ArrayList();
		boolean found        = false;
		String catalogKey    = null;
		// Printing stops at the first edited row and shows the must-save message, so unsaved rows
		// are never printed. The catalog key carries over from the last row that had NA to later
		// rows that lack one.
		for (int index = 0; index < getListSize("Ls") && found == false; index++)
		{
			DataList distEntry = getListEntry("Ls", index);
			if (distEntry.edited())
			{
				found = true;
			}

			if (isEntryDataPresent(distEntry, "NA"))
			{
				catalogKey = getEntryData(distEntry, "NA");
			}

			if(!missingRequiredEntryData(distEntry, "NR"))
			{
					printList.add(new ItemIdentifier(getEntryData(distEntry, "NR"), catalogKey));
			}			
		}

		if(found == true)
		{
				displayErrorMessage("$<data_modified_must_save_message>");
		}
		else if(printList.size() > 0)
		{
			startChildState(new SpineLabelPrint(printList, directPrint, getWizardTitle()).wizardStart());
		}
	}

	/**
	*
	* promptToSave - check for edits
	*
	*/
	private boolean promptToSave()
	{
		boolean edited = false;
		// Without an LB list only the simple fields are checked. Otherwise every Ls row is
		// checked, and a value counts as edited only when it differs from its stored counterpart
		// (NA against IQ, NR against NQ).
		if (!isListPresent("LB"))
		{
			// check simple data fields
			edited = isSimpleDataEdited("Is") && 
					 !Clib.strEqual(getSimpleData("Is"),getSimpleData("IQ"));
			if (!edited) edited = isSimpleDataEdited("Ir");
		}
		else
		{
			for (int i = 0; i < getListSize("Ls"); i++)
			{
				DataList entry = getListEntry("Ls",i);
				if (!missingRequiredEntryData(entry,"NA") && isEntryDataEdited(entry,"NA")
						&& !Clib.strEqual(getEntryData(entry,"NA"),getEntryData(entry,"IQ")))
				{
					edited = true;
				}
				if (!missingRequiredEntryData(entry,"NR") && isEntryDataEdited(entry,"NR")
						&& !Clib.strEqual(getEntryData(entry,"NR"),getEntryData(entry,"NQ")))
				{
					edited = true;
				}
				if (!missingRequiredEntryData(entry,"Ir") && isEntryDataEdited(entry,"Ir"))
				{
					edited = true;
				}
			}
		}

		return edited;    
	}


	//---------------------------------------------------------------
	//
	// State Interface methods
	//
	//---------------------------------------------------------------


	/**
	 *
	 * remapWindow
	 *
	 */
	@Override
	public void remapWindow()
	{
		StateObject returnTo = getReturnedFromState();
		// After the orderline selection dialog closes, loading continues only when that dialog
		// accepted an orderline.
		if (returnTo instanceof SelectOrderlineToLoadState &&
			 ((SelectOrderlineToLoadState)returnTo).continueLoad())
		{
			// show the selected order
			displayOneOpenOrder();
		}

		//
		// will take care of reseting the menubar and re-canning the screen
		//
		if (!this.bPanel)
		{
			super.remapWindow();
		}
		else
		{
			resetMenuBar();
			BasicScreen.requestFocus(this.searchPanel);
		}
	}
	
	//-----------------------------------------------------------------------
	//
	// Selection State
	//
	// Reason for implementation: Multiple orderlines are connected
	//   to this title.  User must select which orderline they want.
	//
	//-----------------------------------------------------------------------

	class SelectOrderlineToLoadState extends StateObject
	{
		private boolean continueLoad = false;
		private int selectedIndex;

		protected void startState()
		{
			setScreenTitle("$<A97>");
			addNextStep(10003,"$<continue>");
			addNextStep(10008,"$<nsbutton_cancel:u>");
			setDefaultButton(10003);
			drawScreen(new SelectOrderlineScreen(),true);
			
			//
			// show new entries
			//
			setSelectedIndex("LL",0);
		}

		public boolean continueLoad()
		{
			return continueLoad;	
		}

		protected void handleUserAction(ActionObject action)
		{
			switch (getActionType(action))
			{
				case ActionObject.ACTION_SCREEN_BUTTON:

					if (getScreenButtonActionId(action) == 1) // show orderline
					{
						// The selected row is remembered so that remapWindow can restore it after
						// the orderline display child state returns.
						selectedIndex = getSelectedIndex("LL");

						DataList line = getSelected("LL");
						if (line == null)
						{
							displayExceptionMessage(6928);
							refreshScreen();
						}
						else
						{
							setEntryData(line,"wa","ORDERLINE");
							startChildState(new OrderDisplayCycleSpecificHelperState(line,
									AddOrderedItemsState.this.action,AddOrderedItemsState.this.orderType));
						}
					}
					
					break;

				case ActionObject.ACTION_NEXT_STEP_BUTTON:
				
					switch (getNextStepActionId(action))
					{
						case 10003: // continue with load
							fetchScreenData();		
							if (getSelected("LL") != null)
							{
								//
								// see if we can now continue the load 
								//
								deleteSimpleData(AddOrderedItemsState.orderLineDataCodes);
								copyFromEntry(getSelected("LL"),AddOrderedItemsState.orderLineDataCodes);
								// Passing false removes NW, so this second lookup runs without the
								// call verification used by the first one. It uses the orderline
								// codes just copied from the chosen row. The dialog closes only
								// when the answer is exactly one open order; any other result
								// leaves it open for another choice.
								int openOrders = AddOrderedItemsState.this.getTitleOpenOrders(false);
								if (openOrders == ONE_OPEN_ORDER)
								{
									continueLoad = true;
									close();
								}
							}
							break;

						case 10008: // close out the dialog
							close();
							break;
					}
					break;

				case ActionObject.ACTION_TABLE_ROW:
				
					switch (getTableRowActionId(action))
					{
						case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED: // continue with the selected row
							// A double-clicked row behaves the same as pressing Continue.
							handleUserAction(new NextStepActionObject(new NextStepButton(10003,"")));
							break;
					}
					break;				
			}
		}
		
		@Override
		public void remapWindow()
		{
			super.remapWindow();
			//
			// show new entries
			//
			setSelectedIndex("LL",selectedIndex);
		}
		
		class SelectOrderlineScreen extends BasicScreen
		{
			SelectOrderlineScreen()
			{
				super(false,false);
			}
		
			protected void drawScreen()
			{
				GroupBoxUnit gpbx = createGroupBox(" $<creating_new_order:L> ", GROUPBOX_STYLE_FLAT);
				gpbx.setWeight(1.0, 1.0);
	        	        setExpandableGroupBox(gpbx);
				addGroupBox(gpbx);
		
				ImageButtonUnit ivb = createImageButtonInGroupBox(gpbx, 1,"Images/Menus/0orddisall1.gif");
				setBalloonHelpImageButton(ivb,"$<display_orderline>");
				ivb.setAnchor(LEFT);
				addImageButton(ivb);

		                newlineToGroupBox(gpbx);
				
				TableUnit tbl = createTableInGroupBox(gpbx,"LL",0);
	        	        sortTable(tbl,true,-1);
	        	        setExpandableTable(tbl);
				addColumnTable(tbl,"QA", "$<orderID_cs>",     0,false);
				addColumnTable(tbl,"SA", "$<ordlin:c>",       2,false);
				addColumnTable(tbl,"AH", "$<fiscal_cs>",      2,false);
				addColumnTable(tbl,"VA", "$<P1240_cs:c>",     0,false);
				addColumnTable(tbl,"SW", "$<quantity:c>",     2,false);
				addColumnTable(tbl,"Sk", "$<quantity_recd:c>",2,false);
				// The QT column is added only when _CFG_MULTI is configured to one.
				if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
				{
					addColumnTable(tbl,"QT", "$<library:c>",      0,false);
				}
				addColumnTable(tbl,"IQ", "$<call_num_cs:c>", 0,false);

		                tbl.retainFocus(true);
				addTable(tbl);
			}
		}
	}

	//---------------------------------------------------------------
	//
	// NoOpenOrders State
	//
	// Reason for implementation: There are no open orders
	//   associate with this title, so no reason to continue
	//   with the current operation.
	//
	//---------------------------------------------------------------

	class NoOpenOrdersState extends StateObject
	{
		private boolean cancelled = false;

		protected void startState()
		{
			setScreenTitle("$<A97>");
			addButtons();

			drawScreen(new NoOpenOrdersScreen(),true);
		}

		public boolean cancelled()
		{
			return cancelled;	
		}

		protected void addButtons()
		{
			addNextStep(1,"$<new_search>");
			addNextStep(10009,"$<nsbutton_close:u>");
			setDefaultButton(1);
		}

		protected void handleUserAction(ActionObject action)
		{
			switch (getActionType(action))
			{
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
				{
					switch (getNextStepActionId(action))
					{
						case 10008:
							cancelled = true;
							close();
							break;
					}
				}
				break;
			}
		}
		
		class NoOpenOrdersScreen extends BasicScreen
		{
			protected void drawScreen()
			{

			}
		}
	}

}
