/*
 * Maintains a list of dates, one per row in entry field q0, split from incoming data on "|". Every
 * write through resetRow re-sorts the list by parsed date. DuplicateDays compares parsed
 * DataTypeDate values, so the add and edit checks catch equal dates. A Current button moves the
 * highlighted row's date into the current year when it lies in an earlier one, then re-sorts and
 * reselects that row.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayMultipleObjectSelection;
import Screens.workflows.Gadgets.DisplaySingleDateList;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.SortListComparator;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.DataTypeDate;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;

/**
 * The <code> SingleDateList </code> class provides a gadget which lists
 * a set of date, one date per line, allowing users to create/edit/remove a list of date.
 *
 */
public class SingleDateList extends BasicGadget
{
	/**
	 * These are the entry codes used by the gadget.
	 */
	private String entryCodes[] =
		{ "q0"
		};

	/**
	 * Next step action ID.
	 */
	protected static final int NEXT_STEP_ACTION_CURRENT = 1;

	/**
	 * The button label "Current".
	 */
	protected static final String CURRENT = "$<current:u>";

	@Override
	protected GadgetStateObject gadgetStart()
	{
		return new SingleDateListStartState();
	}

	protected class SingleDateListStartState extends MultipleObjectSelection
	{

		public SingleDateListStartState()
		{
		}

		protected DisplayMultipleObjectSelection display()
		{

			setScreenTitle("$<date_list:c>");
			return new DisplaySingleDateList();

		}
		
		/**
		 * The Current button is registered with NEXT_STEP_ACTION_CURRENT, the id that
		 * gadgetHandleUserAction routes to rolloverSingleDate.
		 */
		protected void addButtons(){
			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(NEXT_STEP_ACTION_CURRENT, CURRENT);
			
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(10004);
		}

		protected void initializeData(String data)
		{
			parseEntry(data, screen.getListCode(), screen.getObjectDelimiter(),
					"|", entryCodes);
			clearSimpleData(entryCodes);
		}

		protected void gadgetHandleUserAction(ActionObject uai)
		{

			// Among next-step ids only Current is handled here; the rest go to the superclass.
			// Screen buttons 1 and 2 add and remove a row; other screen button ids are ignored
			// rather than passed on.
			switch (getActionType(uai))
			{
			// next step action
			case ActionObject.ACTION_NEXT_STEP_BUTTON :
				switch (getNextStepActionId(uai))
				{

				case NEXT_STEP_ACTION_CURRENT :
				{
					// get the selected (currently highlighted) entry.
					String date = ((DisplaySingleDateList) screen)
							.getSelectedEntry();
					if (Clib.strLength(date) > 0)
					{
						DataList entry = rolloverSingleDate(date);
						// Sorting can move the rolled row, so the screen is refreshed and that row
						// is repopulated and reselected by its new q0.
						sortList(screen.getListCode(), new SortByDate());
						refreshScreen();
						screen.populateRowData(entry);
						((DisplaySingleDateList) screen).setSelectedValue(getEntryData(entry, "q0"));
					}
					break;
				}

				default :
					super.gadgetHandleUserAction(uai);
				}
				break;
			// screen button action
			case ActionObject.ACTION_SCREEN_BUTTON :
				switch (getScreenButtonActionId(uai))
				{
				case 1 :
					addObject();
					break;

				case 2 :
					removeObject();
					break;

				default :
				}
				break;
			default :
				super.gadgetHandleUserAction(uai);
			}

		}

		/**
		 * Finds the entry whose parsed date equals the highlighted one and removes it by its index
		 * position, then removes the screen row. With nothing highlighted or no match, nothing
		 * changes.
		 */
		protected void removeObject()
		{
			String selectedDay = ((DisplaySingleDateList) screen).getSelectedEntry();
			if (selectedDay != null && selectedDay.length() > 0)
			{
				DataList entry = selectEntryFromList(screen.getListCode(),
						new DuplicateDays(selectedDay));
				if (entry != null)
				{
					int index = entry.getIndexPosition();
					removeEntry(screen.getListCode(), index);
					((DisplaySingleDateList) screen).removeSelected();
				}
			}

		}

		/**
		 * Parses the wanted date once; a row matches when its parsed q0 compares equal, so rows
		 * are matched on parsed value rather than text.
		 */
		class DuplicateDays implements SelectComparator
		{

			private DataTypeDate date = new DataTypeDate();

			DuplicateDays(String d)
			{
				date.parseData(d);
			}

			public boolean select(DataList _data)
			{
				boolean hit = false;

				DataTypeDate date1 = new DataTypeDate();
				date1.parseData(getEntryData(_data, "q0"));

				if (date.compareTo(date1) == 0)
					hit = true;

				return hit;
			}
		}

		class SortByDate extends SortListComparator
		{

			@Override
			public int compareTo(DataList _dl1, DataList _dl2)
			{
				int status = 0;

				DataTypeDate date1 = new DataTypeDate();
				date1.parseData(getEntryData(_dl1, "q0"));

				DataTypeDate date2 = new DataTypeDate();
				date2.parseData(getEntryData(_dl2, "q0"));

				status = date1.compareTo(date2);

				return status;
			}
		}

		/**
		 * Finds the row dated s. If its year is before the current year, q0 becomes the current
		 * year with the same month and day; a row in the current or a later year stays as it is.
		 * Returns that row, or null when none matches.
		 */
		private DataList rolloverSingleDate(String s)
		{
			DataList entry = null;
			DataTypeDate date = null;
			
			int year = Subroutine.getCurrentYear();
			DataList dl1 = selectEntryFromList(screen.getListCode(), new DuplicateDays(s));

			if(dl1 != null)
			{
		  		date = new DataTypeDate();
				date.parseData(s);
				int yr = date.yearValue();
				int month = date.monthValue();
				int day = date.dayValue();
				if(date.yearValue() < year)
			 		setEntryData(dl1, "q0", DataTypeDate.getFormattedData(year, month, day));
				entry = dl1;
			}
			
			return entry;
		}

		protected void insertRow(DataList data)

		{
			// Creates the list on first insert so createListEntry has one to append to.
			if (!isListPresent(screen.getListCode()))
			{
				createList(screen.getListCode());
			}

			resetRow(createListEntry(screen.getListCode(), MultipleObjectSelection.LAST),
						data);
		}
		
		protected void resetRow(DataList entry, DataList data)
		{
               setEntryData(entry, "q0", getEntryData(data, "q0"));

			// Sorting after each write keeps the list in date order for appended and edited rows
			// alike.
			sortList(screen.getListCode(), new SortByDate());

		}

		protected void clearTemporaryData()
		{
			clearSimpleData(entryCodes);
		}

		protected int addErrorChecking()
		{
			int error = 0;
	
			DataList data = screen.constructNewData();
	
			// Gives 22 for a missing date and 969 when any row already has the same parsed date.
			if (missingRequiredEntryData(data, "q0"))
				error = 22;
			else if (selectEntryFromList(screen.getListCode(), new DuplicateDays(getEntryData(data, "q0")))
					   != null)
				error= 969;
			
			return error;
		}

		protected int resetErrorChecking()
		{
			// A 969 is cleared when the clashing row has the same date as the highlighted row, so
			// the row being edited can keep its own date. Saving it unchanged finds that row
			// itself and returns 0.
			int error = addErrorChecking();

			// The row being edited may keep its own date.
			if (error == 969)
			{
				String selectedDay = ((DisplaySingleDateList) screen).getSelectedEntry();
				DataList dup = selectEntryFromList(screen.getListCode(),
						new DuplicateDays(getEntryData(screen.constructNewData(), "q0")));
				if (selectedDay != null && selectedDay.length() > 0 && dup != null
						&& new DuplicateDays(selectedDay).select(dup))
					error = 0;
			}

			return error;
		}
	}
}
