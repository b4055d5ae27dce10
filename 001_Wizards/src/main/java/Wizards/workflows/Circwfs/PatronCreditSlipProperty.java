/*
 * Holds the receipt settings for patron credit: initializeProperty loads six properties into wa,
 * wc, wd, we, w19 and w20, the property screen edits them, and finalizeProperty saves each field
 * back to the property it came from.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PatronCreditSlipPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class PatronCreditSlipProperty extends SubroutineProperty {

	protected void drawPropertyScreen() {
		/* draw the property screen */
		drawScreen(new PatronCreditSlipPropertyScreen(), true);
	}
    
    /**
     * Returns true unconditionally; each field maps to exactly one property, so adding a setting
     * means changing both this method and initializeProperty.
     */
    protected boolean finalizeProperty() {
    	setProperty("PROP_PATRONCREDIT_EACHITEM_PRT",getSimpleData("wa"));
        setProperty("PROP_PATRONCREDIT_RECEIPT_HEADER", getSimpleData("wc"));
        setProperty("PROP_PATRONCREDIT_RECEIPT_FIELDS", getSimpleData("wd"));
        setProperty("PROP_PATRONCREDIT_RECEIPT_FOOTER", getSimpleData("we"));
        setProperty("PROP_PATRONCREDIT_RECEIPT_ALLOW_DATE_FREE_TEXT", getSimpleData("w19"));
        setProperty("PROP_PATRONCREDIT_RECEIPT_DATE_FREE_TEXT", getSimpleData("w20"));
        return true;
    }
    
	public void initializeProperty() {
		setSimpleData("wa", getProperty("PROP_PATRONCREDIT_EACHITEM_PRT"));
		setSimpleData("wc", getProperty("PROP_PATRONCREDIT_RECEIPT_HEADER"));
		setSimpleData("wd", getProperty("PROP_PATRONCREDIT_RECEIPT_FIELDS"));
		setSimpleData("we", getProperty("PROP_PATRONCREDIT_RECEIPT_FOOTER"));
		setSimpleData("w19", getProperty("PROP_PATRONCREDIT_RECEIPT_ALLOW_DATE_FREE_TEXT"));
		setSimpleData("w20", getProperty("PROP_PATRONCREDIT_RECEIPT_DATE_FREE_TEXT"));
	}
		
	public boolean isPresentHelpers() { 
		return false; 
	}
	public boolean isPresentBehaviors() { 
		return false; 
	}
	/**
	 * Only defaults are reported as present; helpers and behaviors return false.
	 */
	public boolean isPresentDefaults() { 
		return true; 
	}
}
