package com.velsanix.uiextensions.utils;

import com.velsanix.platform.printframework.PFDocument;

/**
 * Contract which should be realized by printable components.
 *
 * @see com.velsanix.platform.printframework.PFDocument
 */
public interface PFPrintable
{
    /**
     * Creates and returns document which should be printed.
     * @return document for the print
     */
    public PFDocument getPrintDocument();

    /**
     * Returns true if the document can be printed (components can return false
     * if it doesn't contain any text).
     */
    public boolean canPrint();

    /**
     * Returns printable dialog title.
     */
    public String getPrintPreviewTitle();
} // end PFPrintable
