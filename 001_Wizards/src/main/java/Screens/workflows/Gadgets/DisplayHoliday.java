package Screens.workflows.Gadgets;

import Wizards.workflows.Gadgets.Holiday;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.dataspace.DataList;

/**
 * The day a holiday falls on: its month (screen buttons 1 to 12, named from the month names
 * "Lp" where the server sent them) and either its day of the month (buttons 101 to 131) or its
 * weekday in a week of the month (buttons 100 + week * 7 + weekday, counted from the start of
 * the month, "w0", or from its end, "w1"). The chosen buttons are shown in brackets. The holiday
 * ("lt") is given back as day:weekday.month:M.years:Y.
 */
public class DisplayHoliday extends CalendarScreen {

	private Holiday holiday;

	public DisplayHoliday(Holiday holiday) {
		this.holiday = holiday;
	}

	protected void drawScreen() {
		GroupBoxUnit months = createGroupBox("$<month:u>", GROUPBOX_STYLE_NONE);
		addGroupBox(months);
		for (int month = 1; month <= 12; month++) {
			DataList name = getListEntry("Lp", month - 1);
			addChoice(months, month, name == null ? String.valueOf(month) : getEntryData(name, "uc"),
				month == holiday.getHolidayMonth());
			if (month % 6 == 0)
				newlineToGroupBox(months);
		}
		newline();
		if (holiday.getHolidayType() == Holiday.HOLIDAY_DAY_OF_MONTH)
			drawDayGrid("$<day_of_month>", Holiday.HOLIDAY_START_DAY + 1,
				day -> day + 1 == holiday.getHolidayDay());
		else
			drawWeekGrid("$<weekday_of_month>", 5, Holiday.HOLIDAY_START_DAY,
				offset -> offset == holiday.getHolidayDay());
	}

	protected Object getGadgetReturnData() {
		DataList entry = getListEntry(Holiday.TEMP_LISTCODE, 0);
		if (entry == null)
			return null;
		return getEntryData(entry, "q0") + ":" + getEntryData(entry, "q1") + "."
			+ getEntryData(entry, "q2") + ":" + getEntryData(entry, "q3") + "."
			+ getEntryData(entry, "q4") + ":" + getEntryData(entry, "q5");
	}
}
