/*
 * Edits a list of pickup times keyed by weekday, using the MultipleObjectSelection screen flow.
 * The gadget data is a run of D.(HH:MM) tokens split on the screen's object delimiter.
 * initializeData turns each token into a row holding the weekday code (q1), its display text (q0)
 * and the time (wm). Add and reset look up the display text through the shared weekdayList and
 * reject a weekday that another row already has with error 969. Each insert re-sorts the rows by
 * weekday code.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayMultipleObjectSelection;
import Screens.workflows.Gadgets.DisplayPickupTime;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.SortListComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;

/**
 * Obtain pickup time for the day and weekday.
 * 
 */
public class PickupTime extends BasicGadget
{
	/**
	 * Loaded on first use by initializeWeekdayList and then reused by every later lookup. It lives
	 * on the outer gadget, so a new state object does not reload it.
	 */
	private VerifyList weekdayList = null;

	protected GadgetStateObject gadgetStart()
	{
		return new PickupTimeStartState();
	} // gadgetStart

	protected class PickupTimeStartState extends MultipleObjectSelection
	{

		public PickupTimeStartState()
		{
		} // constructor

		protected DisplayMultipleObjectSelection display()
		{
			setScreenTitle("$<pickup_time:c>");
			return new DisplayPickupTime();
		}

		private void initializeWeekdayList()
		{
			if (weekdayList == null)
			{
				weekdayList = VerifyListCache.get(stack, "FLOW:Wizards.workflows.Verifywfs.VerifyWeekdays");
			} // if
		} // initializeWeekdayList

		protected void initializeData(String gadgetData)
		{
			ScanToken scan;
			DataList line;
			String token;

			initializeWeekdayList();
			scan = new ScanToken(gadgetData, screen.getObjectDelimiter());

			while (scan.more())
			{
				token = scan.getString();
				// expected format: D.(HH:MM)
				if (token.length() > 8 && token.charAt(1) == '.' && token.charAt(2) == '(' && token.charAt(5) == ':'
						&& token.charAt(8) == ')')
				{
					line = createListEntry(screen.getListCode(), LAST);
					setEntryData(line, "q0", weekdayList.getDisplay(token.substring(0, 1)));
					setEntryData(line, "q1", token.substring(0, 1));
					setEntryData(line, "wm", token.substring(3, 8));
				} // if
			} // while

			// Starts the entry pane's q0 field empty after the rows are loaded.
			clearSimpleData("q0");
		} // initializeData

		protected void insertRow(DataList data)
		{
			DataList line;
			line = createListEntry(screen.getListCode(), LAST);
			initializeWeekdayList();

			setEntryData(line, "wm", getEntryData(data, "wm"));
			setEntryData(line, "q1", getEntryData(data, "q1"));
			setEntryData(line, "q0", weekdayList.getDisplay(getEntryData(data, "q1")));
			// Keeps rows ordered by weekday code after an append at LAST.
			sortList(screen.getListCode(), new SortTimeOfDayList());
		} // insertRow

		protected void resetRow(DataList place, DataList data)
		{
			initializeWeekdayList();

			setEntryData(place, "wm", getEntryData(data, "wm"));
			setEntryData(place, "q1", getEntryData(data, "q1"));
			setEntryData(place, "q0", weekdayList.getDisplay(getEntryData(data, "q1")));
		} // resetRow

		protected void clearTemporaryData()
		{
			clearSimpleData("q0");
			focusSimpleDataField("q0");
		}

		protected int addErrorChecking()
		{
			DataList dup = null;
			// Compares the entry pane's q0 value with each row's q1 code. Any match refuses the
			// add.
			dup = selectEntryFromList(screen.getListCode(), new DuplicateDay(getSimpleData("q0")));
			if (dup != null)
			{
				return 969;
			} // if
			return 0;
		} // addErrorChecking

		protected int resetErrorChecking()
		{
			DataList dup = null;
			dup = selectEntryFromList(screen.getListCode(), new DuplicateDay(getSimpleData("q0")));
			// A match is allowed only when it is the row being edited, so saving a row with its
			// own weekday unchanged passes.
			if (dup != null && dup != getSelected(screen.getListCode()))
			{
				return 969;
			} // if
			return 0;
		} // resetErrorChecking

		class SortTimeOfDayList extends SortListComparator
		{
			public int compareTo(DataList a, DataList b)
			{
				// Numeric difference of the q1 codes, so ascending order: "2" against "5" gives
				// -3, which puts "2" first. Times are not compared.
				return Ulib.atoi(StackSpaceAPI.getEntryData(a, "q1")) - Ulib.atoi(StackSpaceAPI.getEntryData(b, "q1"));
			} // compareTo
		} // SortTimeOfDayList

		class DuplicateDay implements SelectComparator
		{
			private String data;

			DuplicateDay(String weekday)
			{
				data = weekday;
			} // constructor
			public boolean select(DataList data2compare)
			{
				return Clib.strEqual(data, StackSpaceAPI.getEntryData(data2compare, "q1"));
			} // select
		} // DuplicateDay inner class

	} // inner class PickupTimeStartState

} // PickupTime
