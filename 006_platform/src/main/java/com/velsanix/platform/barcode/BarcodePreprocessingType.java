package com.velsanix.platform.barcode;

/**
 * Enumeration of possible barcode preprocessing re-formatters.
 * 
 */
public enum BarcodePreprocessingType
{
    /**
     * Reordering these constants changes their ordinal() values.
     */
    UNDEFINED,
    NONE,
    SPECIAL_ASTERISK,
    SPECIAL_STRIP_ALPHA
}
