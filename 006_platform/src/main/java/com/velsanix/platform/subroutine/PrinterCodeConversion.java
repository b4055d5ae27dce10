package com.velsanix.platform.subroutine;

/**
 * One conversion pair. Both fields are signed bytes, so codes above 127 read as negative.
 */
public class PrinterCodeConversion {
    public byte pnSupChar;//Character mapping for a printable character
    public byte nConvChar;//Replacement character code when needed
}
