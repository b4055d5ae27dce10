package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.dataspace.DataList;

import java.util.HashMap;

/**
 * AddInvoiceHelperState - state that adds an invoice.
 * Builds on the more general AddInvoiceState.
 */

public class AddInvoiceHelperState extends AddInvoiceState {

	/**
	 * Invoice line keys mapped to the helper's property names. The map is passed to the superclass
	 * constructor and shared by every instance.
	 */
	private static final HashMap invlineProps = new HashMap();
	static {
		invlineProps.put("LINKTYPE", "PROP_ADDINVOICEHELPER_LINE_LINKTYPE_D");
		invlineProps.put("QUANTITY", "PROP_ADDINVOICEHELPER_LINE_QUANTITY_D");
	}

	private static final HashMap invProps = new HashMap();
	static {
		invProps.put("AUTOID", "PROP_ADDINVOICEHELPER_AUTOID_D");
		invProps.put("DATEINVOICED", "PROP_ADDINVOICEHELPER_DATEINVOICED_D");
		invProps.put("TAX_STRUCTURE", "PROP_INVOICEADD_TAX_STRUCTURE_D");
		invProps.put("PAID_TO_VENDOR", "PROP_INVOICEADD_PAID_TO_VENDOR_D");
		// No property state shown here stores a property named NOTAVAILABLE, and the helper
		// property screen has no vendor field.
		invProps.put("VENDORID", "NOTAVAILABLE");
		invProps.put("PROMPTEXTINFO", "PROP_ADDINVOICEHELPER_PROMPT_EXTINFO_NS");

		// helper-specific properties
		invProps.put("BIBDESC_HELPER", "PROP_ADDINVOICEHELPER_SHOW_BIB_DESC_HELPER_S");
		invProps.put("DISPFUNDSSUM_HELPER", "PROP_ADDINVOICEHELPER_DISPLAY_FUNDS_SUMMARY_HELPER_S");
		invProps.put("SAVEFUNDSSUM_HELPER", "PROP_ADDINVOICEHELPER_SAVE_FUNDS_SUMMARY_HELPER_S");
		invProps.put("PRORINV_HELPER", "PROP_ADDINVOICEHELPER_PRORATE_INVOICE_HELPER_S");
		invProps.put("CREATEINVLINESFORORD_HELPER", "PROP_ADDINVOICEHELPER_CREATE_INVOICELINES_FORORDER_HELPER_S");
		invProps.put("DISPLAY_ALL_INVOICELINES_HELPER", "PROP_ADDINVOICEHELPER_DISPLAY_ALL_INVOICELINES_HELPER_S");
		invProps.put("ALLOWDELETE", "PROP_ADDINVOICEHELPER_ALLOW_DELETE_INVOICELINE_D");
		invProps.put("ALLOWMODIFYORDERLINE", "PROP_ADDINVOICEHELPER_ALLOW_MODIFY_ORDERLINE_D");
		invProps.put("ALLOW_LOCK_INVOICE_HELPER", "PROP_INVOICEADD_ALLOW_LOCK_INVOICE_HELPER_S");
	}

	public AddInvoiceHelperState() {
		super(invlineProps, invProps);
	}
	
	/**
	 * Constructor allows passing in a DataList that holds entry keys
	 * to copy into simple data.
	 * @param entry DataList the entry to copy
	 */
	public AddInvoiceHelperState(DataList entry) {
		// this() must come first so the property maps reach the superclass. The entry field's
		// initializer runs inside that call, so the assignment below has to follow it.
		this();
		this.entry = entry;
	}
	
	// the superclass adds a first invoice line;
	// the helper doesn't do this
	protected boolean autoAddFirstLine() {
		// Returning false leaves the new invoice with no lines until the user adds them.
		return false;
	}
	
	private void updateScreenTitle() {
		String s = "";
		// the title depends on whether an invoice ID has been entered
		if (missingRequiredSimpleData("if")) {
			s = "$<enter_inv_id:c>";
		} else {
			formatScreenTitle("$<invoice_summary:c>");
		}
		setScreenTitle(s);
		drawScreenTitle();				
	}
	
	// entry whose keys are copied into simple data
	private DataList entry = null;

	/**
	 * Populate simple data using the entry key, if
	 * we have one.
	 */
	protected void setDefaults() {
		// If you have a keyed DataList, this routine grabs
		// the keys and puts them into simple data
		String s = null;
		if (entry != null) {
			// The entry keys are copied before VA is saved below, so a VA taken from the entry
			// survives the superclass defaults.
			copyFromEntry(entry, "VA");
			copyFromEntry(entry, "QA");
			copyFromEntry(entry, "SA");
			copyFromEntry(entry, "AH");
		}
	
		// keep VA across the superclass defaults
		if (!missingRequiredSimpleData("VA")) {
			s = getSimpleData("VA");
		}
		super.setDefaults();
		setSimpleData("VA", s);
	}
	
	/**
	 * Only VA, QA, AH and QT survive a clear. SA, which setDefaults also copies from the entry, is
	 * deleted.
	 */
	protected void clearDataSpace() {
		// keep the order link data codes
		deleteSimpleDataExcept(orderLinkDataCodes);
	}
	
	

    private static final String[] orderLinkDataCodes = { "VA", "QA", "AH", "QT" };

}
