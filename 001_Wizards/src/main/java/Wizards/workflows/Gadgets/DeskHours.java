/*
 * Edits a list of weekly time ranges, each running from a weekday code 0 to 6 and a time to a
 * weekday code and a time, and keeps that list sorted. initializeData splits the gadget data into
 * rows and fills in weekday display strings from a verify list that is loaded once into
 * weekdayList. Before a row is added or changed, addErrorChecking or resetErrorChecking checks its
 * times with checkOverlappedTime and rejects it when OverlappedHours finds an existing row it
 * overlaps. resetRow copies fields into a new row and re-sorts the list with SortTimeOfDayList.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayDeskHours;
import Screens.workflows.Gadgets.DisplayMultipleObjectSelection;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.SortListComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.DataTypeTime;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;

public class DeskHours extends BasicGadget
{
	/**
	 * Loaded lazily by initializeWeekdayList and shared by the inner classes; each caller of
	 * getDisplay runs initializeWeekdayList first.
	 */
	protected VerifyList weekdayList=null;

	private String screenTitle="$<desk_hours:c>";

	public DeskHours()
	{
		super();
	}

	public DeskHours(String screenTitle)
	{
		super();
		this.screenTitle = screenTitle;
	}

	protected GadgetStateObject gadgetStart()
	{
		return new DeskHoursStartState();
	}

	protected class DeskHoursStartState extends MultipleObjectSelection
	{
		public DeskHoursStartState()
		{
			super();
		}

		protected DisplayMultipleObjectSelection display()
		{
			setScreenTitle(screenTitle);
			return new DisplayDeskHours();
		}

		private void initializeWeekdayList()
		{
			if(weekdayList==null)
				weekdayList=VerifyListCache.get(stack, "FLOW:Wizards.workflows.Verifywfs.VerifyWeekdays");
		}

		protected void initializeData(String gadgetData)
		{
			// Field codes for the four pieces of an entry in order: start day q1, start time w0,
			// end day q3, end time w1, which is how checkOverlappedTime reads them; for example,
			// splitting 2.9:00-3.17:30 on [.-]+ gives 2, 9:00, 3 and 17:30.
			String[] delimiters={"q1","w0","q3","w1"};

			initializeWeekdayList();
			// each entry has the form day.hh:mm-day.hh:mm
			parseEntryByPattern(gadgetData,screen.getListCode(),screen.getObjectDelimiter(),"[0-6]\\.\\d[\\d]?:\\d\\d-[0-6]\\.\\d[\\d]?:\\d\\d","[.-]+",delimiters);
			// The weekday display fields q0 and q2 are not in the data string, so they are filled
			// in here for every parsed row.
			markListEntries(screen.getListCode(), new SetDisplayString());

			clearSimpleData("q0");
			clearSimpleData("q2");
		}

		protected void insertRow(DataList row)
		{
			// Appends an empty entry at the end and fills it from row; resetRow then re-sorts, so
			// the new row does not stay last.
			resetRow(createListEntry(screen.getListCode(),LAST),row);
		}

		protected void resetRow(DataList newRow, DataList oldRow)
		{
			initializeWeekdayList();
			// Day codes and times are copied, but q0 and q2 are derived from the day codes rather
			// than copied, so the display strings always match q1 and q3.
			setEntryData(newRow,"w0",getEntryData(oldRow,"w0"));
			setEntryData(newRow,"q1",getEntryData(oldRow,"q1"));
			setEntryData(newRow,"q0",weekdayList.getDisplay(getEntryData(oldRow,"q1")));
			setEntryData(newRow,"w1",getEntryData(oldRow,"w1"));
			setEntryData(newRow,"q3",getEntryData(oldRow,"q3"));
			setEntryData(newRow,"q2",weekdayList.getDisplay(getEntryData(oldRow,"q3")));
			sortList(screen.getListCode(),new SortTimeOfDayList());
		}

		protected void clearTemporaryData()
		{
			clearSimpleData("q0");
			clearSimpleData("q2");
			focusSimpleDataField("q0");
		}

		/**
		 * Returns 17992 or 17994 when the start or end time is no hh:mm (a bad start or end, as
		 * DataTypeDateTime.validateDateRange tells them), 3613 when the range ends on an earlier
		 * day, or on the same day at or before its start. For example, 2.10:00-2.10:00 is
		 * rejected. Otherwise it returns 0.
		 */
		private int checkOverlappedTime(DataList row)
		{
			int messageId=0;
			int startDay=Ulib.atoi(getEntryData(row,"q1"));
			int endDay=Ulib.atoi(getEntryData(row,"q3"));
			if (!new DataTypeTime().validateData(getEntryData(row,"w0")))
				messageId=17992;
			else if (!new DataTypeTime().validateData(getEntryData(row,"w1")))
				messageId=17994;
			else if (endDay < startDay)
				messageId=3613;
			else if(endDay == startDay)
			{
				DataTypeTime startTime=new DataTypeTime();
				startTime.parseData(getEntryData(row,"w0"));
				DataTypeTime endTime=new DataTypeTime();
				endTime.parseData(getEntryData(row,"w1"));
				if(startTime.compareTo(endTime)>=0)
					messageId=3613;
			}
			return messageId;
		}

		protected int addErrorChecking()
		{
			int errorMessageId=0;
			DataList newRow=screen.constructNewData();
			if(missingRequiredEntryData(newRow,"q1"))
				errorMessageId=3734;
			else
			{
				// An empty end day defaults to the start day, so entering day 4 with times 9:00
				// and 12:00 is checked as the single-day range 4.9:00-4.12:00.
				if(missingRequiredEntryData(newRow,"q3"))
				{
					setEntryData(newRow,"q3",getEntryData(newRow,"q1"));
					setEntryData(newRow,"q2",getEntryData(newRow,"q0"));
					// the row added is read from the entry pane again
					setSimpleData("q3",getEntryData(newRow,"q1"));
				}
				errorMessageId=checkOverlappedTime(newRow);
			}
			// Only a row that passed the time checks is compared with the existing rows; any
			// overlapping row gives 16847.
			if(errorMessageId==0 && selectEntryFromList(screen.getListCode(),new OverlappedHours(newRow))!=null)
				errorMessageId=16847;
			return errorMessageId;
		}

		protected int resetErrorChecking()
		{
			int errorMessageId=0;
			DataList newRow=null;
			DataList oldRow=getSelected(screen.getListCode());
			int currRow=getSelectedIndex(screen.getListCode());
			if(oldRow!=null && currRow>=0)
			{
				// The edited row is removed first so that OverlappedHours does not match it
				// against its own old values.
				removeEntry(screen.getListCode(),currRow);
				newRow=screen.constructNewData();
				errorMessageId=checkOverlappedTime(newRow);
			}
			// Whenever a row was selected, oldRow is put back through insertRow whether or not a
			// check failed, so the list ends up with the same rows as before the call.
			if(errorMessageId==0 && newRow!=null)
			{
				if(selectEntryFromList(screen.getListCode(),new OverlappedHours(newRow))!=null)
					errorMessageId=16847;
				insertRow(oldRow);
			}
			else if(newRow!=null)
				insertRow(oldRow);
			return errorMessageId;
		}

		class SortTimeOfDayList extends SortListComparator
		{
			public int compareTo(DataList one,DataList two)
			{
				int result=0;
				// Sorts first by start day code, so 1.23:00 comes before 2.08:00; end day codes
				// are never compared.
				result=Ulib.atoi(StackSpaceAPI.getEntryData(one,"q1"))-Ulib.atoi(StackSpaceAPI.getEntryData(two,"q1"));
				if(result==0)
				{
					DataTypeTime timeOne=new DataTypeTime();
					timeOne.parseData(StackSpaceAPI.getEntryData(one,"w0"));
					DataTypeTime timeTwo=new DataTypeTime();
					timeTwo.parseData(StackSpaceAPI.getEntryData(two,"w0"));
					result=timeOne.compareTo(timeTwo);
					// When the start day and start time are equal, the end time decides; for
					// example, 3.09:00-3.10:00 sorts before 3.09:00-3.11:00.
					if(result==0)
					{
						timeOne.parseData(StackSpaceAPI.getEntryData(one,"w1"));
						timeTwo.parseData(StackSpaceAPI.getEntryData(two,"w1"));
						result=timeOne.compareTo(timeTwo);
					}
				}
				return result;
			}
		}

		/**
		 * Selects an existing row whose range shares any moment with the candidate row given to
		 * the constructor, comparing day codes first and times only on a shared boundary day.
		 */
		class OverlappedHours implements SelectComparator
		{
			private int startDay;
			private int endDay;
			private DataTypeTime startTime=new DataTypeTime();
			private DataTypeTime endTime=new DataTypeTime();

			OverlappedHours(DataList row)
			{
				startDay=Ulib.atoi(StackSpaceAPI.getEntryData(row,"q1"));
				endDay=Ulib.atoi(StackSpaceAPI.getEntryData(row,"q3"));
				startTime.parseData(StackSpaceAPI.getEntryData(row,"w0"));
				endTime.parseData(StackSpaceAPI.getEntryData(row,"w1"));
			}

			public boolean select(DataList row)
			{
				int days1=Ulib.atoi(StackSpaceAPI.getEntryData(row,"q1"));
				int days2=Ulib.atoi(StackSpaceAPI.getEntryData(row,"q3"));
				DataTypeTime time1=new DataTypeTime();
				DataTypeTime time2=new DataTypeTime();
				boolean ret=true;
				time1.parseData(StackSpaceAPI.getEntryData(row,"w0"));
				time2.parseData(StackSpaceAPI.getEntryData(row,"w1"));
				if(startDay > days2)
					ret=false;
				else if (endDay < days1)
					ret=false;
				else if (startDay == days2)
				{
					// Touching ranges count as overlapping: existing 2.09:00-2.12:00 against
					// candidate 2.12:00-2.14:00 gives time2 equal to startTime, and 09:00 is not
					// after 14:00, so select returns true.
					if (time2.compareTo(startTime) < 0)
						ret=false;
					else if ((endDay == startDay) && (time1.compareTo(endTime) > 0))
						ret=false;
				}
				else if (endDay == days1)
					if(time1.compareTo(endTime) > 0)
						ret=false;
				return ret;
			}
		}

		class SetDisplayString implements ResetListCode
		{
			public void reset(DataList row)
			{
				//display string for day of week
				initializeWeekdayList();
				StackSpaceAPI.setEntryData(row,"q0",weekdayList.getDisplay(StackSpaceAPI.getEntryData(row,"q1")));
				StackSpaceAPI.setEntryData(row,"q2",weekdayList.getDisplay(StackSpaceAPI.getEntryData(row,"q3")));
				return;
			}
		}

		class DuplicateDay implements SelectComparator
		{
			private String data;

			DuplicateDay(String data)
			{
				this.data=data;
			}

			public boolean select(DataList row)
			{
				return Clib.strEqual(data,StackSpaceAPI.getEntryData(row,"q1"));
			}
		}
	}
}
