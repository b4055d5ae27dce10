package com.velsanix.platform.barcode;

/** 
 * Entry in for storing BARX barcode information.
 */
public class BarcodeBARXEntry
{

    private String barcodeName = null;
    private BarcodeType barcodeType = null;
    
    /**
     * Name and type are fixed at construction. There are no setters.
     */
    public BarcodeBARXEntry( String barcodeName, BarcodeType barcodeType ) {
        this.barcodeName = barcodeName;
        this.barcodeType = barcodeType;
    } // public BarcodeBARXEntry()


    public String getBarcodeName() { 
        return barcodeName;
    } // public String getBarcodeName()


    public BarcodeType getBarcodeType() {     
        return barcodeType;
    } // public BarcodeType getBarcodeType() 

} // public class BarcodeBARXEntry
