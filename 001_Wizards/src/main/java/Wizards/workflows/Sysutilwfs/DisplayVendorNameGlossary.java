/*
 * Shows a vendor-name glossary for the key in the entry's "uf" field. It sends a one-entry list
 * "lD` holding that key to the "getvendorname" script through "go", then runs that script with
 * "ec". The screen is drawn only when both commands return 0.
 */
package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.VendorNameGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class DisplayVendorNameGlossary extends TableGlossaryObject
{
    protected void startGlossary(DataList itemlist)
    {
	int retval = setSearchOrder(getEntryData(itemlist, "uf"));
	if (retval == 0)
	{
	    retval = runSearchOrder();
	}
	if (retval == 0)
	{
	    drawScreen(new VendorNameGlossaryScreen(itemlist));
	}
    }

    protected int setSearchOrder(String key)
    {
	// Starts at 1, so an empty key counts as a failure and no command is sent.
	int retval = 1;
	DataList newlist;

	createList("lD");
	clearSimpleData("oa");
	setSimpleData("o6", "Y");
	setSimpleData("ob", "getvendorname");
	newlist = createListEntry("lD", FIRST);
	if (Clib.strLength(key) > 0)
	{
	    setEntryData(newlist, "p0", key);
	    setEntryData(newlist, "ox", "vendorkey");
	    retval = sendListCommand("go", "lD", true);
	}
	return retval;
    }

    protected int runSearchOrder()
    {
	setSimpleData("dS", getSimpleData("ob"));
	return sendCommand("ec");
    }
}
