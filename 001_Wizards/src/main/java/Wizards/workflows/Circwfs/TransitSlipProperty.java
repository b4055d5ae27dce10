package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SlipPropertyScreen;

import Wizards.shared.SubroutineProperty;

/** 
 * <div class="title">TransitSlipProperty</div> 
 *
 * This is the implementation of the TransitSlipProperty wizard.
 */
public class TransitSlipProperty extends SubroutineProperty
{
    /**
     * This bit gets called when your Wizard is started.
     * 
     */
    public void initializeProperty()
    {
        // Each property is mirrored into a data code: wc header, wd fields, we footer, w19 and
        // w20. finalizeProperty writes the same codes back, so the two lists must stay in step.
        setSimpleData("wc",getProperty("PROP_TRANSIT_RECEIPT_HEADER"));
        setSimpleData("wd",getProperty("PROP_TRANSIT_RECEIPT_FIELDS"));
        setSimpleData("we",getProperty("PROP_TRANSIT_RECEIPT_FOOTER"));
        setSimpleData("w19", getProperty("PROP_TRANSIT_RECEIPT_ALLOW_DATE_FREE_TEXT"));
        setSimpleData("w20", getProperty("PROP_TRANSIT_RECEIPT_DATE_FREE_TEXT"));
    }
   
    
    protected void drawPropertyScreen() 
    {
    	setScreenTitle("$<set_properties>");
    	
        // Entries are separated by "|", and each one pairs a label with a field token. The gadget
        // class is named by a string, so the compiler will not catch a rename.
        drawScreen(
        	new SlipPropertyScreen("+$<datacode_nw:u>;TRANSITLIBRARY" +
        						   "|+$<datacode_nv:u>;TRANSITDATE" +
        		                   "|+$<datacode_nu:u>;TRANSITTO" +
        		                   "|+$<transit_reason:u>;TRANSITREASON" +
        		                   "|+$<userID:u>;HOLDUSERID" +
        		                   "|+$<D648:u>;HOLDUSERNAME" +
        		                   "|+$<itemID:u>;ITEMID" +
        		                   "|+$<call_num:u>;CALLNUMBER" +
        		                   "|+$<title:u>;TITLE" +
        		                   "|+$<author:u>;AUTHOR" +
        		                   "|+$<D159:u>;CURRENTTIME",
        		                   "Wizards.workflows.Gadgets.SelectStringList_TransitSlip"),true);
    }
    
    /**
     * This bit gets called when your Wizard is ended.
     */
    protected boolean finalizeProperty()
    {
        // Stores the edited screen values under the same keys read in initializeProperty. It
        // always returns true.
        setProperty("PROP_TRANSIT_RECEIPT_HEADER", getSimpleData("wc"));
        setProperty("PROP_TRANSIT_RECEIPT_FIELDS", getSimpleData("wd"));
        setProperty("PROP_TRANSIT_RECEIPT_FOOTER", getSimpleData("we"));
        setProperty("PROP_TRANSIT_RECEIPT_ALLOW_DATE_FREE_TEXT", getSimpleData("w19"));
        setProperty("PROP_TRANSIT_RECEIPT_DATE_FREE_TEXT", getSimpleData("w20"));
        return true;
    }
    
    /**
     * <div class="title">IsPresentDefaults()</div>
     * <p>
     * Specifies if default button will be set on the property screen.
     * </p>
     * 
     * <p>
     * If a property has no defaults, should return false to prevent customer
     * confusion. (Passes no parameters).
     * 
     * 
     * @return boolean True if the default button will be used, false
     *         otherwise.
     */
    public boolean isPresentDefaults() {
        // The defaults button is shown for this property.
        return true;
    }
    
    /**
     * <div class="title">IsPresentHelpers()</div> <p>Specifies if the helper
     * button should appear on the property screen.</p>
     * </p>
     * 
     * <p>If there is no helper class for this property, return false.
     * 
     * @return boolean True if the helper button will be used, false otherwise.
     */
    public boolean isPresentHelpers() {
        return false;
    }
    
    /**     
     * <div class="title">isPresentBehaviors()</div> 
     * <p>Specifies if the behavior button appears on the property screen.
     * </p>
     * 
     * <p>Should only return true if the property has behaviors.
     * @return boolean True if the behavior button will be used, false otherwise.
     */
    public boolean isPresentBehaviors() 
    {
    	return false;
	}
}
