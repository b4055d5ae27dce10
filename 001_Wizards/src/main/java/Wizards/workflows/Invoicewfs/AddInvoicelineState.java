/*
 * Builds and saves one new invoice line as a variant of the modify-line state. startState clears
 * old data, fills defaults from session properties and the wizard's properties map, and draws the
 * line screen. The first onWizardAction creates the line with the "IF" command and sets bCreated.
 * Later actions go straight to the parent's modify handling. List "Lv" is shared by all the
 * methods: its first entry holds the line's screen fields, and each create and modify reads from
 * it.
 */
package Wizards.workflows.Invoicewfs;

import Screens.workflows.Invoicewfs.InvoicelineScreen;

import Wizards.workflows.Invoicewfs.print.InvoiceLinePrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.NextStepActionObject;

import java.util.HashMap;

public class AddInvoicelineState extends ModifyInvoicelineState {
	
	/**
	 * Keys into the properties map; each mapped value names a session property that
	 * getPropertyValue then reads.
	 */
	public static final String
		LINKTYPE			= "LINKTYPE",
		QUANTITY			= "QUANTITY",
		TAXEXEMPT			= "TAXEXEMPT";
	/**
	 * May be null, in which case every getPropertyValue call returns null and the built-in
	 * defaults apply.
	 */
	private HashMap properties;
    private boolean calledFromHelper;
    private boolean startFromSearch;
	/**
	 * Becomes true only when the "IF" command returns 0; from then on onWizardAction modifies the
	 * line instead of creating another.
	 */
	private boolean bCreated = false;
	/**
	 * Set in startState before setDefaults runs, because setDefaults, setFocus and the number
	 * lookup all branch on it.
	 */
	private boolean autoNumberInvoiceLines = false;

	/**
	 * The only simple data codes kept when a failed create clears the data of the rejected line.
	 */
	private static final String invoiceDataCodes[] = {"QT","if","im","VA","ik","PH","PW","PY","PZ","PL","P5",
														"P6","P7","P2","P1"};

	public AddInvoicelineState(HashMap properties, boolean calledFromHelper) {
		// Without the extra flag the state does not start from a search, so no lookup buttons are
		// added.
		this(properties, calledFromHelper, false);
	}

	public AddInvoicelineState(HashMap properties, boolean calledFromHelper, boolean startFromSearch) {
		super(null, calledFromHelper);
		this.properties = properties;
        this.calledFromHelper = calledFromHelper;
        this.startFromSearch = startFromSearch;
		this.screenTitle = new StringBuffer("$<add_invoiceline_tool>");
    }

	public boolean isInvlineCreated() {
		return bCreated;
	}
	
	protected void startState() {
		
		// Clearing leftovers first keeps values from an earlier line out of the defaults set
		// below.
		deleteSimpleDataExcept(retainDataCodes);
		removeList("LC");
	
		if (Clib.strEqual(getProperty("PROP_ACQSESSION_AUTONUMBER_INVOICELINE_D"), "Y")) {
			autoNumberInvoiceLines = true;
		}

		setDefaults();
		setScreenTitle(getScreenTitle());

		addButtons();
		
        // This sets P2 when a default fund is configured and auto tax calculation is on.
        String defaultFund = getProperty("PROP_ACQSESSION_DEF_TAXFUND");
        if (defaultFund != null && defaultFund.length() > 0
                && Clib.strEqual(getProperty("PROP_ACQSESSION_AUTO_TAXCALC"), "Y")) {
            setSimpleData("P2", defaultFund);
    	}
		
		drawScreen(new InvoicelineScreen(true), true);
		setFocus();
		// Button 1 is the add button, so the default action creates the line.
		setDefaultButton(1);
	}

	/**
	 * With auto-numbering, sends "iH" and takes "ik" from the first "Ls" entry; a nonzero code is
	 * shown but defaults still continue. The rest sets link type, quantity, tax flags and fund,
	 * then copies them into an "Lv" entry.
	 */
	private void setDefaults() {
		if (autoNumberInvoiceLines) {
			setSimpleData("iO", "Y");
			setSimpleData("it", "Y");
			removeList("Ls");
			int error = sendCommand("iH");
			if (error == 0) {
				DataList list = getListEntry("Ls", FIRST);
				if (list != null)
					copyFromEntry(list, "ik");
			} else {
				BuiltinDialog.displayExceptionMessage(parentWindow, getWizardTitle() + "$<error:u>", error);
			}
		} else {
			deleteSimpleData("ik");
		}
	
		deleteSimpleData("ia");
		deleteSimpleData("ie");	
		
        setSimpleData("ir", "I");	
        // A link type missing from the properties falls back to "ORDER".
        setSimpleData("ip", getPropertyValue(LINKTYPE));	
        if (missingRequiredSimpleData("ip"))
			setSimpleData("ip", "ORDER");
		String linkType = getSimpleData("ip");
		
		// Quantity is defaulted only for order and fund links: if no property gives one, an order
		// link gets "1" and a fund link gets "0".
		if (InvoiceCommon.isOrderLink(linkType) || InvoiceCommon.isFundLink(linkType)) {
			setSimpleData("ie", getPropertyValue(QUANTITY));
			if (missingRequiredSimpleData("ie")) {
				if (InvoiceCommon.isOrderLink(linkType))
					setSimpleData("ie", "1");
				else
					setSimpleData("ie", "0");
			}
		}
		
		if (missingRequiredSimpleData("Sa")) {
			setSimpleData("Sa", "TABLE");
		}
		
		// Each tax flag PP, PQ and PR follows TAXEXEMPT ("Y" gives "Y", anything else "N"), and is
		// set only when its paired code PW, PY or PZ has data.
		if (ConfigLib.isConfiguredToOne("_CFG_ACQ_TAXRATE")) {
			if (Clib.strEqual(getPropertyValue(TAXEXEMPT), "Y")) {
				if (!missingRequiredSimpleData("PW"))
				   setSimpleData("PP", "Y");
				if (!missingRequiredSimpleData("PY"))
				   setSimpleData("PQ", "Y");
				if (!missingRequiredSimpleData("PZ"))
				   setSimpleData("PR", "Y");
			} else {
				if (!missingRequiredSimpleData("PW"))
				   setSimpleData("PP", "N");
				if (!missingRequiredSimpleData("PY"))
				   setSimpleData("PQ", "N");
				if (!missingRequiredSimpleData("PZ"))
				   setSimpleData("PR", "N");
			}
		}
        String autoCalc = getProperty("PROP_ACQSESSION_AUTO_TAXCALC");
        if (Clib.strEqual(autoCalc, "Y")) {
            String defaultFund = getProperty("PROP_ACQSESSION_DEF_TAXFUND");
            if (defaultFund != null && defaultFund.length() > 0) {
                setSimpleData("P2", defaultFund);
            }
        }
		

		// Makes sure "Lv" has at least one entry, so the copy below always has a target.
		if (!isListPresent("Lv")) {
			createList("Lv");
			createListEntry("Lv", FIRST);
		}
		int size = getListSize("Lv");
		if (size > 0) {
            DataList list;
            // Size 1 picks the only entry; size 3 picks index 1, the next to last entry.
            if (size == 1)
                list = getListEntry("Lv", LAST);
            else
			    list = getListEntry("Lv", size - 2);
			if (list != null) {
				copyToEntry(list, "ir");
				copyToEntry(list, "ik");
				copyToEntry(list, "ip");
				copyToEntry(list, "ie");
				if (missingRequiredEntryData(list, "Sa"))
					copyToEntry(list, "Sa");
				// Only from the helper, and only for an "ORDER" link, are QA, SA and AH also
				// copied into the entry.
				if (calledFromHelper) {
					String linkTypeVal = getEntryData(list, "ip");
					if (Clib.strEqual(linkTypeVal, "ORDER")) {
						copyToEntry(list, "QA");
						copyToEntry(list, "SA");
						copyToEntry(list, "AH");
					}
				}
				updateInvoicelineLinkData();
			}
		}
	}


	/**
	 * Add the buttons
	 */
	protected void addButtons() {
		addNextStep(1, "$<add_invoiceline_btn>");
		// Modify starts disabled; onWizardAction enables it once the line exists.
		addNextStep(10005, "$<modify_invoiceline_btn>");
		setNextStepEditable(10005, false);
		addNextStep(10008, "$<nsbutton_cancel:u>");

		// Close and the lookup buttons appear only outside the helper, and the lookup buttons also
		// need startFromSearch.
		if (!calledFromHelper) {
            if (startFromSearch) {
                addNextStep(4, "$<return_to_lookup_btn>");
        	    addNextStep(3, "$<new_lookup_button>");
            }
			addNextStep(10009, "$<nsbutton_close:u>");
			setDismissButton(10009);
		}
	}


	/**
	 * Clears "is", copies every field of the first "Lv" entry into simple data, then sends "IF".
	 * Returns true only for code 0; on failure it shows message "MA" and keeps only
	 * invoiceDataCodes before refreshing.
	 */
	private boolean createInvoiceline() {
		deleteSimpleData("is");
		if (getListSize("Lv") > 0) {
			DataList entry = getListEntry("Lv", 0);
			if (entry != null) {
				copyFromEntry(entry, "_ALL");
			}
		}
		int rc = sendCommand("IF");
		if (rc != 0) {
			displayErrorMessage(getSimpleData("MA"));
			deleteSimpleDataExcept(invoiceDataCodes); // erase data from last invoiceline
			refreshScreen();
		}
		return rc == 0;
	}
	
	private boolean showInvlineExtInfo() {
		return Clib.strEqual(getProperty("PROP_INVOICEADD_PROMPT_INVLINEX_NS"), "Y");
	}
	/**
	 * Two-step lookup: the wizard key maps to a property name, and that property's value is
	 * returned; null if the map or key is absent.
	 */
	private String getPropertyValue(String wizardPropName) {
		String value = null;
		String property = properties != null ? (String)properties.get(wizardPropName) : null;
		if (property != null)
			value = getProperty(property);
		return value;
	}
	/**
	 * Handle focus for the screen
	 */
	protected void setFocus() {
		DataList list = null;
		// The funding entry is tried only when "Lv" has more than two entries; otherwise focus
		// goes to "ia" or "ik" of the first entry.
		if (getListSize("Lv") > 2)
			list = getFundingEntry();
		if (list != null) 
			focusEntryDataField(list, "sf");
		else {
			list = getListEntry("Lv", 0);
			if (list != null) { 
				if (autoNumberInvoiceLines)
					focusEntryDataField(list, "ia");	
				else
					focusEntryDataField(list, "ik");
			}
		}	
	}

	/**
	 * Handle the action
	 */
	protected boolean onWizardAction() {
		fetchScreenData();
		boolean gotoMainTab = true;
		if (!bCreated) {
			// The assignment records the create result in bCreated, so a failed create leaves it
			// false and the next action tries again.
			if (isValidInvlineId() && (bCreated = createInvoiceline())) {
				DataList list = getListEntry("Lv", 0);
				copyToEntry(list, "is");			
				copyToEntry(list, "il");			
				gotoMainTab = super.onWizardAction();
				// With the extended-info prompt on, the wizard stays on this screen and reloads
				// the record instead of returning to the main tab.
				if (gotoMainTab && showInvlineExtInfo()) {
					gotoMainTab = false;
					getRecord();
				}
			} else
				gotoMainTab = false;
		} else {
			gotoMainTab = super.onWizardAction();
		}
		
		if (!showInvlineExtInfo())
			removeList("LC");
		// After a create, add is disabled and modify is enabled; before one, the reverse.
		setNextStepEditable(1, !bCreated);
		setNextStepEditable(10005, bCreated);
		return gotoMainTab;
	}

	protected void handleUserAction(ActionObject actionObject) {
		super.handleUserAction(actionObject);
		switch (getActionType(actionObject)) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(actionObject)) {
					// Modify is re-sent as button 1 with button 1 disabled, so it reuses the same
					// action path on the created line.
					case 10005:
						setNextStepEditable(1, false);
						fetchScreenData();
						handleUserAction(new NextStepActionObject(new NextStepButton(1, "")));
						break;
				}
				break;
		}
	}
	
	public boolean isSupported() {
		return true;
	}
	
	public VelsanixScreenPrintTemplate getPrintTemplate() {
		// Screen data is fetched first so the template prints the current field values.
		fetchScreenData();
		return new InvoiceLinePrintTemplate(null, true, false);
	}
}
