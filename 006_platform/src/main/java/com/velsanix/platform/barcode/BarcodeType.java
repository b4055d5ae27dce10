package com.velsanix.platform.barcode;

/**
 * Enumeration of possible barcode uses.
 * 
 */
public enum BarcodeType
{
    /**
     * UNDEFINED makes verifyBarcode report message 19480 without validating.
     */
    UNDEFINED,
    PATRON,
    ITEM
}
