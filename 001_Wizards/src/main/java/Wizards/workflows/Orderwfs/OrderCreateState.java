/*
 * Runs the create-order workflow. It draws the order modify screen and shows an add-title panel
 * or, failing that, an item search panel. A picked item then goes through a chain of child states
 * that collect order information, send the create command and add an order line. Each child state
 * ends by closing, and remapWindow checks which state returned and its continueOrder flag to
 * decide whether to advance, clear the item or close. The inner prompt states call back into the
 * outer state for defaults, list setup, order update, removal and the vendor/cycle check, so all
 * of them share the outer state's simple data and lists.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderModifyScreen;

import Wizards.workflows.Gadgets.SelectVendorWizard;
import Wizards.workflows.Verifywfs.BuildFiscalCycleList;
import Wizards.workflows.Z3950wfs.SelectDestinationState;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

/**
 * State for Create a new Order
 */
public class OrderCreateState extends OrderStateObject
{
    /**
     * Filled from getAutoGenerateId when PromptForOrderInfoScreen is constructed. That screen
     * reads it to leave out the QA field, and createOrder reads it to force QA to "AUTO".
     */
    private boolean autoGenerateId = false;
	/**
	 * Constructor for OrderCreateState
	 */
	public OrderCreateState(int orderType, int templateType, HashMap properties)
	{
		super(orderType, templateType, properties);
	}

	/**
	 * Start the state
	 */
	protected void startState()
	{
		// Printing stays off while the order is being built; in the code here, only the No button
		// of the cancel prompt turns it back on.
		enablePrintMenu(false);
		enablePrintToolbarButton(false);

		setScreenTitle("$<item_lookup>");

		addHelpers();
		addFolders();
		addButtons();

		drawScreen(new OrderModifyScreen(orderType, true), true);

		showPanel();
	}

	protected void showPanel()
	{
		// The search panel is shown only when showAddTitlePanel reports that it did not show its
		// own panel.
		if (!showAddTitlePanel())
			showSearchPanel();
	}

	protected void showSearchPanel()
	{
		searchPanel = new ItemSearchPanel();
		if (searchPanel != null)
		{
			searchPanel.addListeners();
			searchPanel.addWizardButtonsActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						// The wizard button's action command must be a number, or parseInt throws
						// NumberFormatException; only id 2 is acted on and any other id is
						// ignored.
						int actionId = Integer.parseInt(evt.getActionCommand());

						switch (actionId)
						{
							case 2:
								// Clear the current item.
								CurrentAPI.updateCurrentItem(null, null, null, null, null, null);

								// The prompt starts with no current item; its result is handled in
								// remapWindow.
								startActionHelper(new PromptForOrderInfoState());
								break;
						}
					}
				}
			);

			activate(searchPanel);
		}
	}

	/**
	 * Add the helper buttons for this state
	 */
	protected void addHelpers()
	{
	}

	/**
	 * Add the folders for this state
	 */
	protected void addFolders()
	{
		addFolder(1, "$<order:u>");
		addFolder(2, "$<ordlins:u>");
		// The second folder is the one opened first.
		setTopTab(2);
	}

	/**
	 * Add the buttons for this state
	 */
	protected void addButtons()
	{
		addNextStepWithToolTip( 7, "$<finish:u>", "$<mark_order_ready_tooltip>" );
		// Finish (id 7) starts disabled, and updateButtons in this class never changes it.
		setNextStepEditable(7, false);		// disable the ready button

		addNextStepWithToolTip(10003, "$<save_your_changes_button>", "$<save_changes_ordertab_tooltip>" );
		addNextStepWithToolTip(10009, "$<nsbutton_close:u>", "$<abandon_unsaved_order_changes_and_close_tooltip>");

		setDefaultButton(10003);
	}

	protected void updateHelpers()
	{
	}

	protected void updateButtons()
	{
	}

	protected boolean getAutoGenerateId()
	{
		// Always false here, so the QA field is drawn and focused, and createOrder falls back to
		// "AUTO" only when QA is left empty.
		return false;
	}

	protected void setDefaultData()
	{
		// AH always comes from the session cycle property. For QT: with _CFG_MULTI configured to
		// one it takes the session library property, which matches the library field that the
		// prompt screen draws only in that configuration. Otherwise QT copies FE, and it is left
		// untouched when FE is missing.
		setSimpleData("AH", getProperty("PROP_ACQSESSION_CYCLE_D"));
		if(ConfigLib.isConfiguredToOne("_CFG_MULTI"))
		{
			setSimpleData("QT", getProperty("PROP_ACQSESSION_MAINT_LIBR_D"));
		}
		else
		{
			if(!missingRequiredSimpleData("FE"))
				setSimpleData("QT", getSimpleData("FE"));
		}
	}

	/**
	 * Set up response list for createOrder.
	 *
	 */
	protected void setupForCreateOrder()
	{
		// Called by createOrder just before the create command, so these four lists are dropped
		// and dt/dv are fixed to N and H for that command.
		removeList("LL");
		removeList("LC");
		removeList("Ly");
		removeList("Ls");

		setSimpleData("dt", "N");
		setSimpleData("dv", "H");
	}

	/**
	 * Handle Wizard action.
	 *
	 */
	protected void onWizardAction()
	{
		// If the item has a BIBENTRIES setting try to store it's data, otherwise use the default.
		String bibEntriesId = (String)properties.get("BIBENTRIES");
		// BIBENTRIES names another property whose value is handed to itemSelected; when there is
		// no BIBENTRIES entry, null is passed.
		String bibEntriesFields = (bibEntriesId != null ? getProperty(bibEntriesId) : null);

		if (itemSelected(bibEntriesFields))
		{
			// A selected title that is already on order first goes through an alert, whose answer
			// remapWindow handles; otherwise the order info prompt starts directly.
			if (isTitleOnOrder())
			{
				startChildState(new TitleOnOrderAlertState());
			}
			else
			{
				startActionHelper(new PromptForOrderInfoState());
			}
		}
	}

	/**
	 * Handle user input for actions that do not have a wizard associated with them.
	 *
	 * @param actionObject - action object
	 */
	protected void handleUserAction(ActionObject actionObject)
	{
		switch (getActionType(actionObject))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				// Save fetches the screen data and calls updateOrder only when iR, or iS in list
				// Ly, changed; a save with no edits sends nothing. Close goes through onClose,
				// Finish goes to the superclass, and any other id is ignored.
				switch (getNextStepActionId(actionObject))
				{
					case 10009:
						onClose();
						break;

					case 10003:
						fetchScreenData();
						if (modifiedSimpleData("iR") ||
							modifiedListData("iS", "Ly"))
							updateOrder();
						break;

					case 7:
						super.handleUserAction(actionObject);
						break;
				}
				break;

			// These action types are passed to the superclass unchanged; any other type is
			// ignored.
			case ActionObject.ACTION_ACTION_HELPER:
			case ActionObject.ACTION_SCREEN_BUTTON:
			case ActionObject.ACTION_FOLDER:
			case ActionObject.ACTION_TABLE_ROW:
			case ActionObject.ACTION_MENU_ITEM:
				super.handleUserAction(actionObject);
				break;
		}
	}

	/**
	 * When QO converts to 0 and QA holds a value, the cancel prompt runs first, and remapWindow
	 * closes this state only if the order was removed. Otherwise the state closes at once.
	 */
	protected void onClose()
	{
		// Offer to remove a newly created order before closing.
		if (Ulib.atoi(getSimpleData("QO")) == 0 &&
			!missingRequiredSimpleData("QA"))
		{
			startChildState(new PromptCancelCreateOrderState());
		}
		else
		{
			close();
		}
	}

	/**
	 * Handle window remapping
	 */
	public void remapWindow()
	{
		// Each returning state sets at most one follow-up flag. The flags are acted on only after
		// super.remapWindow has run and the selected row is restored.
		StateObject returnedFromState = getReturnedFromState();
		// This local searchPanel hides the field of the same name, which is why the focus request
		// below uses this.searchPanel; it is set false only when the title-on-order alert
		// continues.
		boolean searchPanel = true,
		        createOrder = false,
		        promptOrderExt = false,
				closeOrder = false;


		// For the three prompt states, a false continueOrder clears the item data and list LL so
		// that the next pick starts empty.
		if (returnedFromState instanceof TitleOnOrderAlertState)
		{
			if (((TitleOnOrderAlertState)returnedFromState).continueOrder())
			{
				searchPanel = false;
				startActionHelper(new PromptForOrderInfoState());
			}
			else
			{
				clearItemData();
				removeList("LL");
			}
		}
		else if (returnedFromState instanceof PromptForOrderInfoState)
		{
			if (((PromptForOrderInfoState)returnedFromState).continueOrder())
			{
				showRecord();
				if (((PromptForOrderInfoState)returnedFromState).promptOrderExtInfo())
				{
					promptOrderExt = true;	// prompt for order extended info
				}
				else
				{
					createOrder = true;
				}
			}
			else
			{
				clearItemData();
				removeList("LL");
			}
		}
		else if (returnedFromState instanceof PromptForOrderExtInfoState)
		{
			if (((PromptForOrderExtInfoState)returnedFromState).continueOrder())
			{
				createOrder = true;
			}
			else
			{
				clearItemData();
				removeList("LL");
			}
		}
		else if (returnedFromState instanceof PromptRemoveOrderState)
		{
			// For the remove and cancel prompts the meaning is inverted: false means the order was
			// removed, so this state closes as well.
			if (!((PromptRemoveOrderState)returnedFromState).continueOrder())
			{
				close();
			}
		}
		else if (returnedFromState instanceof PromptCancelCreateOrderState)
		{
			if (!((PromptCancelCreateOrderState)returnedFromState).continueOrder())
			{
				close();
			}
		}
		else if (returnedFromState instanceof AddTemporaryTitleState)
		{
			// The temporary-title and destination states can return an item id. When one comes
			// back, it is loaded and re-enters onWizardAction as if it had been picked from the
			// search.
			ItemIdentifier returnedItemId = ((AddTemporaryTitleState)returnedFromState).getItemIdentifier();

			if (returnedItemId != null)
			{
				setSimpleDataFromItemIdentifier(returnedItemId);
				onWizardAction();
			}
		}
		else if (returnedFromState instanceof SelectDestinationState)
		{
			ItemIdentifier returnedItemId = ((SelectDestinationState)returnedFromState).getItemIdentifier();

			if (returnedItemId != null)
			{
				setSimpleDataFromItemIdentifier(returnedItemId);
				onWizardAction();
			}
		}
		else if (returnedFromState instanceof OrderLineAddState &&
				((OrderLineAddState)returnedFromState).isClosed())
		{
			// An order line state that closed itself makes this state run onClose, which may still
			// offer removal.
			closeOrder = true;
		}

		// When bPanel is false the follow-up steps run; otherwise only the menu bar is reset and
		// focus returns to the search panel.
		if (!bPanel)
		{
			super.remapWindow();

			// Restore the selected row.
			setSelectedIndex("LL", selectedIndex);

			if (createOrder)
			{
				// The item data is cleared after adding the line, so the next item starts fresh.
				addOrderline(false);
				clearItemData();
			}
			else if (promptOrderExt)
			{
				startActionHelper(new PromptForOrderExtInfoState());
			}
			else if (closeOrder)
			{
				onClose();
			}
		}
		else
		{
			resetMenuBar();

			if (searchPanel)
				BasicScreen.requestFocus(this.searchPanel);
		}
	}


	/**
	 * Cancel Confirmation State
	 */
	 class PromptCancelCreateOrderState extends StateObject
	 {
	 	/**
	 	 * Starts true, so answering No keeps the outer state open; only a successful removeOrder
	 	 * sets it false.
	 	 */
	 	private boolean continueOrder = true;


     	/**
    	 * Constructor
    	 */
		public PromptCancelCreateOrderState()
		{
		}

		/**
		 * Start the state
		 */
		protected void startState()
		{
			setScreenTitle("$<remove_confirmation>");

			addNextStep(10003, "$<yes_remove_this_order_button>");
			addNextStep(10008, "$<no_rtn_without_remv_order_button>");

			setDefaultButton(10003);
			// 10003 is registered both as the default button and as the dismiss button.
			setDismissButton(10003);

			drawScreen(new PromptCancelCreateOrderScreen(), true);
		}

		/*
		 * Getter for continueOrder
		 */
		public boolean continueOrder()
		{
			return (continueOrder);
		}

		/**
		 * Handle user input for this state.
		 *
		 * @param actionObject - action object
		 */
		protected void handleUserAction(ActionObject actionObject)
		{
			switch (getActionType(actionObject))
			{
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch (getNextStepActionId(actionObject))
					{
						case 10003:
							// If removeOrder fails, this prompt stays open with continueOrder
							// still true.
							if (OrderCreateState.this.removeOrder())
							{
								continueOrder = false;
								close();
							}
							break;

						case 10008:
							enablePrintMenu(true);
							enablePrintToolbarButton(true);
							close();
							break;
					}
					break;
			}
		}

		class PromptCancelCreateOrderScreen extends BasicScreen
		{
			public PromptCancelCreateOrderScreen()
			{
			}

			protected void drawScreen()
			{
				LabelFieldUnit label = createLabelField("$<this_order_should_be_rmvd>");
				label.setAnchor(CENTER);
				addLabelField(label);
				newline();

				label = createLabelField("$(16601)");
				label.setAnchor(CENTER);
				addLabelField(label);
			}
		}
	 }

	/**
	 * Prompt for order information
	 */
	 class PromptForOrderInfoState extends StateObject
	 {
	 	/**
	 	 * Both flags stay false unless an order is created, so Cancel makes remapWindow drop the
	 	 * item.
	 	 */
	 	private boolean continueOrder = false;
		private boolean promptOrderExtInfo = false;

		/**
    	 * Constructor
    	 */
		public PromptForOrderInfoState()
		{
		}

		/**
		 * Start the state
		 */
		protected void startState()
		{
			enablePrintMenu(false);		// Disable Print menu item.
			enablePrintToolbarButton(false);

			// EXTINFOBUTTON names another property. Only when that property equals "Y" is button
			// 13 added and made the default.
			String extInfoFieldId = (String)OrderCreateState.this.properties.get("EXTINFOBUTTON");

			setScreenTitle("$<enter_order_information>");

			// Prompt for order extended information if the Order Extended Information
			// button is configured for the order type. Otherwise prompt for order.
			if (Clib.strEqual(getProperty(extInfoFieldId), "Y"))
			{
				addNextStep(13, "$<add_order_extended_info_button>");
			}

			addNextStep(10003, "$<add_order_button>");
			addNextStep(10008, "$<nsbutton_cancel:u>");

			if (Clib.strEqual(getProperty(extInfoFieldId), "Y"))
			{
				setDefaultButton(13);
			}
			else
			{
				setDefaultButton(10003);
			}

			// Run before drawScreen, so AH and QT already hold their defaults when the fields are
			// drawn.
			OrderCreateState.this.setDefaultData();

			// Draw screen and set focus on ordernumber field
			drawScreen(new PromptForOrderInfoScreen(), true);

			// Focus goes to QA when it is drawn; otherwise it goes to VA, because QA is left out
			// when auto-generation is on.
			if (!OrderCreateState.this.getAutoGenerateId())
			{
				focusSimpleDataField("QA");
			}
			else
			{
				focusSimpleDataField("VA");
			}
		}

		/*
		 * Getter for continueOrder
		 */
		public boolean continueOrder()
		{
			return (continueOrder);
		}

		/*
		 * Getter for promptOrderExtInfo
		 */
		public boolean promptOrderExtInfo()
		{
			return (promptOrderExtInfo);
		}

		/**
		 * Create a new order
		 */
		protected boolean createOrder()
		{
			// Becomes true only when the ID check passes and "jr" returns 0.
			boolean orderCreated = false;
			String templateNumber;

			// Clear lists and set defaults before creating the order
			OrderCreateState.this.setupForCreateOrder();

			// Generate AUTO ID if appropriate
           	if ( OrderCreateState.this.autoGenerateId || missingRequiredSimpleData("QA") )
			{
				// For example, with auto-generation off and QA left empty, QA becomes "AUTO" and
				// isValidOrderId checks that value.
				setSimpleData("QA", "AUTO");
			}

			if (isValidOrderId())
			{
				// The template number is captured before "jr" is sent and written back after a
				// success, followed by updateOrder. An empty QC skips the update.
				templateNumber = (missingRequiredSimpleData("QC")?
					null :
					getSimpleData("QC"));

				int exception = sendCommand("jr");

				if (exception == 0)
				{
					orderCreated = true;

					if (templateNumber != null)
					{
						// update the new order to keep the template number
						setSimpleData("QC", templateNumber);
						OrderCreateState.this.updateOrder();
					}

					// LC and Ls are dropped again after a success; setupForCreateOrder had already
					// dropped them before the command.
					removeList("LC");
					removeList("Ls");
				}
				else
				{
					// On failure the exception is shown, false is returned and the prompt stays
					// open.
					displayExceptionMessage(exception);
					refreshScreen();
				}
			}
			return (orderCreated);
		}

		/**
		 * Checks if the generated ID is unique
		 */
	 	protected boolean isValidOrderId()
	 	{
	 		boolean valid = false;

	 		// Check the order ID
			int exception = sendCommand("eZ");
			// Only a zero exception plus the response code "JR" marks the ID valid. A zero
			// exception with any other code shows 16600, and a nonzero exception shows that
			// exception; both refocus QA for a new ID.
			if (exception == 0)
			{
				if (Clib.strEqual(getCurrentResponseCode(), "JR"))
				{
					valid = true;
				}
				else
				{
					// Otherwise ask for a different ID.
					displayExceptionMessage(16600);
					refreshScreen();
					focusSimpleDataField("QA");
				}
			}
			else
			{
				displayExceptionMessage(exception);
				refreshScreen();
				focusSimpleDataField("QA");
			}

			return (valid);
		}

		/**
		 * Handle user input for this state.
		 *
		 * @param actionObject - action object
		 */
		protected void handleUserAction(ActionObject actionObject)
		{
			switch (getActionType(actionObject))
			{
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch (getNextStepActionId(actionObject))
					{
						case 10008:
							close();
							break;

						case 10003:
							fetchScreenData();
							// Because && short-circuits, createOrder runs only after validation
							// passes, and close runs only on success, so the prompt stays open for
							// corrections.
							if (isOrderInfoValid() &&
								createOrder())
							{
								continueOrder = true;
								close();
							}
							break;

						case 13:
							fetchScreenData();
							if (isOrderInfoValid() &&
								createOrder())
							{
								continueOrder = true;
								// Works like Add, but also sets promptOrderExtInfo, which makes
								// remapWindow start the extended-info prompt instead of adding a
								// line.
								promptOrderExtInfo = true;
								close();
							}
							break;
					}
					break;
			}
		}

		protected boolean isOrderInfoValid()
		{
			boolean valid = true;
			int errorCode = 0;
            String focusField = null;

			// QT and VA are checked without the errorCode == 0 guard, so when both are missing
			// VA's 16609 and its focus win. Later checks run only while no error is set.
			if (missingRequiredSimpleData("QT"))
			{
				errorCode = 16503;
				focusField = "QT";
			}

			if (missingRequiredSimpleData("VA"))
			{
			    errorCode = 16609;
			    focusField = "VA";
			}

			if (errorCode == 0 && missingRequiredSimpleData("QH"))
			{
				errorCode = 16621;
				focusField = "QH";
			}

			if (errorCode == 0 && missingRequiredSimpleData("AH"))
			{
				errorCode = 16604;
				focusField = "AH";
			}

            if (errorCode == 0)
            {
                // 0 passes and 122 is kept with focus on VA; any other nonzero result is replaced
                // by 16614 with focus on AH.
                errorCode = OrderCreateState.this.vendorCycleExists();
                if(errorCode != 0)
                {
                    if(errorCode == 122)
                        focusField = "VA";
                    else
                    {
                        errorCode = 16614;
                        focusField = "AH";
                    }
                }
            }
			// Only one message is shown: the last error assigned above.
			if (errorCode != 0)
			{
				valid = false;

				displayExceptionMessage(errorCode);
				refreshScreen();
				if (focusField != null)
				{
					focusSimpleDataField(focusField);
				}
			}
			return(valid);
		}  // end isOrderinfo

		class PromptForOrderInfoScreen extends BasicScreen
		{
			public PromptForOrderInfoScreen()
			{
                // Set in the constructor, before drawScreen reads it and before createOrder can
                // run.
                OrderCreateState.this.autoGenerateId = OrderCreateState.this.getAutoGenerateId();
			}

			protected void drawScreen()
			{
				// The parameters of the group box are as follows:
				// 1. Title caption.
				// 2. Filler layout.
				// 3. Number of columns for the grid bag layout of
				//	  the group box.

				GroupBoxUnit outerGroupBox = createGroupBox(" $<creating_new_order:L> ", GROUPBOX_STYLE_FLAT);
				setExpandableGroupBox(outerGroupBox);
				addGroupBox(outerGroupBox);

				GroupBoxUnit innerGroupBox = createGroupBoxInGroupBox(outerGroupBox, null, GROUPBOX_STYLE_NONE);
				innerGroupBox.setAnchor(LEFT);
				addGroupBox(innerGroupBox);

				VerifyFieldUnit  vfield;
				WriteFieldUnit   wfield;
				// The QA field is included only when auto-generation is off.
				if (!OrderCreateState.this.autoGenerateId)
				{
					vfield = new VerifyFieldUnit(stack, "|+$<auto:U>;AUTO", 20);
					setEditableVerifyField(vfield);
					vfield.upperCase();
					vfield.setFill(SIZE_HORIZONTAL);
					addLabeledComponentToGroupBox(innerGroupBox, "$<orderID:3u>", LEFT, null, "QA", vfield);
					newlineToGroupBox(innerGroupBox);
				}

				wfield = new WriteFieldUnit(28, 20);
				wfield.upperCase();
				wfield.setFill(SIZE_HORIZONTAL);
				// VA's gadget opens SelectVendorWizard.
				setGadgetWriteField(wfield, new SelectVendorWizard(true, true, true));
				addLabeledComponentToGroupBox(innerGroupBox, "$<P1240:3u>", LEFT, null, "VA", wfield);
				newlineToGroupBox(innerGroupBox);

				// The QH choices depend on the outer state's order type.
				vfield = new VerifyFieldUnit(stack, OrderCommon.getOrderTypeVerifyObject(OrderCreateState.this.orderType), 14);
				vfield.setFill(SIZE_HORIZONTAL);
				addLabeledComponentToGroupBox(innerGroupBox, "$<P810:3u>", LEFT, null, "QH", vfield);
				newlineToGroupBox(innerGroupBox);

				vfield = new VerifyFieldUnit(stack, new BuildFiscalCycleList(), 14);
				vfield.setFill(SIZE_HORIZONTAL);
				vfield.setEditable();
				addLabeledComponentToGroupBox(innerGroupBox, "$<fiscyc:3u>", LEFT, null, "AH", vfield);
				newlineToGroupBox(innerGroupBox);

				// Without this field, QT gets its value only from setDefaultData copying FE; if FE
				// is missing, QT stays empty and isOrderInfoValid reports 16503, unless VA is also
				// missing.
				if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
				{
					vfield = createVerifyField("FLOW:Wizards.shared.BuildLibrAcqMLookupList", 14);
					vfield.setFill(SIZE_HORIZONTAL);
					addLabeledComponentToGroupBox(innerGroupBox, "$<library:3u>", LEFT, null, "QT", vfield);
					newlineToGroupBox(innerGroupBox);
				}
			}
		}
	 }
}
