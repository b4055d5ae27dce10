package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayBarcodeCharacterSet;
import Screens.workflows.Gadgets.DisplayMultipleObjectSelection;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * This gadget allows the barcode character sets to be selected.
 */
public class BarcodeCharacterSet extends BasicGadget
{
	DisplayBarcodeCharacterSet displayBarcodeCharacterSet;

	public BarcodeCharacterSet()
	{
		displayBarcodeCharacterSet = new DisplayBarcodeCharacterSet();
	}

	public void setMaximumBarcodeLength(int m)
	{
		displayBarcodeCharacterSet.setMaximumBarcodeLength(m);
	}

	protected GadgetStateObject gadgetStart()
	{
		GadgetStateObject gadgetStartState = new BarcodeRequiredCharsStartState();

		return gadgetStartState;
	}

	/**
	 * Same steps as BarcodeCharactersStartState, but each row also gets a w1 description derived
	 * from its w0 code.
	 */
	protected class BarcodeRequiredCharsStartState extends MultipleObjectSelection
	{
		public BarcodeRequiredCharsStartState()
		{
			super();
		}

		protected DisplayMultipleObjectSelection display()
		{
			setScreenTitle("$<barcode_character_set:c>");
			return displayBarcodeCharacterSet;
		}

		protected void initializeData(String data)
		{
			String list_offsets[] = new String[]{"q0", "w0"};
			// Each entry is one or two digits, a colon, then non-space text, split on ":" into q0
			// and w0. "3:AN" gives q0 "3" and w0 "AN". "5:" gives an empty w0.
			parseEntryByPattern(data, screen.getListCode(), screen.getObjectDelimiter(), "\\d[\\d]?\\:\\S*", ":", list_offsets);
			markListEntries(screen.getListCode(), new SetDisplayString());
		}

		protected void insertRow(DataList insertRow)
		{
			// New rows are always appended at the end of the list.
			resetRow(createListEntry(screen.getListCode(), LAST), insertRow);

		}

		protected void resetRow(DataList row, DataList newData)
		{
			setEntryData(row, "q0", getEntryData(newData, "q0"));
			String data = getEntryData(newData, "w0");
			setEntryData(row, "w0", data);

			// w1 is recomputed from w0 on each reset, so the description always follows the code.
			setEntryData(row, "w1", getCharacterSetDescription(data));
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
			if (missingRequiredEntryData(test, "q0"))
			{
				// 0 means no error. A missing q0 is reported before the duplicate check runs.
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
			// Compares by reference. Matching the selected entry itself is allowed, so only
			// another entry with the same q0 gives 969.
			if ((test = selectEntryFromList(listCode, new DuplicateOffset(getSimpleData("q0")))) != null)
			{
				if (test != currentSelection)
				{
					status = 969;
				}
			}

			return status;
		}

		protected String getCharacterSetDescription(String code)
		{
			String description = null;
			// Matching is case-sensitive. A null or unknown code, such as "an", leaves the
			// description null, and that null is stored in w1.
			if (code != null)
			{
				if (code.equals("A"))
					description = "$<barcode_char_set_alpha:u>";
				else if (code.equals("N"))
					description = "$<barcode_char_set_numeric:u>";
				else if (code.equals("AN"))
					description = "$<barcode_char_set_alphanumeric:c>";
				else if (code.equals("S"))
					description = "$<barcode_char_set_special:c>";
				else if (code.equals("*"))
					description = "$<barcode_char_set_wild:c>";
			}
			return description;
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
		 * Sets the display string for each of the list items.
		 */
   		class SetDisplayString implements ResetListCode
   		{
			public void reset(DataList list)
   			{
   				//A few offsets don't fit into the 1-1 copy of data from data space to display return.  Reformat it if needed.
   				StackSpaceAPI.setEntryData(list, "q0", StackSpaceAPI.getEntryData(list, "q0"));
   				String data = StackSpaceAPI.getEntryData(list, "w0");
   				StackSpaceAPI.setEntryData(list, "w0", data);
   				// Keeps w1 in step with w0 for entries parsed at start.
   				StackSpaceAPI.setEntryData(list, "w1", getCharacterSetDescription(data));
   			}
   		}
	}
}
