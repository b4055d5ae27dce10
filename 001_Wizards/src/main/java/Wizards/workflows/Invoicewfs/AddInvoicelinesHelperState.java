/*
 * Runs the add-invoice-lines workflow as a helper. It passes fixed maps to the parent that turn
 * wizard keys into helper property names. When built with an entry, it copies that entry's order
 * link data in for the invoice line. When the data space is cleared, the order link codes are
 * kept.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.dataspace.DataList;

import java.util.HashMap;

public class AddInvoicelinesHelperState extends AddInvoicelinesState {
	/**
	 * Maps wizard keys of the invoice to the helper's property names.
	 */
	private final static HashMap invoiceProps = new HashMap();
	private DataList entry = null;
	
	static {
		invoiceProps.put("LKUPBUTTON", "PROP_ADDINVLINESHELPER_LKUP_RBD");
		invoiceProps.put("LKUPTYPE", "PROP_ADDINVLINESHELPER_LKUPTYPE_D");
		invoiceProps.put("LKUPLIBR", "PROP_ADDINVLINESHELPER_LIBR_D");
		invoiceProps.put("DISPFUNDSSUM_HELPER", "PROP_ADDINVLINESHELPER_DISPLAY_FUNDS_SUMMARY_HELPER_S");
		invoiceProps.put("SAVEFUNDSSUM_HELPER", "PROP_ADDINVLINESHELPER_SAVE_FUNDS_SUMMARY_HELPER_S");
		invoiceProps.put("PRORINV_HELPER", "PROP_ADDINVLINESHELPER_PRORATE_INVOICE_HELPER_S");
		invoiceProps.put("CREATEINVLINESFORORD_HELPER", "PROP_ADDINVLINESHELPER_CREATE_INVOICELINES_FORORDER_HELPER_S");
		invoiceProps.put("DISPLAY_ALL_INVOICELINES_HELPER", "PROP_ADDINVLINESHELPER_DISPLAY_ALLINVOICELINES_HELPER_S");
		invoiceProps.put("ALLOWDELETE", "PROP_ADDINVLINESHELPER_ALLOW_DELETE_INVOICELINE_D");
		invoiceProps.put("ALLOWMODIFYORDERLINE", "PROP_ADDINVLINESHELPER_ALLOW_MODIFY_ORDERLINE_D");
	}

	/**
	 * Line keys shared with AddInvoicelineState, so a new line reads its link type and quantity
	 * from the helper properties.
	 */
	private final static HashMap invlineProps = new HashMap();

	static {
		invlineProps.put(AddInvoicelineState.LINKTYPE, "PROP_ADDINVLINESHELPER_LINE_LINKTYPE_D");
		invlineProps.put(AddInvoicelineState.QUANTITY, "PROP_ADDINVLINESHELPER_LINE_QUANTITY_D");
	}

	/**
	 * The codes that clearDataSpace keeps when it clears all other simple data.
	 */
	private static final String orderLinkDataCodes[] = { "VA",
													"QA",
													"AH",
													"QT"};

	/**
	 * Constructs new state
	 */
	public AddInvoicelinesHelperState() {
		// The final true marks the parent as running from the helper.
		super(invlineProps, invoiceProps, true);
	}

	/**
	 * Constructs new state
	 */
	public AddInvoicelinesHelperState(DataList entry) {
		this();
		this.entry = entry;
	}

	/**
	 * @return boolean
	 * always false, the first line is never added automatically.
	 */
	protected boolean autoAddFirstLine() {
		return false;
	}

	/**
	 * Copies the order link data of the given entry into the data space.
	 */
	protected void callInvoicelineState() {
		// Without an entry, nothing is copied and the line starts from the defaults alone.
		if (entry != null) {
			copyFromEntry(entry, "VA");
			copyFromEntry(entry, "QA");
			copyFromEntry(entry, "SA");
			copyFromEntry(entry, "AH");
		}
	}

	protected void clearDataSpace() {
		deleteSimpleDataExcept(orderLinkDataCodes);
	}

	protected String getScreenTitle(){
		return	"$<add_invlines_helper> ";
	}
}
