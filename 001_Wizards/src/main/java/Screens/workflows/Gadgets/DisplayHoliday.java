package Screens.workflows.Gadgets;

import Wizards.workflows.Gadgets.Holiday;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.dataspace.DataList;

/**
 * The day a holiday falls on: its month (screen buttons 1 to 12, named from the month names
 * "Lp" where the server sent them) and either its day of the month (buttons 101 to 131) or its
 * weekday in a week of the month (buttons 100 + week * 7 + weekday, counted from the start of
 * the month, "w0", or from its end, "w1"). The chosen buttons are shown in brackets. The holiday
 * ("lt") is given back as day:weekday.month:M.years:Y.
 */
public class DisplayHoliday extends BasicGadgetScreen {

	private static final String[] WEEKDAYS = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

	private Holiday holiday;

	public DisplayHoliday(Holiday holiday) {
		this.holiday = holiday;
	}

	protected void drawScreen() {
		GroupBoxUnit months = createGroupBox("$<month:u>", 3);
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
			drawDaysOfMonth();
		else
			drawWeekdaysOfMonth();
	}

	private void drawDaysOfMonth() {
		GroupBoxUnit days = createGroupBox("$<day_of_month>", 3);
		addGroupBox(days);
		for (int day = 1; day <= 31; day++) {
			addChoice(days, Holiday.HOLIDAY_START_DAY + day, String.valueOf(day),
				day == holiday.getHolidayDay());
			if (day % 7 == 0)
				newlineToGroupBox(days);
		}
	}

	private void drawWeekdaysOfMonth() {
		GroupBoxUnit from = createGroupBox(null, 3);
		addGroupBox(from);
		addFromCheck(from, "$<from_start_of_month:u>", "w0");
		addFromCheck(from, "$<from_end_of_month:u>", "w1");
		newline();
		GroupBoxUnit weeks = createGroupBox("$<weekday_of_month>", 3);
		addGroupBox(weeks);
		for (int weekday = 0; weekday < 7; weekday++)
			addLabelField(createLabelFieldInGroupBox(weeks, WEEKDAYS[weekday]));
		newlineToGroupBox(weeks);
		for (int week = 0; week < 5; week++) {
			for (int weekday = 0; weekday < 7; weekday++) {
				int offset = week * 7 + weekday;
				addChoice(weeks, Holiday.HOLIDAY_START_DAY + offset, String.valueOf(week + 1),
					offset == holiday.getHolidayDay());
			}
			newlineToGroupBox(weeks);
		}
	}

	private void addChoice(GroupBoxUnit box, int id, String label, boolean chosen) {
		addButton(createButtonInGroupBox(box, id, chosen ? "[" + label + "]" : label));
	}

	private void addFromCheck(GroupBoxUnit box, String label, String code) {
		CheckBoxUnit check = createCheckBoxInGroupBox(box, "N");
		setDatacodeCheckBox(check, code);
		check.setLabel(label);
		setTransparentCheckBox(check);
		addCheckBox(check);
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
