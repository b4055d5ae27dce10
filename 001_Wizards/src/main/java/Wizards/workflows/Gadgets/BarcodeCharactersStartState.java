package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayMultipleObjectSelection;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * Base state for the barcode character gadgets. Subclasses only supply display(). Entries are
 * q0/w0 pairs, and no two entries may share a q0.
 */
public abstract class BarcodeCharactersStartState extends MultipleObjectSelection
{

 	public BarcodeCharactersStartState()
 	{
 		super();
 	}
 	
    protected abstract DisplayMultipleObjectSelection display();
    
    protected void initializeData(String data)
    {
    	String list_offsets[] = new String[] {"q0", "w0"  };
    	// One or two digits, a colon, then non-space text, split into q0 and w0. "12:ab" gives q0
    	// "12" and w0 "ab".
    	parseEntryByPattern(data, screen.getListCode(), screen.getObjectDelimiter(), "\\d[\\d]?\\:\\S*", ":",  list_offsets);
    	markListEntries(screen.getListCode(), new SetDisplayString());
   	}    

	protected void insertRow(DataList insertRow)
	{
		resetRow(createListEntry(screen.getListCode(), LAST), insertRow);
   		
	}

	protected void resetRow(DataList row, DataList newData)
	{
		setEntryData(row, "q0", getEntryData(newData, "q0"));
		setEntryData(row, "w0", getEntryData(newData, "w0"));
	}
   
	protected void clearTemporaryData()
	{
		clearSimpleData("q0");
		clearSimpleData("w0");
		focusSimpleDataField("q0");
	}
	
	protected int addErrorChecking()
	{
		int status = 0;
		DataList test = screen.constructNewData();
		// A missing q0 returns 19950 first. Only when q0 is present is a duplicate checked,
		// returning 19951.
		if (missingRequiredEntryData(test, "q0")) 
		{
			status = 19950;
		}
		//If the entry already exists (no matter what the description says).
		else if (selectEntryFromList(screen.getListCode(), new DuplicateOffset(getEntryData(test, "q0"))) != null)
		{
			status = 19951;
		}
		return status;
	}
	   		
	protected int resetErrorChecking() 
	{
		int status = 0;
		// If the entry already exists (no matter what the description says).
		// Works because no duplicates are actually allowed.  But allows the 
		// user to change information in the current selection.			
		String listCode = screen.getListCode();
		DataList currentSelection = getSelected(listCode);
		DataList test;
		if ((test = selectEntryFromList(listCode, new DuplicateOffset(getSimpleData("q0")))) != null)
		{
			// The selected entry may keep its own q0. Any other entry holding that q0 gives 969.
			if (test != currentSelection)
			{
				status = 969;
			}
		}
	
		return status;
	}
    
   	/**
	 * Selects the list entries whose q0 offset matches the given data.
	 */
	 class DuplicateOffset implements SelectComparator
	 {
		private String data;
			DuplicateOffset(String data)
			{
				this.data = data;
			}
			public boolean select(DataList list)
			{
				return(Clib.strEqual(data, StackSpaceAPI.getEntryData(list,"q0")));
			}
		}
	   		
   	/**
   	 * Sets the display data for each of the list items.
   	 */
   	class SetDisplayString implements ResetListCode
   	{
		public void reset(DataList list)
   		{
   			// Values are written back unchanged. Unlike BarcodeCharacterSet, no description column
   			// is filled.
   			StackSpaceAPI.setEntryData(list, "q0", StackSpaceAPI.getEntryData(list, "q0"));
   			StackSpaceAPI.setEntryData(list, "w0", StackSpaceAPI.getEntryData(list, "w0"));
   		} 
   	}

}
