/*
 * Table model for a Gregorian month grid laid out Sunday first. init sets the weekday header keys
 * and the month lengths, adjusting February for the year. buildCalendar places day numbers into a
 * 6 by 7 array, starting under the weekday of the 1st. refreshDates stores a new year, month and
 * day, rebuilds cal and then rebuilds the grid. Months are 1-12 here and are converted to
 * GregorianCalendar's 0-based months.
 */
package com.velsanix.platform.builtin.component;

import com.velsanix.platform.property.VelsanixDate;
import com.velsanix.platform.subroutine.Subroutine;

import java.util.GregorianCalendar;

public class GregorianCalendarTableModel extends VelsanixCalendarTableModel {

	/**
	 * GregorianCalendar.
	 * 
	 * @param month month of the date (1-12).
	 * @param year year of the date (>0)
	 */
	public GregorianCalendarTableModel(int year, int month, int day) {
		super(year, month, day);
	}

	/**
	 * A negative field means "use today". Each one below zero is replaced separately from the
	 * current date before cal is built.
	 */
	public void setInitialDate () {
		VelsanixDate currentDate = Subroutine.getCurrentDate();
		if (year < 0)
			year = currentDate.year;
		if (month < 0)
			month = currentDate.month;
		if (day < 0)
			day = currentDate.day;
		cal = new GregorianCalendar(year, month - 1, day);
	}

	public void init() {
		columnNames = new String[7];
		columnNames[0] = "$<sunday_init>";
		columnNames[1] = "$<monday_init>";
		columnNames[2] = "$<tuesday_init>";
		columnNames[3] = "$<wednesday_init>";
		columnNames[4] = "$<thursday_init>";
		columnNames[5] = "$<friday_init>";
		columnNames[6] = "$<saturday_init>";
		// February starts at 28 and is corrected for the model's year by checkDaysInMonth.
		daysInMonth = new int[12];
		daysInMonth[0] = 31;
		daysInMonth[1] = 28;
		daysInMonth[2] = 31;
		daysInMonth[3] = 30;
		daysInMonth[4] = 31;
		daysInMonth[5] = 30;
		daysInMonth[6] = 31;
		daysInMonth[7] = 31;
		daysInMonth[8] = 30;
		daysInMonth[9] = 31;
		daysInMonth[10] = 30;
		daysInMonth[11] = 31;
		checkDaysInMonth(year);
	}

	/**
	 * Clamps day to the month's length; for example, month 2 with day 31 gives 29 when February is
	 * set to 29. An invalid month or a day below 1 yields 1. The year argument is not read, so
	 * February's length is whatever checkDaysInMonth last set.
	 */
	public int getValidDay(int year, int month, int day) {
		int daysIm = 0;
		int result = 1;
		if (month >=1 && month <= 12 && day >= 1) {
			daysIm = daysInMonth[month - 1];
			if (day > daysIm)
				result = daysIm;
			else
				result = day;
		}
		return result;
	}

	private void checkDaysInMonth(int year) {
		if (isLeapYear(year))
			daysInMonth[1] = 29;
		else
			daysInMonth[1] = 28;
	}

	public void buildCalendar() {
		GregorianCalendar cal = new GregorianCalendar(year, month - 1, 1);
		checkDaysInMonth(year);
		// DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so subtracting 1 gives the
		// Sunday-first column of the 1st.
		int firstStartDay = cal.get(java.util.Calendar.DAY_OF_WEEK);
		firstStartDay--;
		days = new int[6][7];
		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 7; j++)
				days[i][j] = 0;
		// Zero marks an empty cell, and filling stops once the month's last day is placed. For
		// example, a 31-day month starting on a Wednesday puts day 1 at row 0, column 3, and day
		// 31 at index 33, which is row 4, column 5.
		int realDay = 1;
		int startFromDay=firstStartDay;
		for (int y = 0; y < 6; y++) {
			for (int x = startFromDay; x < 7; x++) {
				days[y][x] = realDay;
				if (realDay == daysInMonth[month - 1])
					return;
				else
					realDay++;
			}
			startFromDay = 0;//refresh the startFromDay
		}
	}

	public void refreshDates(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
		cal = new GregorianCalendar(this.year, this.month - 1, this.day);
		buildCalendar();
	}

	/**
	 * @return boolean.
	 * 
	 * Returns true if given year is a leap year, false otherwise.
	 *  
	 * @param year int
	 */
	private boolean isLeapYear(int year) {
		// Century years are leap years only when divisible by 400. So 1900 is not a leap year,
		// while 1904, divisible by 4, is.
		if ((year % 100) == 0)
			return ((year % 400) == 0);
		else
			return ((year % 4) == 0);
	}
}
