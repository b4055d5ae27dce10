/*
 * Runs the invoice-modify workflow. A search panel is built from the lookup and warning
 * properties, a found invoice is loaded, and helpers, tools and buttons are gated by the settings
 * that ModifyInvoicePropertyState edits. The value under PH is held in holdTaxStructure at start
 * and after each successful record load. On the modify button, a changed value asks for
 * confirmation before updateInvoice runs; any other answer puts the held value back.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

import java.util.ArrayList;

public class ModifyInvoiceState extends InvoiceStateObject {

	// store codes to retain when we would otherwise clear the datastore
	private static String[] retainSessionCodes = {"P1", "P2"};
	private static String[] retainSessionCodesTax = {"QT", "if", "im", "VA", "ik", "P1", "P2"};

	// store current tax structure
	private String holdTaxStructure;

	/**
	 * Modify invoice state constructor
	 */
	public ModifyInvoiceState() {
		super(4);
	}

	/**
	 * The hold is taken before anything else runs. P2 is filled from the default tax fund only
	 * when auto tax calculation is exactly "Y" and the default is non-empty; a null or empty
	 * default leaves P2 as it was. All of this happens before super.startState, so the base state
	 * sees these values.
	 */
	protected void startState() {
		// store current tax structure
		holdTaxStructure = getSimpleData("PH");

		if (Clib.strEqual(getProperty("PROP_ACQSESSION_AUTO_TAXCALC"), "Y")) {
			String autofillCode = getProperty("PROP_ACQSESSION_DEF_TAXFUND");
			if (autofillCode != null && autofillCode.length() > 0) {
				setSimpleData("P2", autofillCode);
			}
		}
		super.startState();
	}

	/**
	 * Each helper id is tied to the property that the property state's helpers tab edits.
	 * updateHelpers refers to these same ids.
	 */
	protected void addHelpers() {
		addHelper(32, "PROP_INVOICEMODIFY_PRORATE_INVOICE_HELPER_S");
		addHelper(4, "PROP_INVOICEMODIFY_DISPLAY_ALL_INVOICELINES_HELPER_S");
		addHelper(8, "PROP_INVOICEMODIFY_DISPLAY_FUNDS_SUMMARY_HELPER_S");
		addHelper(64, "PROP_INVOICEMODIFY_SAVE_FUNDS_SUMMARY_HELPER_S");
		addHelper(256, "PROP_INVOICEMODIFY_ALLOW_LOCK_INVOICE_HELPER_S");
	}

	protected boolean needWarningModify() {
		return true;
	}

	/**
	 * Proration (32) and the funds summary helpers (8, 64) are driven by opposite values of
	 * needsProration, so for any invoice exactly one side is editable. The lock helper is editable
	 * only while dateLocked is false.
	 */
	protected void updateHelpers() {
		setHelperEditable(32, needsProration());
		// funds summary helpers are only available when the invoice needs no proration
		setHelperEditable(8, !needsProration());
		setHelperEditable(64, !needsProration());

		setHelperEditable(256, !dateLocked());
	}

	protected void addFolders() {
		addFolder(1);
		addFolder(3);
		setTopTab(3);
	}

	/**
	 * Close (10009) also serves as the dismiss button.
	 */
	protected void addButtons() {
		addNextStep(10005, "$<modify_invoice_btn>");
		addNextStep(4, "$<return_to_lookup_btn>");
		addNextStep(3, "$<new_lookup_button>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
	}

	/**
	 * The warnings are on only when their property is exactly "Y", so a null or any other value
	 * turns them off.
	 */
	protected InvoiceSearchPanel createSearchPanel() {

		// get search parameters
		SearchPreferences searchPreferences = new SearchPreferences(
				getProperty("PROP_INVOICEMODIFY_LKUP_RBD"),
				getProperty("PROP_INVOICEMODIFY_LKUPTYPE_D"),
				getProperty("PROP_INVOICEMODIFY_LIBR_D"));

		boolean isWarnOnAmount = Clib.strEqual(getProperty("PROP_INVOICEMODIFY_AMT_WARN"), "Y");
		boolean isWarnOnQuantity = Clib.strEqual(getProperty("PROP_INVOICEMODIFY_QNTY_WARN"), "Y");
		return new InvoiceSearchPanel(
				searchPreferences,
				new ButtonInfo("$<modify_invoice_cs>", "$<modify_invoice_mnemonic>", "$<inv_modify_wfsf_flyby>"),
				isWarnOnAmount, isWarnOnQuantity);
	}

	/**
	 * The invoiceDataCodes fields are copied from the entry before the refresh, which can then use
	 * them. The result is whatever refreshInvoiceInfo returns.
	 */
	protected boolean getRecord(DataList invoiceRecord) {
		copyFromEntry(invoiceRecord, InvoiceCommon.invoiceDataCodes);
		return refreshInvoiceInfo(true);
	}

	/**
	 * Passes the L1 entry at selectedIndex, so selectedIndex must point inside L1.
	 */
	protected void callInvoicelineState() {
		startChildState(new ModifyInvoicelineState(getListEntry("L1", selectedIndex), isHelper()));
	}

	/**
	 * The array keeps the order in which tools are added. With all four optional properties set to
	 * "Y", the result is 16, 1024, 32, 64, 128, 1024, 2, 4, 8192, 1. Optional tools are added only
	 * for an exact "Y".
	 */
	protected Integer[] initializeToolsList() {
		ArrayList tools = new ArrayList();
		tools.add(new Integer(16));
		tools.add(new Integer(1024));

		// invoice invoiceline tools
		if (Clib.strEqual(getProperty("PROP_INVOICEMODIFY_ALLOW_DELETE_INVOICELINE_D"), "Y"))
			tools.add(new Integer(32));
		if (Clib.strEqual(getProperty("PROP_INVOICEMODIFY_ALLOW_PAYMENT_INVOICELINE_D"), "Y"))
			tools.add(new Integer(64));
		if (Clib.strEqual(getProperty("PROP_INVOICEMODIFY_ALLOW_REVERSE_PAYMENT_INVOICELINE_D"), "Y"))
			tools.add(new Integer(128));

		// add always allowed tools
		tools.add(new Integer(1024));
		tools.add(new Integer(2));
		tools.add(new Integer(4));

		if (Clib.strEqual(getProperty("PROP_INVOICEMODIFY_ALLOW_MODIFY_ORDERLINE_D"), "Y"))
			tools.add(new Integer(8192));

		tools.add(new Integer(1));
		return (Integer[]) tools.toArray(new Integer[tools.size()]);
	}

	protected String getScreenTitle() {
		return "$<modify_invoice_cs> ";
	}

	/**
	 * The base handler runs first. Only next-step 10005 is handled here.
	 */
	protected void handleUserAction(ActionObject actionObj) {
		super.handleUserAction(actionObj);
		switch (getActionType(actionObj)) {
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(actionObj)) {
			case 10005:
				fetchScreenData();

				// result starts at 0, so the save branch runs only if it becomes 10003: either set
				// directly when PH is unchanged, or returned by the prompt.
				int result = 0;
				boolean holdYes = false;

				// check for tax structure change
				if (Clib.strEqual(getHoldTaxStructure(), getSimpleData("PH"))) {
					result = 10003;
				} else {
					StringBuffer msg = new StringBuffer("$<invline_tax_change>");
					result = displayOptionMessage(msg.toString());
					if (result == 10003) {
						holdYes = true;
					}
				}

				// on confirmation save the invoice, clearing the dataspace first if the
				//   tax structure changed; otherwise restore the held tax structure
				if (result == 10003) {
					updateInvoice();
					startChildState(new DisplayInvoiceWarningsState(true));
					// holdYes is true only when the prompt was answered with 10003. The dataspace
					// is therefore cleared only after a confirmed structure change, and the
					// refresh then reloads invoice info into the emptied space.
					if (holdYes) {
						clearDataSpaceforTaxStructureChange();
						refreshInvoiceInfo(true);
					} else {
						refreshInvoiceInfo(true);
					}
					// The hold is reset to the saved value, so the next modify compares against
					// this save rather than the original load.
					setHoldTaxStructure(getSimpleData("PH"));
				} else {
					// On refusal, PH is restored so the refreshed screen shows the earlier
					// structure.
					setSimpleData("PH",getHoldTaxStructure());
				}
				refreshScreen();
				break;
			}
		}
	}

	/**
	 * A failed load leaves the previous held value in place.
	 */
	protected boolean getInvoiceRecord(String record, String invoiceNo, String revisionNo) {
		boolean result = super.getInvoiceRecord(record, invoiceNo, revisionNo);
		if (result) {
			setHoldTaxStructure(getSimpleData("PH"));
		}
		return result;
	}

	protected void clearDataSpace() {
		// clear all except the two session persistent entries
		deleteSimpleDataExcept(retainSessionCodes);
		removeList("L1");
		removeList("Lv");
	}

	// clears the dataspace after a tax structure change, keeping the tax and session codes
	protected void clearDataSpaceforTaxStructureChange() {
		// clear all except the retained simple data
		deleteSimpleDataExcept(retainSessionCodesTax);
		removeList("L1");
		removeList("Lv");
	}

	public String getHoldTaxStructure() {
		return holdTaxStructure;
	}
	public void setHoldTaxStructure(String holdTaxStructure) {
		this.holdTaxStructure = holdTaxStructure;
	}

}
