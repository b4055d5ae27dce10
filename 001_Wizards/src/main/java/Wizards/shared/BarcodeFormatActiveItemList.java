package Wizards.shared;

import com.velsanix.platform.barcode.BarcodeType;

/**
 * This class expands on the <code>BarcodeFormatActiveList</code> class by listing
 * the barcode formats that have the <code>ITEM</code> barcode type set up in the system.
 * 
 */
public class BarcodeFormatActiveItemList extends BarcodeFormatActiveList {

    /**
     * Constructs a verify list of the active item type barcodes on the system.  
     */
    public BarcodeFormatActiveItemList() {
        // Only subformats whose type is BarcodeType.ITEM end up in the built verify list.
        super(BarcodeType.ITEM);   
    }
}
