/*
 * Edits the settings of the add-invoice-lines helper. initializeProperty copies each helper
 * property into a simple data code for the property screen, and finalizeProperty writes the same
 * codes back to the same properties. drawPropertyScreen shows that screen. The two methods must
 * list matching pairs: a property set up on only one side would show a value that is never saved,
 * or save one that was never shown.
 */
package Wizards.workflows.Invoicewfs;

public class AddInvoicelinesHelperPropertyState extends AddInvoicelinesPropertyState {
	/**
	 * Each code here must reappear with the same property name in finalizeProperty.
	 */
	public void initializeProperty() {
		setSimpleData("wh", getProperty("PROP_ADDINVLINESHELPER_ALLOW_DELETE_INVOICELINE_D"));
		setSimpleData("wk", getProperty("PROP_ADDINVLINESHELPER_ALLOW_MODIFY_ORDERLINE_D"));
		setSimpleData("ya", getProperty("PROP_ADDINVLINESHELPER_LKUP_RBD"));
		setSimpleData("yb", getProperty("PROP_ADDINVLINESHELPER_LKUPTYPE_D"));
		setSimpleData("yc", getProperty("PROP_ADDINVLINESHELPER_LIBR_D"));
		setSimpleData("wi", getProperty("PROP_ADDINVLINESHELPER_LINE_LINKTYPE_D"));
		setSimpleData("wj", getProperty("PROP_ADDINVLINESHELPER_LINE_QUANTITY_D"));
		setSimpleData("wm", getProperty("PROP_ADDINVLINESHELPER_LINE_FUNDGADGET_LKP_RBD_D"));
		setSimpleData("wn", getProperty("PROP_ADDINVLINESHELPER_LINE_FUNDGADGET_LKUPTYPE_D"));
		setSimpleData("wt", getProperty("PROP_ADDINVLINESHELPER_LINE_ORDERGADGET_LKP_RBD_D"));
		setSimpleData("ws", getProperty("PROP_ADDINVLINESHELPER_LINE_ORDERGADGET_LKUPTYPE_D"));
		setSimpleData("wu", getProperty("PROP_ADDINVLINESHELPER_LINE_ORDERGADGET_LIBR_D"));
		setSimpleData("yd", getProperty("PROP_ADDINVLINESHELPER_SHOW_BIB_DESC_HELPER_S"));
		setSimpleData("yf", getProperty("PROP_ADDINVLINESHELPER_DISPLAY_FUNDS_SUMMARY_HELPER_S"));
		setSimpleData("yg", getProperty("PROP_ADDINVLINESHELPER_SAVE_FUNDS_SUMMARY_HELPER_S"));
		setSimpleData("yk", getProperty("PROP_ADDINVLINESHELPER_PRORATE_INVOICE_HELPER_S"));
		setSimpleData("ye", getProperty("PROP_ADDINVLINESHELPER_CREATE_INVOICELINES_FORORDER_HELPER_S"));
		setSimpleData("yh", getProperty("PROP_ADDINVLINESHELPER_DISPLAY_ALLINVOICELINES_HELPER_S"));
        // The lock setting uses the invoice-add property name rather than the helper prefix, but
        // it follows the same round trip through "w10".
        String lockInvoice = getProperty("PROP_INVOICEADD_ALLOW_LOCK_INVOICE_HELPER_S");
        setSimpleData("w10", lockInvoice);
    }

	/**
	 * Writes every code back without any checks and always returns true, so no edit is ever
	 * rejected here.
	 */
	protected boolean finalizeProperty() {
		setProperty("PROP_ADDINVLINESHELPER_ALLOW_DELETE_INVOICELINE_D", getSimpleData("wh"));
		setProperty("PROP_ADDINVLINESHELPER_ALLOW_MODIFY_ORDERLINE_D", getSimpleData("wk"));
		setProperty("PROP_ADDINVLINESHELPER_LKUP_RBD", getSimpleData("ya"));
		setProperty("PROP_ADDINVLINESHELPER_LKUPTYPE_D", getSimpleData("yb"));
		setProperty("PROP_ADDINVLINESHELPER_LIBR_D", getSimpleData("yc"));
		setProperty("PROP_ADDINVLINESHELPER_LINE_LINKTYPE_D", getSimpleData("wi"));
		setProperty("PROP_ADDINVLINESHELPER_LINE_QUANTITY_D", getSimpleData("wj"));
		setProperty("PROP_ADDINVLINESHELPER_LINE_FUNDGADGET_LKP_RBD_D", getSimpleData("wm"));
		setProperty("PROP_ADDINVLINESHELPER_LINE_FUNDGADGET_LKUPTYPE_D", getSimpleData("wn"));
		setProperty("PROP_ADDINVLINESHELPER_LINE_ORDERGADGET_LKP_RBD_D", getSimpleData("wt"));
		setProperty("PROP_ADDINVLINESHELPER_LINE_ORDERGADGET_LKUPTYPE_D", getSimpleData("ws"));
		setProperty("PROP_ADDINVLINESHELPER_LINE_ORDERGADGET_LIBR_D", getSimpleData("wu"));
		setProperty("PROP_ADDINVLINESHELPER_SHOW_BIB_DESC_HELPER_S", getSimpleData("yd"));
		setProperty("PROP_ADDINVLINESHELPER_DISPLAY_FUNDS_SUMMARY_HELPER_S", getSimpleData("yf"));
		setProperty("PROP_ADDINVLINESHELPER_SAVE_FUNDS_SUMMARY_HELPER_S", getSimpleData("yg"));
		setProperty("PROP_ADDINVLINESHELPER_PRORATE_INVOICE_HELPER_S", getSimpleData("yk"));
		setProperty("PROP_ADDINVLINESHELPER_CREATE_INVOICELINES_FORORDER_HELPER_S", getSimpleData("ye"));
		setProperty("PROP_ADDINVLINESHELPER_DISPLAY_ALLINVOICELINES_HELPER_S", getSimpleData("yh"));
        setProperty("PROP_INVOICEADD_ALLOW_LOCK_INVOICE_HELPER_S", getSimpleData("w10"));
        return true;
	}

	protected void drawPropertyScreen() {
		// The title joins the helper label and the set-properties label; the screen instance comes
		// from the regular add-lines property screen.
		setScreenTitle("$<add_invlines_helper:1>$<set_properties>");
		drawScreen(new AddInvoicelinesPropertyScreen(true), true);
	}
}
