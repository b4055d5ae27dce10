/*
 * Keeps the unlock-invoice workflow settings. initializeProperty copies nine PROP_INVOICEUNLOCK
 * properties into screen data codes, and finalizeProperty writes the same nine codes back to the
 * same properties. Each data code must map to the same property in both methods, or a value loaded
 * under one key would be saved under another.
 */
package Wizards.workflows.Invoicewfs;

//==============================================================================
//
// UnlockInvoicePropertyState
//
//==============================================================================
public class UnlockInvoicePropertyState extends DisplayInvoicePropertyState
{
/**
* Gets the data from the data store and sets the gui elements for writing later if needed.
* 
* @return  void
*/
   public void initializeProperty() {
        setSimpleData("ya", getProperty("PROP_INVOICEUNLOCK_LKUP_RBD"));
        setSimpleData("yb", getProperty("PROP_INVOICEUNLOCK_LKUPTYPE_D"));
        setSimpleData("yc", getProperty("PROP_INVOICEUNLOCK_LIBR_D"));
        // These are the amount and quantity warning flags; in ReversePaymentInvoiceState the
        // matching reverse-pay flags turn warnings on only when they equal "Y".
        setSimpleData("yp", getProperty("PROP_INVOICEUNLOCK_AMT_WARN"));
        setSimpleData("yq", getProperty("PROP_INVOICEUNLOCK_QNTY_WARN"));
        setSimpleData("yd", getProperty("PROP_INVOICEUNLOCK_SHOW_BIB_DESC_HELPER_S"));
        setSimpleData("yf", getProperty("PROP_INVOICEUNLOCK_DISPLAY_FUNDS_SUMMARY_HELPER_S"));
        setSimpleData("yg", getProperty("PROP_INVOICEUNLOCK_SAVE_FUNDS_SUMMARY_HELPER_S"));
        setSimpleData("yh", getProperty("PROP_INVOICEUNLOCK_DISPLAY_ALL_INVOICELINES_HELPER_S"));
   }

/**
* Sets the GUI data for the form back into the properties file.
* 
* @return boolean
*/
   protected boolean finalizeProperty(){
       setProperty("PROP_INVOICEUNLOCK_LKUP_RBD", getSimpleData("ya"));
       setProperty("PROP_INVOICEUNLOCK_LKUPTYPE_D", getSimpleData("yb"));
       setProperty("PROP_INVOICEUNLOCK_LIBR_D", getSimpleData("yc"));
       setProperty("PROP_INVOICEUNLOCK_AMT_WARN", getSimpleData("yp"));
       setProperty("PROP_INVOICEUNLOCK_QNTY_WARN", getSimpleData("yq"));
       setProperty("PROP_INVOICEUNLOCK_SHOW_BIB_DESC_HELPER_S", getSimpleData("yd"));
       setProperty("PROP_INVOICEUNLOCK_DISPLAY_FUNDS_SUMMARY_HELPER_S", getSimpleData("yf"));
       setProperty("PROP_INVOICEUNLOCK_SAVE_FUNDS_SUMMARY_HELPER_S", getSimpleData("yg"));
       setProperty("PROP_INVOICEUNLOCK_DISPLAY_ALL_INVOICELINES_HELPER_S", getSimpleData("yh"));
       // Returns true without checking any value, so whatever text the screen left under each code
       // is stored as it is.
       return true;
   }
}
