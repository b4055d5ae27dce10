/*
 * Moves barcode settings and configuration variables between the session and local files through
 * static calls. buildBarcodeList reads the WX value of each element of the "Lg" list and hands it
 * to BarcodeProcessing. saveBarcodeList and saveConfigVariableList write to the same installed
 * paths that BarcodeFile and ConfigFile read, so a later load picks the values up. Neither save
 * reports failure to the caller.
 */
package com.velsanix.workflows.workstation;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.BarcodeProcessing;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Contains static methods that build the barcode list from a stack space and
 * save the barcode and configuration variable lists to local files.
 *
 */

public class GlobalSpace
{
    /** Searches for the simple data specified in a specific instance of a list.
    */
    private static String getDataFromList(ListData tempList, int index, String key)
    {
    	// The element at index is cast to DataList, so index must be below tempList.size(). A
    	// missing key gives null.
    	DataList list = (DataList)tempList.get(index);
    	SimpleData data = list.finddata(key);
    	if (data != null)
            return data.getData();
        return null;
    }

    public static void buildBarcodeList(StackSpace stackSpace)
    {
    	// An instance is made before the static parse calls, as BarcodeFile.readEntry also does.
    	new BarcodeProcessing();

        ListData tempList = stackSpace.findlist("Lg");
        // A missing "Lg" list ends the loop at once, and elements without WX are skipped.
        for (int i = 0; tempList != null && i < tempList.size(); i++)
        {
            String barcodeEntry = getDataFromList(tempList, i, "WX");
            if (barcodeEntry != null)
            {
                BarcodeProcessing.parseBarcodeEntry( barcodeEntry );
            }
        }
        tempList = null;
    }

    public static void saveBarcodeList()
    {
        BufferedWriter writer = FileLib.openFileForWrite(FileLib.makeInstalledPath("Property", "barcode"));
        // A null writer means nothing is written and no error is shown.
        if (writer != null)
        {
            try
            {
                BarcodeProcessing.writeEntry(writer);
                FileLib.closeFile(writer);
            }
            catch (IOException ioe)
            {
                // The error is printed and the writer is still closed; entries already written
                // stay in the file.
                Subroutine.printException( ioe );
                FileLib.closeFile(writer);
            }
        }
    }

    public static void saveConfigVariableList()
    {
        BufferedWriter writer = FileLib.openFileForWrite(FileLib.makeInstalledPath("Configure", "config"));
        if (writer != null)
        {
            try
            {
                ConfigLib.saveConfigVariableList(writer);
                FileLib.closeFile(writer);
            }
            catch (IOException ioe)
            {
                // On an IOException the error is printed and the writer is closed.
                Subroutine.printException( ioe );
                FileLib.closeFile(writer);
            }
        }
        return;
    }
}
