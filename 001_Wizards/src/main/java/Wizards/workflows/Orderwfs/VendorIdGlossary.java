/*
 * Sets every search flag to "N", then sends "DG". On success it builds a one-entry "LK" list from
 * the "VA", "VZ" and "VL" simple data and shows the vendor glossary screen for it. On failure it
 * closes without showing anything.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Vendorswfs.VendorEntryGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.GlossaryObject;

/**
 * Mini Glossary of Vendors for Order Entry
 */
public class VendorIdGlossary extends GlossaryObject
{
    protected void startGlossary()
    {
        setSimpleData("DK", "N");
        setSimpleData("de", "N");
        setSimpleData("df", "N");
        setSimpleData("dg", "N");
        setSimpleData("dj", "N");
        setSimpleData("dl", "N");
        setSimpleData("dm", "N");
        setSimpleData("dm", "N");
        setSimpleData("dn", "N");
        setSimpleData("dp", "N");
        // "DG" runs with whatever "VA" the caller left in simple data, since none is set here.
        if (sendCommand("DG") == 0)
        {   // Found the information
            createList("LK");
            // The screen receives this single entry, filled by copying the values now in simple
            // data.
            DataList accEntry = createListEntry("LK", FIRST);
            copyToEntry(accEntry, "VA");
            copyToEntry(accEntry, "VZ");
            copyToEntry(accEntry, "VL");
            drawScreen(new VendorEntryGlossaryScreen(accEntry));
        }
        else
        {
           close();    // effectively canceled
        }
    }
}
