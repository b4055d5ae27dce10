/*
 * Works like VendorIdGlossary but starts from a table row. It copies the row's "VA" and "AH" into
 * simple data, sets the same "N" flags and sends "DG". It builds the one-entry "LK" list for the
 * vendor glossary screen. A null row or a failed command closes the glossary without a screen.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Vendorswfs.VendorEntryGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class VendorIdTableGlossary extends TableGlossaryObject
/**
 * Mini Glossary of Vendors for Order Entry
 */
{
    protected void startGlossary(DataList list)
    {
        // A null row closes at once, without setting flags or sending any command.
        if (list != null)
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
            // The row's "VA" and "AH" go into simple data so that "DG" looks up the vendor of this
            // row.
            copyFromEntry(list, "VA");
            copyFromEntry(list, "AH");
            if (sendCommand("DG") == 0)
            {   // Found the information
                createList("LK");
                DataList accEntry = createListEntry("LK", FIRST);
                copyToEntry(accEntry, "VA");
                copyToEntry(accEntry, "VZ");
                copyToEntry(accEntry, "VL");
                drawScreen(new VendorEntryGlossaryScreen(accEntry));
            }
            else
            {
                close();
            }
        }
        else
        {
            close();
        }
   }
}
