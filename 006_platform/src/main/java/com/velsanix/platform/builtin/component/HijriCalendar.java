/*
 * Hijri calendar view; the shorter constructors default missing fields to 1, getCalendarModel
 * builds a Hijri table model from the current year, month and day, and setDisplayType does
 * nothing.
 */
package com.velsanix.platform.builtin.component;

public class HijriCalendar extends VelsanixCalendar {

	public HijriCalendar() {
		this(1, 1, 1);
	}

	public HijriCalendar(int year) {
		this(year, 1, 1);
	}

	public HijriCalendar(int year, int month) {
		this(year, month, 1);
	}

	public HijriCalendar(int year, int month, int day) {
		super(year, month, day);
	}

	public VelsanixCalendarTableModel getCalendarModel() {
		return new HijriCalendarTableModel(year, month, day);
	}

	public void setDisplayType(int type) {}
}
