/*
 * Table model for a Hijri month grid laid out Saturday first. Month lengths come from HijriDate
 * for the model's year. The weekday of the first of the month is found by converting that Hijri
 * date to Gregorian. refreshDates must recompute the month lengths before buildCalendar, which
 * stops filling the grid at daysInMonth[month - 1].
 */
package com.velsanix.platform.builtin.component;

import com.velsanix.platform.property.HijriDate;
import com.velsanix.platform.property.VelsanixDate;
import com.velsanix.platform.subroutine.Subroutine;

import java.util.GregorianCalendar;

public class HijriCalendarTableModel extends VelsanixCalendarTableModel {

	public HijriCalendarTableModel(int year, int month, int day) {
		super(year, month, day);
	}

	/**
	 * A result of 0 from hijriToGregorian is treated as a successful conversion into hijriToday.
	 * Any other result falls back to today's date, so cal always holds a Gregorian date.
	 */
	public void setInitialDate () {
		VelsanixDate hijriToday = new VelsanixDate();
		int pc_year, pc_month, pc_day;
		int result = HijriDate.hijriToGregorian(year, month, day, hijriToday);
		if (result == 0) {
			pc_year = hijriToday.year;
			pc_month = hijriToday.month;
			pc_day = hijriToday.day;
		} else {
			VelsanixDate currentDate = Subroutine.getCurrentDate();
			pc_year = currentDate.year;
			pc_month = currentDate.month;
			pc_day = currentDate.day;
		}
		cal = new GregorianCalendar(pc_year, pc_month - 1, pc_day);
	}

	public void init() {
		columnNames = new String[7];
		columnNames[0] = "$<saturday_init>";
		columnNames[1] = "$<sunday_init>";
		columnNames[2] = "$<monday_init>";
		columnNames[3] = "$<tuesday_init>";
		columnNames[4] = "$<wednesday_init>";
		columnNames[5] = "$<thursday_init>";
		columnNames[6] = "$<friday_init>";
		setDaysInMonth();
	}
	
	/**
	 * HijriDate takes 0-based month indexes here, so daysInMonth[m] is the length of month m+1 in
	 * the model's year.
	 */
	private void setDaysInMonth() {
		daysInMonth = new int[12];
		daysInMonth[0] = HijriDate.daysInHijriYearMonth(year, 0);
		daysInMonth[1] = HijriDate.daysInHijriYearMonth(year, 1);
		daysInMonth[2] = HijriDate.daysInHijriYearMonth(year, 2);
		daysInMonth[3] = HijriDate.daysInHijriYearMonth(year, 3);
		daysInMonth[4] = HijriDate.daysInHijriYearMonth(year, 4);
		daysInMonth[5] = HijriDate.daysInHijriYearMonth(year, 5);
		daysInMonth[6] = HijriDate.daysInHijriYearMonth(year, 6);
		daysInMonth[7] = HijriDate.daysInHijriYearMonth(year, 7);
		daysInMonth[8] = HijriDate.daysInHijriYearMonth(year, 8);
		daysInMonth[9] = HijriDate.daysInHijriYearMonth(year, 9);
		daysInMonth[10] = HijriDate.daysInHijriYearMonth(year, 10);
		daysInMonth[11] = HijriDate.daysInHijriYearMonth(year, 11);
	}
	
	/**
	 * Asks HijriDate for the length of the given year's month. A day above that length is clamped
	 * to it, and an invalid month or a day below 1 gives 1.
	 */
	public int getValidDay(int year, int month, int day) {
		int daysIm = 0;
		int result = 1;
		if (month >=1 && month <= 12 && day >= 1) {
			daysIm = HijriDate.daysInHijriYearMonth(year, month - 1);
			if (day > daysIm)
				result = daysIm;
			else
				result = day;
		}
		return result;
	}

	public void buildCalendar() {
		VelsanixDate hijriToday = new VelsanixDate();
		int pc_year, pc_month, pc_day;
		// The 1st of the Hijri month is converted to find its weekday; if the conversion fails, a
		// calendar for the current moment is used instead.
		int result = HijriDate.hijriToGregorian(year, month, 1, hijriToday);
		GregorianCalendar cal;
		if (result == 0) {
			pc_year = hijriToday.year;
			pc_month = hijriToday.month;
			pc_day = hijriToday.day;
			cal = new GregorianCalendar(pc_year, pc_month - 1, pc_day);
		} else
			cal = new GregorianCalendar();
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Taking it mod 7 maps Saturday to 0,
		// Sunday to 1 and Friday to 6, matching the Saturday-first headers.
		int firstStartDay = cal.get(java.util.Calendar.DAY_OF_WEEK);
		firstStartDay=firstStartDay % 7;
		days = new int[6][7];
		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 7; j++)
				days[i][j] = 0;
		// Same fill as the Gregorian model: zeros are empty cells, and filling ends at the month's
		// last day.
		int realDay = 1;
		int startFromDay = firstStartDay;
		for (int y = 0; y < 6; y++) {
			for (int x = startFromDay; x < 7; x++) {
				days[y][x] = realDay;
				if (realDay == daysInMonth[month - 1])
					return;
				else
					realDay++;
			}
			startFromDay=0;//refresh the startFromDay
		}
	}

	/**
	 * Order matters here. Month lengths for the new year are set before buildCalendar reads them,
	 * and setInitialDate refreshes cal for the new date.
	 */
	public void refreshDates (int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
		setDaysInMonth();
		setInitialDate();
		buildCalendar();
	}
}
