/*
 * Gregorian calendar view; the shorter constructors default a missing year, month or day to 1, and
 * getCalendarModel wraps the current date in a Gregorian table model.
 */
package com.velsanix.platform.builtin.component;

public class Calendar extends VelsanixCalendar {

	public Calendar() {
		this(1, 1, 1);
	}

	public Calendar(int year) {
		this(year, 1, 1);
	}

	public Calendar(int year, int month) {
		this(year, month, 1);
	}

	public Calendar(int year, int month, int day) {
		super(year, month, day);
	}

	public VelsanixCalendarTableModel getCalendarModel() {
		return new GregorianCalendarTableModel(year, month, day);
	}
}
