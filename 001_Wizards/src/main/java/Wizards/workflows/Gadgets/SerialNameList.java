/*
 * Edits a list of rows holding up to four serial name codes, q0 to q3. Each code is shown beside a
 * display string, w0 to w3, taken from one VerifyList fetched from VerifyListCache on first need.
 * Incoming data is split into list entries with "/" between fields, and SetDisplayString then
 * gives each entry its display strings. Added rows pass through resetRow, which stores missing
 * optional codes as "0". The add and edit checks reject a row whose four codes all equal another
 * row's.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayMultipleObjectSelection;
import Screens.workflows.Gadgets.DisplaySerialNameList;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;

/**
 * The <code> SerialNameList </code> class provides a gadget for editing a
 * serial name list.
 *
 */
public class SerialNameList extends BasicGadget
{
	
	// SET 0 (Fields are used based upon data in entryCodes)
	private String entryCodes[] =
		{ "q0", "q1", "q2", "q3" };

	/**
	 * Null until initializeSerialName runs; resetRow and SetDisplayString call that first, so the
	 * cache is only consulted while this is still null.
	 */
	protected VerifyList serialNameList =null;

	/**
	 * The empty string.
	 */
	private static final String NONE = "";
	
	/**
	* The flow shown to verify serial names. 
	*/
	public static final String VERIFY_SERIAL_NAME =
			"FLOW:Wizards.workflows.Verifywfs.SerialNameByNumber";
	
	@Override
	protected GadgetStateObject gadgetStart()
	{
		return new SerialNameListStartState();
	}

	protected class SerialNameListStartState extends MultipleObjectSelection
	{

		public SerialNameListStartState()
		{
		}

		protected DisplayMultipleObjectSelection display()
		{
			setScreenTitle("$<display_serial_name_list>");
			return new DisplaySerialNameList();
		}
		
		private void initializeSerialName(){
			if (serialNameList == null)
				serialNameList = VerifyListCache.get(stack, VERIFY_SERIAL_NAME);
		}

		protected void initializeData(String data)

		{
			parseEntry(data, screen.getListCode(), screen.getObjectDelimiter(),
					"/", entryCodes);
			markListEntries(screen.getListCode(), new SetDisplayString());
			// Clearing after parsing leaves the q0 to q3 input fields empty.
			clearSimpleData(entryCodes);
		}

		protected void insertRow(DataList data)
		{
			resetRow(createListEntry(screen.getListCode(), MultipleObjectSelection.LAST), data);
		}

		/**
		 * q0 is always copied and looked up; each of q1 to q3 that is missing is stored as "0"
		 * with an empty display. For example, data with q0 "12" and no q1 gives q1 "0" and w1 "",
		 * so later duplicate checks see "0", not an empty value.
		 */
		protected void resetRow(DataList entry, DataList data)
		{
			initializeSerialName();
			setEntryData(entry, "q0", getEntryData(data, "q0"));
			setEntryData(entry, "w0", serialNameList.getDisplay(getEntryData(data, "q0")));
			setEntryData(entry, "q1", getEntryData(data, "q1"));
			if (missingRequiredEntryData(data, "q1")){
				setEntryData(entry, "q1", "0");
				setEntryData(entry, "w1", "");
			} else {
				setEntryData(entry, "w1", serialNameList.getDisplay(getEntryData(data, "q1")));
			}
			setEntryData(entry, "q2", getEntryData(data, "q2"));

			if (missingRequiredEntryData(data, "q2")){
				setEntryData(entry, "q2", "0");
				setEntryData(entry, "w2", "");
			} else {
				setEntryData(entry, "w2", serialNameList.getDisplay(getEntryData(data, "q2")));
			}
			setEntryData(entry, "q3", getEntryData(data, "q3"));
			if (missingRequiredEntryData(data, "q3")){
				setEntryData(entry, "q3", "0");
				setEntryData(entry, "w3", "");
			} else {
				setEntryData(entry, "w3", serialNameList.getDisplay(getEntryData(data, "q3")));
			}

		}

		protected void clearTemporaryData()
		{
			clearSimpleData(entryCodes);
			focusSimpleDataField("q0");
		}

		/**
		 * Returns 22 when q0 is missing. Otherwise q1 to q3 are normalised the way resetRow stores
		 * them: a missing one becomes "0" and any zero one gets an empty display. Then any row
		 * equal in all four codes gives 969. For example, q0 "5" with q1 to q3 blank becomes
		 * 5,0,0,0 and collides with a stored 5,0,0,0.
		 */
		protected int addErrorChecking()
		{
			int error = 0;

			DataList data = screen.constructNewData();
			System.out.println("error checking: " + data);
			System.out.println("error checking: " + getSimpleData("q0"));
			if (missingRequiredEntryData(data, "q0"))
				error = 22;
			else
			{
				if (Ulib.atoi(getEntryData(data, "q1")) == 0)
				{
					if (missingRequiredEntryData(data, "q1"))
						setEntryData(data, "q1", "0");
					setEntryData(data, "w1", "");
				}

				if (Ulib.atoi(getEntryData(data, "q2")) == 0)
				{
					if (missingRequiredEntryData(data, "q2"))
						setEntryData(data, "q2", "0");
					setEntryData(data, "w2", "");
				}

				if (Ulib.atoi(getEntryData(data, "q3")) == 0)
				{
					if (missingRequiredEntryData(data, "q3"))
						setEntryData(data, "q3", "0");
					setEntryData(data, "w3", "");
				}

			}
			if (error == 0)
			{
				if (selectEntryFromList(screen.getListCode(),
						new DuplicateEntry(data)) != null)
				{
					error = 969;
				}
			}

			return error;
		}

		/**
		 * A row equal in all four codes is only an error when it is not the selected row, so
		 * saving the selected row with its codes unchanged returns 0.
		 */
		protected int resetErrorChecking()
		{
			int error = 0;

			DataList data = screen.constructNewData();
			DataList duplicate = selectEntryFromList(screen.getListCode(),
					new DuplicateEntry(data));

			if (duplicate != null
					&& duplicate != getSelected(screen
							.getListCode()))
				error = 969;

			return error;
		}

		class DuplicateEntry implements SelectComparator
		{

			private DataList data = null;

			DuplicateEntry(DataList data)
			{
				this.data = data;
			}

			/**
			 * Compares q0 to q3 with Clib.strEqual against the captured data; one differing code
			 * means no match.
			 */
			public boolean select(DataList _data)
			{
				return Clib
						.strEqual(getEntryData(data, "q0"),
								getEntryData(_data, "q0"))
						&& Clib
								.strEqual(getEntryData(data, "q1"),
										getEntryData(_data, "q1"))
						&& Clib
								.strEqual(getEntryData(data, "q2"),
										getEntryData(_data, "q2"))
						&& Clib
								.strEqual(getEntryData(data, "q3"),
										getEntryData(_data, "q3"));
			}
		}

		class SetDisplayString implements ResetListCode
		{
			/**
			 * q0 is always looked up; a q1 to q3 whose numeric value is 0 gets an empty display
			 * instead of a lookup, matching the "0" that resetRow stores for missing codes.
			 */
			public void reset(DataList data)
			{
				initializeSerialName();
				setEntryData(data, "w0", serialNameList.getDisplay(getEntryData(data, "q0")));
				if (Ulib.atoi(getEntryData(data, "q1")) == 0)
					setEntryData(data, "w1", "");
				else
					setEntryData(data, "w1", serialNameList.getDisplay(getEntryData(data, "q1")));
				if (Ulib.atoi(getEntryData(data, "q2")) == 0)
					setEntryData(data, "w2", "");
				else
					setEntryData(data, "w2", serialNameList.getDisplay(getEntryData(data, "q2")));
				if (Ulib.atoi(getEntryData(data, "q3")) == 0)
					setEntryData(data, "w3", "");
				else
					setEntryData(data, "w3", serialNameList.getDisplay(getEntryData(data, "q3")));
			}
		}

	}

}
