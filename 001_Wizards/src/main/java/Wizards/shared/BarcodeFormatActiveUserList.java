package Wizards.shared;

import com.velsanix.platform.barcode.BarcodeType;

/**
 * This class expands on the <code>BarcodeFormatActiveList</code> class by listing
 * the barcode formats that have the <code>PATRON</code> barcode type set up in the system.
 * 
 */
public class BarcodeFormatActiveUserList extends BarcodeFormatActiveList {

    /**
     * Constructs a verify list of the active patron type barcodes on the system.  
     */
    public BarcodeFormatActiveUserList() {
        // Only subformats whose type is BarcodeType.PATRON end up in the built verify list.
        super(BarcodeType.PATRON);   
    }
}
