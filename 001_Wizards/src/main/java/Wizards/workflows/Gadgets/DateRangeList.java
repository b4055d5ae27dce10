/*
 * Keeps a list of date ranges, each row holding a start in q0 and an end in q1, through hooks of
 * the inherited MultipleObjectSelection state. Rows are resorted by start date whenever insertRow,
 * resetRow or the Current button changes them. Adds and updates are checked for missing dates, for
 * an end before its start and, through OverlappedDays, for overlap with other rows. The Current
 * button moves the selected range into the current year. The constructor's title, startString and
 * endString label the screen.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayDateRangeList;
import Screens.workflows.Gadgets.DisplayMultipleObjectSelection;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.SortListComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.DataTypeDate;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;

/**
 * This gadget allows the user to create or select a list of date ranges.
 *
 */
public class DateRangeList extends BasicGadget
{

	/**
	 * Field codes for a range's start and end, used when parsing initial data and when clearing
	 * the entry fields.
	 */
	private String[] entryCodes = { "q0", "q1" };

	protected GadgetStateObject gadgetStart()
	{
		return new DateRangeListStartState();
	}

	protected class DateRangeListStartState extends MultipleObjectSelection
	{
		public DateRangeListStartState()
		{
			super();
		}

		protected DisplayMultipleObjectSelection display()
		{
			setScreenTitle(title);
			return new DisplayDateRangeList(title, startString, endString);
		}

		/**
		 * Current uses id 1 and Update uses id 0. Only Current is handled in this class, and every
		 * other button goes to the superclass. Add is the default button.
		 */
		protected void addButtons()
		{
			addNextStep(10004, "$<nsbutton_add:u>");
			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(NEXT_STEP_ACTION_CURRENT, "$<current:u>");
			addNextStep(0, "$<update:u>");
			addNextStep(10007, "$<nsbutton_remove:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");

			setDefaultButton(10004);
		}

		protected void initializeData(String initialData)
		{
			parseEntry(initialData, screen.getListCode(), screen.getObjectDelimiter(), "-", entryCodes);

			//Initialize the ANW data.
			clearSimpleData(entryCodes);
		}

		protected void gadgetHandleUserAction(ActionObject actionObj)
		{
			switch (getActionType(actionObj))
			{
				case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step
					int nsid = getNextStepActionId(actionObj);
					switch(nsid)
					{
						// Moves the selected range into the current year and re-sorts the list.
						// The moved row is then selected again. Nothing happens when no row is
						// selected, and a moved range that would overlap another row is refused
						// with 969, as an update is, leaving the row as it was.
						case NEXT_STEP_ACTION_CURRENT:
							DataList selected = getSelected(screen.getListCode());
							if (selected == null)
							{
								break;
							}
							// Works on a copy so the overlap test sees the rolled dates without
							// changing the row. An empty end is replaced by the start, giving a
							// one-day range.
							DataList rolled = new DataList(null);
							setEntryData(rolled, "q0", getEntryData(selected, "q0"));
							setEntryData(rolled, "q1", getEntryData(selected, missingRequiredEntryData(selected, "q1") ? "q0" : "q1"));
							rolloverDate(rolled);
							OverlappedDays overlap = new OverlappedDays(rolled);
							// Excluding the row itself keeps it from counting as an overlap with
							// its own old dates.
							overlap.excluded = selected;
							if (selectEntryFromList(screen.getListCode(), overlap) != null)
							{
								displayExceptionMessage(969);
								break;
							}
							// Only now is the real row changed. The sort may move it, so its index
							// is read afterwards.
							rolloverDate(selected);
							sortList(screen.getListCode(), new SortByStartDate());
							refreshScreen();
							screen.populateRowData(selected);

							int index = selected.getIndexPosition();
							setSelectedIndex(screen.getListCode(), index);
							break;
						default:
							super.gadgetHandleUserAction(actionObj);
							break;
					}
					break;
				default:
					super.gadgetHandleUserAction(actionObj);
					break;
			}
		}

		/**
		 * Moves only ranges that start before the current year, and keeps their span. With a
		 * current year of 2024, a start in 2019 and an end in 2020 become 2024 and 2025, with
		 * month and day unchanged. A missing end stays missing.
		 */
		protected void rolloverDate(DataList entryData)
		{
			Object obj2000 = null;
			Object objLocal = null;
			int rollover = 0;
			int year = Subroutine.getCurrentYear();
			DataTypeDate dtdt = new DataTypeDate();
			dtdt.parseData(getEntryData(entryData, "q0"));

			int i = dtdt.yearValue();
			i = dtdt.monthValue();
			i = dtdt.dayValue();
			if(dtdt.yearValue() < year)
			{
				//Adjust date for current year
				setEntryData(entryData, "q0", DataTypeDate.getFormattedData(year, dtdt.monthValue(), dtdt.dayValue()));

				if(!missingRequiredEntryData(entryData, "q1"))
				{

					DataTypeDate dttm = new DataTypeDate();
					dttm.parseData(getEntryData(entryData, "q1"));

					setEntryData(entryData, "q1", DataTypeDate.getFormattedData(year +(dttm.yearValue()-dtdt.yearValue()), dttm.monthValue(), dttm.dayValue()));
				}
			}
		}

		/**
		 * New rows are appended last and then placed by the sort in resetRow.
		 */
		protected void insertRow(DataList gadgetState)
		{
			resetRow(createListEntry(screen.getListCode(), LAST), gadgetState);
		}

		/**
		 * A missing end is filled with the start, so rows added or reset here always hold both
		 * dates.
		 */
		protected void resetRow(DataList row, DataList newData)
		{
			setEntryData(row, "q0", getEntryData(newData, "q0"));
			if (missingRequiredEntryData(newData, "q1"))
			{
				setEntryData(row, "q1", getEntryData(newData, "q0"));
			}
			else
			{
				setEntryData(row, "q1", getEntryData(newData, "q1"));
			}
			sortList(screen.getListCode(), new SortByStartDate());
		}

		protected void clearTemporaryData()
		{
			clearSimpleData(entryCodes);
			focusSimpleDataField("q0");
		}

		protected int addErrorChecking()
		{
			// Returns 0 when the new range may be added, otherwise a message number. It gives 22
			// for a missing date, 3613 for an end before the start, and 16847 for an overlap,
			// which is checked only once the first two pass.
			int rc = 0;
			DataList data = screen.constructNewData();

			// The items may never be null, or invalid ranges can be entered!
			if(missingRequiredEntryData(data, "q0") || missingRequiredEntryData(data, "q1"))
			{
				rc = 22;
			}
			else
			{
				if (missingRequiredEntryData(data, "q1"))
				{
					setEntryData(data, "q1", getEntryData(data, "q0"));
				}
				DataTypeDate date1 = new DataTypeDate();
				DataTypeDate date2 = new DataTypeDate();
				date1.parseData(getEntryData(data, "q0"));
				date2.parseData(getEntryData(data, "q1"));
				if(date1.compareTo(date2) > 0)
				{
					rc = 3613; // end date is earlier than start date
				}
			}

			// #1, check overlapped days
			if (rc == 0 && selectEntryFromList(screen.getListCode(), new OverlappedDays(data)) != null)
			{
				rc = 16847; // days overlap
			}
			return rc;
		}

		/**
		 * Checks an edit of the selected row. Overlap with any other row gives 969; otherwise an
		 * end before the start gives 3613.
		 */
		protected int resetErrorChecking()
		{
			int rc = 0;
			DataList data = screen.constructNewData();

			// #1, check overlapped days
			OverlappedDays overlap = new OverlappedDays(data);
			overlap.excluded = getSelected(screen.getListCode());
			DataList dl = selectEntryFromList(screen.getListCode(), overlap);
			if(dl != null &&
				dl != getSelected(screen.getListCode()))
			{
				rc = 969;
			}
			else
			{
				DataTypeDate date1 = new DataTypeDate();
				DataTypeDate date2 = new DataTypeDate();
				date1.parseData(getEntryData(data, "q0"));
				date2.parseData(getEntryData(data, "q1"));
				if(date1.compareTo(date2) > 0)
				{
					rc = 3613; // end date is earlier than start date
				}
			}
			return rc;
		}

		/**
		 * Orders rows by start date only; end dates are ignored.
		 */
		class SortByStartDate extends SortListComparator
		{
			public int compareTo(DataList data1, DataList data2)
			{
				int compareRC = 0;

				DataTypeDate date1 = new DataTypeDate();
				DataTypeDate date2 = new DataTypeDate();
				date1.parseData(StackSpaceAPI.getEntryData(data1, "q0"));
				date2.parseData(StackSpaceAPI.getEntryData(data2, "q0"));

				return date1.compareTo(date2);
			}
		}

		class OverlappedDays implements SelectComparator
		{
			private DataTypeDate start;
			private DataTypeDate end;
			DataList excluded;
			OverlappedDays(DataList data)
			{
				start = new DataTypeDate();
				end = new DataTypeDate();
				start.parseData(StackSpaceAPI.getEntryData(data, "q0"));
				end.parseData(StackSpaceAPI.getEntryData(data, "q1"));
			}

			/**
			 * Two ranges overlap unless one starts after the other ends, and both ends count. Days
			 * 5 to 10 against days 10 to 12 overlap on day 10, while days 5 to 9 against 10 to 12
			 * do not. A row with no end counts as a single day.
			 */
			public boolean select(DataList data)
			{
				if (data == excluded)
				{
					return false;
				}
				DataTypeDate dataStart = new DataTypeDate();
				DataTypeDate dataEnd = new DataTypeDate();
				dataStart.parseData(StackSpaceAPI.getEntryData(data, "q0"));
				if (StackSpaceAPI.missingRequiredEntryData(data, "q1"))
				{
					dataEnd.parseData(StackSpaceAPI.getEntryData(data, "q0"));
				}
				else
				{
					dataEnd.parseData(StackSpaceAPI.getEntryData(data, "q1"));
				}
				boolean overlapped = true;
				if(start.compareTo(dataEnd)>0)
				{
					overlapped = false;
				}
				else if(end.compareTo(dataStart)<0)
				{
					overlapped = false;
				}
				return overlapped;
			}
		} //End of inner class OverlappedDays
	}
	// Screen title and the labels for the start and end of a range.
	protected String title;
	protected String startString;
	protected String endString;

	/**
	 * Id of the Current button, handled in gadgetHandleUserAction.
	 */
	protected static final int NEXT_STEP_ACTION_CURRENT = 1;

	protected static final String CURRENT = "$<current:u>";

	/**
	 * This is the constructor of the parent class.
	 */
	public DateRangeList(String title, String startString, String endString)
	{
		// These labels are read by display() each time the screen is built.
		this.title = title;
		this.startString = startString;
		this.endString = endString;
	}
}
