/*
 * Lets the add invoice helper's properties be edited. initializeProperty copies each stored
 * property into a simple-data code, the shared AddInvoicePropertyScreen edits those codes, and
 * finalizeProperty copies them back. The parent state's codes are reused, so the same screen
 * fields bind to helper properties. No vendor, first-line, tax-exempt, tax-fund or invoice line
 * gadget codes are loaded here.
 */
package Wizards.workflows.Invoicewfs;

public class AddInvoiceHelperPropertyState extends AddInvoicePropertyState {

	/**
	 * Extend to copy properties to simple data
	 */
	public void initializeProperty() {
		// use same codes as AddInvoicePropertyState
		setSimpleData("we", getProperty("PROP_ADDINVOICEHELPER_AUTOID_D"));
		setSimpleData("wf", getProperty("PROP_ADDINVOICEHELPER_PROMPT_EXTINFO_NS"));
		setSimpleData("wg", getProperty("PROP_ADDINVOICEHELPER_PROMPT_INVLINEX_NS"));
		setSimpleData("wh", getProperty("PROP_ADDINVOICEHELPER_ALLOW_DELETE_INVOICELINE_D"));
		setSimpleData("wk", getProperty("PROP_ADDINVOICEHELPER_ALLOW_MODIFY_ORDERLINE_D"));
		setSimpleData("ym", getProperty("PROP_ADDINVOICEHELPER_DATEINVOICED_D"));
		// Tax structure and paid-to-vendor use the same property names that
		// AddInvoicePropertyState reads and writes, so a value saved here also changes the full
		// workflow's value, and the reverse.
		setSimpleData("yq", getProperty("PROP_INVOICEADD_TAX_STRUCTURE_D"));
		setSimpleData("wl", getProperty("PROP_INVOICEADD_PAID_TO_VENDOR_D"));
		setSimpleData("wi", getProperty("PROP_ADDINVOICEHELPER_LINE_LINKTYPE_D"));
		setSimpleData("wj", getProperty("PROP_ADDINVOICEHELPER_LINE_QUANTITY_D"));
		// helper-specific properties
		setSimpleData("yd", getProperty("PROP_ADDINVOICEHELPER_SHOW_BIB_DESC_HELPER_S"));
		setSimpleData("yf", getProperty("PROP_ADDINVOICEHELPER_DISPLAY_FUNDS_SUMMARY_HELPER_S"));
		setSimpleData("yg", getProperty("PROP_ADDINVOICEHELPER_SAVE_FUNDS_SUMMARY_HELPER_S"));
		setSimpleData("yk", getProperty("PROP_ADDINVOICEHELPER_PRORATE_INVOICE_HELPER_S"));
		setSimpleData("ye", getProperty("PROP_ADDINVOICEHELPER_CREATE_INVOICELINES_FORORDER_HELPER_S"));
		setSimpleData("yh", getProperty("PROP_ADDINVOICEHELPER_DISPLAY_ALL_INVOICELINES_HELPER_S"));
		// Unlike the other helper-specific codes, which read ADDINVOICEHELPER properties, w10
		// shares its property name with AddInvoicePropertyState.
		setSimpleData("w10", getProperty("PROP_INVOICEADD_ALLOW_LOCK_INVOICE_HELPER_S"));
	}

	/**
	 * Extend to copy simple data to properties
	 */
	protected boolean finalizeProperty() {
		// use same codes as AddInvoicePropertyState
		setProperty("PROP_ADDINVOICEHELPER_AUTOID_D", getSimpleData("we"));
		// Mirrors initializeProperty code for code, so a code added to one list needs the matching
		// entry in the other.
		setProperty("PROP_ADDINVOICEHELPER_PROMPT_EXTINFO_NS", getSimpleData("wf"));
		setProperty("PROP_ADDINVOICEHELPER_PROMPT_INVLINEX_NS", getSimpleData("wg"));
		setProperty("PROP_ADDINVOICEHELPER_ALLOW_DELETE_INVOICELINE_D", getSimpleData("wh"));
		setProperty("PROP_ADDINVOICEHELPER_ALLOW_MODIFY_ORDERLINE_D", getSimpleData("wk"));
		setProperty("PROP_ADDINVOICEHELPER_DATEINVOICED_D", getSimpleData("ym"));
		setProperty("PROP_INVOICEADD_TAX_STRUCTURE_D", getSimpleData("yq"));
		setProperty("PROP_INVOICEADD_PAID_TO_VENDOR_D", getSimpleData("wl"));
		setProperty("PROP_ADDINVOICEHELPER_LINE_LINKTYPE_D", getSimpleData("wi"));
		setProperty("PROP_ADDINVOICEHELPER_LINE_QUANTITY_D", getSimpleData("wj"));
		// helper-specific properties
		setProperty("PROP_ADDINVOICEHELPER_SHOW_BIB_DESC_HELPER_S", getSimpleData("yd"));
		setProperty("PROP_ADDINVOICEHELPER_DISPLAY_FUNDS_SUMMARY_HELPER_S", getSimpleData("yf"));
		setProperty("PROP_ADDINVOICEHELPER_SAVE_FUNDS_SUMMARY_HELPER_S", getSimpleData("yg"));
		setProperty("PROP_ADDINVOICEHELPER_PRORATE_INVOICE_HELPER_S", getSimpleData("yk"));
		setProperty("PROP_ADDINVOICEHELPER_CREATE_INVOICELINES_FORORDER_HELPER_S", getSimpleData("ye"));
		setProperty("PROP_ADDINVOICEHELPER_DISPLAY_ALL_INVOICELINES_HELPER_S", getSimpleData("yh"));
		setProperty("PROP_INVOICEADD_ALLOW_LOCK_INVOICE_HELPER_S", getSimpleData("w10"));
	
		// No value is checked before it is stored, and the method returns true every time.
		return true;
	}

	/**
	 * Extend to draw property screen
	 */
	protected void drawPropertyScreen() {
		setScreenTitle("$<add_invoice_helper:1>$<set_properties>");
        // Passing true puts the shared screen in helper mode. That mode hides the vendor field,
        // the auto-add-first-line checkbox and the invoice line gadget preferences, none of which
        // this state loads.
        drawScreen(new AddInvoicePropertyState.AddInvoicePropertyScreen(true), true);
	}

}
