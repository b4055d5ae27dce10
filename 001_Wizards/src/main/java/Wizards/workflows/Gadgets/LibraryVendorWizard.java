/*
 * Vendor browse variant that keeps chosen vendors as "lt" entries, each pairing QT with VA. It
 * loads them from comma-separated gadget data and returns them in the same comma form before
 * closing.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.LibraryVendorScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.ScanToken;

public class LibraryVendorWizard extends BrowseVendorWizard
{
	protected GadgetStateObject gadgetStart()
	{
		return new LibraryVendorState();
	}

	protected class LibraryVendorState extends BrowseVendorState
	{
		public LibraryVendorState()
		{
		}

		public void drawBrowseScreen()
		{
			setScreenTitle("$<browse_vendor:c>");
			screen = new LibraryVendorScreen(editableFiscalCycle, editableLibrary);
			drawScreen(screen, true);
		}

    protected void initializeGadgetData()
    {
			if(isGadgetDataPresent())
			{
				String gadIn = getGadgetData();
				// Each comma token is split again by ScanToken's default separator; its first part
				// goes to QT and the second to VA.
				ScanToken st = new ScanToken(gadIn, ",");
				while(st.more())
				{
					DataList elem = createListEntry("lt", LAST);
					ScanToken ist = new ScanToken(st.getString());
					setEntryData(elem, "QT", ist.getString());
					setEntryData(elem, "VA", ist.getString());
				}
			}
		}

    protected void addEntryToSelected(DataList elem)
		{
			String [] vaCode = {"VA"};

			// VA passes through simple data into the new entry, along with the current QT, and is
			// then cleared so it is not carried into the next pick.
			DataList nelem = createListEntry("lt", LAST);
			copyFromEntry(elem, vaCode);
			copyToEntry(nelem, vaCode);
			copyToEntry(nelem, "QT");

			clearSimpleData(vaCode);
		}

  	protected void setGadgetData()
  	{
			StringBuffer retData = new StringBuffer();
			// Entries are joined as QT|id with commas between, so two entries give "A|x,B|y"; an
			// empty list returns an empty string.
			for(int idx = 0; idx < getListSize("lt"); ++ idx)
			{
				DataList elem = getListEntry("lt", idx);
				if(idx > 0)
					retData.append(",");
				retData.append(getEntryData(elem, "QT"));
				retData.append("|");
				retData.append(getIdData(elem));
			}
			LibraryVendorWizard.this.setGadgetReturnData(retData.toString());
			close();
  	}
	}
}
