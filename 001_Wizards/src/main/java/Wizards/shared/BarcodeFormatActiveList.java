package Wizards.shared;

import com.velsanix.platform.barcode.BarcodeBARCEntry;
import com.velsanix.platform.barcode.BarcodeBARFEntry;
import com.velsanix.platform.barcode.BarcodeType;
import com.velsanix.platform.barcode.BarcodeValidation;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.BuildVerifyList;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class creates verify fields dynamically with the active barcode
 * formats for Item and User types. 
 */
public abstract class BarcodeFormatActiveList extends BuildVerifyList { 
	
    /**
     * The barcode type to list. 
     */
    protected BarcodeType type;
    
    /**
     * Constructor used by the public instances of the class. The
     * type is supplied by the children of <code>BarcodeFormatActiveList</code>.
     * 
     * @param type A <code>BarcodeType</code> of either ITEM or PATRON 
     * barcode types.
     */
    public BarcodeFormatActiveList(BarcodeType type) {
        this.type = type;
    }
    
    /**
     * Builds the specified list of barcodes and returns the results as a 
     * <code>String</code>. 
     * 
     * @return A <code>String</code> containing the requested barcodes.
     */
    public Object buildVerifyList() {
    	// Each matching subformat adds "+label;name|". A subformat named X and described as Y
    	// gives "+Y;X|" with descriptions on and "+X;X|" otherwise.
    	StringBuffer list = new StringBuffer();
    	        
        BarcodeValidation validation = BarcodeValidation.getInstance();
                
        //get list of barcodes.
        HashMap barcode_map = validation.getBarcodeMap();
        // A null or empty barcode map yields an empty string, not an error.
        if (null != barcode_map && !barcode_map.isEmpty()) {
            boolean config_show_desc;
            // This is read once before the loops, so every entry uses the same label choice.
            config_show_desc = ConfigLib.isConfiguredToOne("_CFG_DISP_POLDESC");
            
            //loop through each barcode entry.
            Iterator iterator = barcode_map.values().iterator();
            while (iterator.hasNext()) {
                //get current entry.
                BarcodeBARCEntry barc_entry = (BarcodeBARCEntry)iterator.next();
                //loop through all the subentries of the barc entry
                Iterator sub = barc_entry.values().iterator();
                while (sub.hasNext()) {
                	BarcodeBARFEntry barfEntry = (BarcodeBARFEntry)sub.next();
                    // Types are compared by reference, so the constructor must get the same
                    // BarcodeType constant that the entries carry.
                    if (barfEntry.getType() == type) {                                                 	
                    	list.append("+");
                        if (config_show_desc)
                        	list.append(barfEntry.getBarcodeSubformatDescription());
                        else
                        	list.append(barfEntry.getBarcodeSubformatName());
                        // The stored value after ";" is always the subformat name; only the shown
                        // label varies. Every entry ends with "|", the last one included.
                        list.append(";");                        
                        list.append(barfEntry.getBarcodeSubformatName());
                        list.append("|");                                               
                    }
                }
            }
        }
        
    	//return the final list as a string
    	return list.toString();
    }

}
