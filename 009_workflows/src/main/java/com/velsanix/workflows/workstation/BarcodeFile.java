package com.velsanix.workflows.workstation;

import com.velsanix.platform.property.BarcodeProcessing;
import com.velsanix.platform.subroutine.FileManipulation;

import java.io.BufferedWriter;
import java.io.IOException;

/** The BarcodeFile is a one-time read of the barcode file.
*/

public class BarcodeFile extends FileManipulation
{
    /** A static entry of this class read the barcode file once.
    */
    private static boolean readAlready = false;

    /**
     * Only the first instance reads the file. readAlready is static and never reset, so later
     * instances skip the read.
     */
    public BarcodeFile()
    {
        super("Property", "barcode");
        if(!readAlready) {
            readFile();
            readAlready = true;
        }
        return;
    }

    // -----------------------------------------------------------------------
    /** Read barcode flags from a local file to maintain settings on the workstation from run to run.
    *
    * @param	entry Each line of the file is passed to the routine to extract settings.
    */
    protected void readEntry(String entry) throws Exception
    {
        // Constructed before each static parse call, the same as in GlobalSpace.buildBarcodeList.
        new BarcodeProcessing();
        // Empty lines and lines starting with '#' are skipped.
        if (entry.length() > 0 && entry.charAt(0) != '#') {
            BarcodeProcessing.parseBarcodeEntry(entry);
        }
    }


    // -----------------------------------------------------------------------
    /** Write barcode flags to a local file to maintain settings on the workstation from run to run.
    *
    * @param writer File writer.
    */
    protected void writeEntry(BufferedWriter writer) throws IOException
    {
        BarcodeProcessing.writeEntry(writer);
        return;
    }
}
