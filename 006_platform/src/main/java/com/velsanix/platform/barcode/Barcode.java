package com.velsanix.platform.barcode;

/** 
 * Holds code that is common to the barcode client and server.
 */
public class Barcode
{

    /**
     * Special characters to remove from the
     * data field.
     */
    public static final String EXCLUDE_CHARACTERS = " `~!@#^&()_+{}[]|\\.'\"<>/'";

} // public class Barcode
