/*
 * Creates invoice lines for the orderlines of one order on an existing invoice. Used
 * interactively, startState draws a search screen with helpers, folders and next-step buttons, and
 * the user picks an order. Called from a helper, it looks the order up from the QA, AH and QT data
 * codes and, if found, presses button 101 itself. Button 101 sends the Ji command with the invoice
 * id, vendor, selection flag and amount. It may then show a result dialog with line counts, starts
 * a warnings dialog and closes. Order and orderline filter properties are placed in Qu and NF
 * before each order fetch.
 */
package Wizards.workflows.Invoicewfs;

import Screens.workflows.Orderwfs.OrderCompositeScreen;

import Wizards.workflows.Orderwfs.OrderStateObject;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.NextStepActionObject;

public class InvoiceOrderlinesState extends OrderStateObject {

	/**
	 * When true, no screen is drawn: fetchScreenData is skipped, and dialogs and errors go through
	 * BuiltinDialog on parentWindow.
	 */
	protected boolean calledFromHelper;
	/**
	 * Set by button 10008 and read by callers through isCancelled; closed is the same for button
	 * 10009.
	 */
	protected boolean cancelled = false;
	protected boolean closed = false;
	protected String invoiceId = null;
	protected String invoiceVendorId = null;
	protected String orderlineSelection = null;
	protected String orderlineAmount = null;

	protected static String[] displayListCodes = { "Ln", "Lu", "LT", "Lv" };

	/**
	 * Kept when clearDataSpace clears everything, while retainSessionCodes is kept on a partial
	 * clear. P2, the default tax fund set in startState, is in both lists.
	 */
	private String[] retainDataCodes = { "IQ", "IS", "NQ", "IB", "P1", "P2" };
	private static String[] retainSessionCodes = { "P1", "P2" };


	public InvoiceOrderlinesState(String invoiceId, String orderlineSelection, String orderlineAmount) {
		// Defaults to the interactive path, with calledFromHelper false.
		this(invoiceId, orderlineSelection, orderlineAmount, false);
	}

	public InvoiceOrderlinesState(String invoiceId, String orderlineSelection, String orderlineAmount, boolean calledFromHelper) {
		super(1);
		this.invoiceId = invoiceId;
		this.orderlineSelection = orderlineSelection;
		this.orderlineAmount = orderlineAmount;
		this.calledFromHelper = calledFromHelper;
	}

	protected void startState() {
		// Captured now because clearDataSpace does not retain VA. invoiceOrderlines writes this
		// saved value back into VA just before sending the command.
		invoiceVendorId = getSimpleData("VA");

		// P2 is only overwritten when automatic tax calculation is "Y" and the default fund is
		// non-empty; otherwise it keeps whatever it held.
		if (Clib.strEqual(getProperty("PROP_ACQSESSION_AUTO_TAXCALC"), "Y")) {
			String defaultTaxFund = getProperty("PROP_ACQSESSION_DEF_TAXFUND");
			if (defaultTaxFund != null && defaultTaxFund.length() > 0) {
				setSimpleData("P2", defaultTaxFund);
			}
		}

		if (!calledFromHelper) {
			setScreenTitle("$<create_invlines_fororder_helper:1>$<select_search>");
			addHelpers();
			addFolders(true);
			addButtons();
			drawHelperScreen();
			showPanel();
		}
		else {
			// Builds a lookup list from the current data codes and marks wa as ORDER, so getRecord
			// treats the record as an order.
			DataList entryList = new DataList(null);
			copyToEntry(entryList, "QA");
			copyToEntry(entryList, "AH");
			copyToEntry(entryList, "QT");

			setEntryData(entryList, "wa", "ORDER");
			// If the lookup fails, nothing further happens and no lines are created.
			if (getRecord(entryList)) {
				processHelperOption();
			}
		}
	}


	protected void processHelperOption() {

		// A synthetic press of button 101 sends the helper path through the same creation code as
		// the Create button.
		NextStepButton nextStepButton = new NextStepButton(101, "");
		this.handleUserAction(new NextStepActionObject(nextStepButton));
	}

	protected void drawHelperScreen() {

		drawScreen(new OrderCompositeScreen(), true);
	}

	protected void addHelpers() {
		addHelper(1, "PROP_SR_INVORDLINES_BIBDESC_H", "0bib", "$<display_description:c>");
	    addHelper(2, null, "0ordlindisall", "$<display_all_orderlines>");

	    updateHelpers();
	}

	protected void updateHelpers() {
		// If QO is "1", the description helper is enabled and "display all orderlines" is
		// disabled. Any other value, such as "3", reverses this.
		boolean isTitlePresent = Clib.strEqual(getSimpleData("QO"), "1");
	    setHelperEditable(2, !isTitlePresent);
	    setHelperEditable(1, isTitlePresent);
	}

	 /**
	  * With orderFirst true, only the order and orderlines folders are shown, with tab 2 on top.
	  * Otherwise the order, invoices and optional orderline, segment, serial and list-line folders
	  * are shown, each gated by data or configuration, with tab 3 on top.
	  */
	 protected void addFolders(boolean orderFirst) {
	    	removeFolders();
	        if (orderFirst) {
	            addFolder(1, "$<order:u>");
	            addFolder(2, "$<ordlins:u>");
	            setTopTab(2);
	        }
	        else {
	            addFolder(1, "$<order:u>");
	            if (!Clib.strEqual(getSimpleData("Q0"), "0")) {
	            	addFolder(3, "$<ordlin:u>");
	        	    addFolder(7, "$<segments:u>");
	        	}
	            addFolder(4, "$<invoices:u>");
	            if (ConfigLib.isConfiguredToOne("_CFG_SERIALS_CONTROL")) {
	            	addFolder(5, "$<order_history>");
	            	addFolder(6, "$<serial_controls_cs>");
	        	}
	        	if (!ConfigLib.isConfigured("_CFG_ACQUISITION_SELECTIONLIST", "0") && !missingRequiredSimpleData("A1")) {
	        	    addFolder(8, "$<listline:u>");
	        	}
	        	setTopTab(3);
	        }
	    }

	protected void addButtons() {
		addNextStep(101, "$<create_invlines_button>");
		addNextStep(5, "$<return_to_lookup_btn>");
		addNextStep(4, "$<new_lookup_button>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		addNextStep(10009, "$<nsbutton_close:u>");

		setDismissButton(10008);
	}

	protected void showPanel() {
		// Uses the three lookup properties that InvoiceOrderlinesHelperProperty edits.
		SearchPreferences searchPrefs = new SearchPreferences(getProperty("PROP_SR_INVORDLINES_LKUP_RBD"),
															  getProperty("PROP_SR_INVORDLINES_LKUPTYPE_D"),
															  getProperty("PROP_SR_INVORDLINES_LKUP_LIBR_D"));
		ButtonInfo buttonInfo = new ButtonInfo("$<display_order>", "$<display_order>", "$<display_order_mnm>");

		searchPanel = new OrderSearchPanel(searchPrefs, buttonInfo, false);

		if (searchPanel != null) {
			((OrderSearchPanel) searchPanel).addListeners();
			activate(searchPanel);
		}
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public boolean isClosed() {
		return closed;
	}

	protected void handleUserAction(ActionObject userAction) {

		switch (getActionType(userAction)) {
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(userAction)) {
			case 101:
				// Interactive mode pulls edits from the screen first; helper mode has no screen to
				// read.
				if (!calledFromHelper) {
					fetchScreenData();
				}
				// On failure, invoiceOrderlines has already shown the error, and control skips
				// straight to the base handling below.
				if (invoiceOrderlines()) {
					if (Clib.strEqual(getProperty("PROP_ACQSESSION_INVORDLINES_DSPDIALOG_D"), "Y")) {
						String[] buttonLabels = { "$<nsbutton_ok>" };
						// The dialog receives lines created minus lines linked. Helper mode shows
						// it through BuiltinDialog because this state drew no window of its own.
						InvoiceOrderlinesResultScreen resultScreen = new InvoiceOrderlinesResultScreen(getInvlinesNotLinked());
						if (!calledFromHelper) {
							displayComplexMessageDialog(null, resultScreen, buttonLabels);
						}
						else {
							BuiltinDialog.displayComplexMessageDialog(parentWindow, this, null, resultScreen, buttonLabels);
						}
					}

					boolean showQuantityWarnings;

					if (Clib.strEqual(getProperty("PROP_ACQSESSION_WARN_INVOICEQUANTITY_EXCEEDS_RECEIVEDQUANTITY_D"), "Y")) {
						showQuantityWarnings = true;
					}
					else {
						showQuantityWarnings = false;
					}

					// The warnings state always starts after a successful run, with quantity
					// warnings only when that property is "Y". This state then closes.
					startChildDialog(new DisplayInvoiceWarningsState(false, showQuantityWarnings), true);
					close();
				}

				// The base handling runs for button 101 whether or not creation succeeded.
				super.handleUserAction(userAction);
				break;

			case 10008:
				cancelled = true;
				close();
				super.handleUserAction(userAction);
				break;

			// Unlike cancel, close() is not called here; only the flag is set before the base
			// handling.
			case 10009:
				closed = true;
				super.handleUserAction(userAction);
				break;
			default:
				super.handleUserAction(userAction);
			}
			break;
		default:
			super.handleUserAction(userAction);
			break;
		}
	}

	/**
	 * Computes iM minus iN. For example, "5" created and "3" linked gives 2, and "0" created gives
	 * 0 whatever iN holds.
	 */
	protected int getInvlinesNotLinked () {
		int invlinesCreated = Ulib.atoi(getSimpleData("iM"));
		int invlinesLinked  = Ulib.atoi(getSimpleData("iN"));

		// do not do anything if no invoice lines were created
		if (invlinesCreated == 0)
			return 0;

		return (invlinesCreated - invlinesLinked);
	}

	/**
	 * A filter is returned only when action is 1. An empty property is turned into null, which
	 * callers treat as no filter.
	 */
	protected String getOrderEntriesToDisplay() {
		String orderFilter = null;
		if (action == 1) {
			orderFilter = getProperty("PROP_SR_INVORDLINES_ORDER_EXT_INFO_FILTER_D");
			if (orderFilter != null && orderFilter.length() == 0) {
				orderFilter = null;
			}
		}
		return orderFilter;
	}

	protected String getOrderlineEntriesToDisplay() {
		String orderlineFilter = null;
		if (action == 1) {
			orderlineFilter = getProperty("PROP_SR_INVORDLINES_ORDERLINE_EXT_INFO_FILTER_D");
			if (orderlineFilter != null && orderlineFilter.length() == 0) {
				orderlineFilter = null;
			}
		}
		return orderlineFilter;
	}

	protected String getScreenTitle() {
		return "$<create_invlines_fororder_helper>";
	}

	protected boolean getOrderInfo(DataList whereList) {

		// Cleared first, so a filter from an earlier fetch does not linger once its property is
		// empty. executeDisplay2 repeats the same steps before its own base call.
		deleteSimpleData("Qu");
		deleteSimpleData("NF");

		String orderFilter = getOrderEntriesToDisplay();

		if (orderFilter != null) {
			setSimpleData("Qu", orderFilter);
			orderFilter = null;
		}

		String orderlineFilter = getOrderlineEntriesToDisplay();

		if (orderlineFilter != null) {
			setSimpleData("NF", orderlineFilter);
			orderlineFilter = null;
		}
		return super.getOrderInfo(whereList);
	}

	/**
	 * Returns false only when getOrderInfo fails. In interactive mode a non-order record first
	 * builds the segment tree, then folders and helpers are rebuilt for the record type.
	 */
	protected boolean getRecord(DataList whereList) {

		boolean result = true;

		if (getOrderInfo(whereList)) {
			boolean isOrder = Clib.strEqual(getEntryData(whereList, "wa"), "ORDER");
			if (!calledFromHelper) {
				if (!isOrder) {
					createSegmentTree(false);
				}
				addFolders(isOrder);
				updateHelpers();
			}
		}
		else {
			result = false;
		}
		return result;
	}

	protected boolean executeDisplay2() {
		deleteSimpleData("Qu");
		deleteSimpleData("NF");
		String orderFilter = getOrderEntriesToDisplay();

		if (orderFilter != null) {
			setSimpleData("Qu", orderFilter);
			orderFilter = null;
		}

		String orderlineFilter = getOrderlineEntriesToDisplay();

		if (orderlineFilter != null) {
			setSimpleData("NF", orderlineFilter);
			orderlineFilter = null;
		}

		return super.executeDisplay2();
	}

	/**
	 * Removes the display lists and order lists and resets the selection. A full clear keeps IQ,
	 * IS, NQ, IB, P1 and P2, while a partial clear keeps only P1 and P2.
	 */
	protected void clearDataSpace(boolean clearAll) {
		removeList(displayListCodes);
		selectedIndex = -1;
		displayHeader = false;
		this.removeList(orderListsToRemove);

		if (clearAll) {
			deleteSimpleDataExcept(retainDataCodes);
		}
		else {
			deleteSimpleDataExcept(retainSessionCodes);
		}
		setOrderlineNumber("");
	}

	private boolean invoiceOrderlines() {
		boolean invoiceOrderlinesSucceeded = true;
		String flag003iL;

		// iL is "Y" only for the selection "INVRECVD"; any other value, including null, gives "N".
		if (Clib.strEqual(orderlineSelection, "INVRECVD"))
			flag003iL = "Y";
		else
			flag003iL = "N";

		// iJ is removed so that no value left from an earlier run goes with the command.
		deleteSimpleData("iJ");
		setSimpleData("iL", flag003iL);
		setSimpleData("iP", orderlineAmount);
		setSimpleData("iK", getProperty("PROP_ACQSESSION_INVORDLINES_ERRENTRYID_D"));
		setSimpleData("if", invoiceId);
		setSimpleData("VA", invoiceVendorId);

		// A non-zero result means failure, and the message in MA is shown. Helper mode then
		// closes, while interactive mode stays on the refreshed screen.
		if (sendCommand("Ji") != 0) {
			invoiceOrderlinesSucceeded = false;
			if (!calledFromHelper) {
				displayErrorMessage(getSimpleData("MA"));
				refreshScreen();
			}
			else {
				BuiltinDialog.displayErrorMessage(parentWindow, "$<error:u>", getSimpleData("MA"));
				close();
			}
		}
		return invoiceOrderlinesSucceeded;
	}


	///////////////////////////////////////////////////////////////////
	///  ******* Section for btns and screen definitions *************
	//////////////////////////////////////////////////////////////////

	class InvoiceOrderlinesResultScreen extends BasicScreen {

		private int invlinesNotLinked = 0;

		public InvoiceOrderlinesResultScreen(int invlinesNotLinked) {
			super(false, false);
			this.invlinesNotLinked = invlinesNotLinked;
		}

		/**
		 * Shows four read-only rows bound to QO, iM, iN and ux. ux is written just before its row
		 * from the count passed to the constructor.
		 */
		protected void drawScreen() {
			GroupBoxUnit invlineMessageBlock = createGroupBox(null, GROUPBOX_STYLE_FLAT);

			setExpandableGroupBox(invlineMessageBlock);
			addGroupBox(invlineMessageBlock);

			GroupBoxUnit informationBlock = createGroupBoxInGroupBox(invlineMessageBlock, null, GROUPBOX_STYLE_NONE);
			addGroupBox(informationBlock);

			addLabeledComponentToGroupBox(informationBlock, "$<ordlins_on_order:3>", LEFT, null, "QO", new ReadFieldUnit(10));
			newlineToGroupBox(informationBlock);

			addLabeledComponentToGroupBox(informationBlock, "$<invlines_created:3>", LEFT, null, "iM", new ReadFieldUnit(10));
			newlineToGroupBox(informationBlock);

			addLabeledComponentToGroupBox(informationBlock, "$<invlines_created_linked:3>", LEFT, null, "iN", new ReadFieldUnit(10));
			newlineToGroupBox(informationBlock);

			setSimpleData("ux", Integer.toString(invlinesNotLinked));
			addLabeledComponentToGroupBox(informationBlock, "$<invlines_created_not_linked:3>", LEFT, null, "ux", new ReadFieldUnit(10));
		}
	}
}
