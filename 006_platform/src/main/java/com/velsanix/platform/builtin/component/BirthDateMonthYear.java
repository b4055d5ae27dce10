/*
 * Month-and-year picker that keeps a chosen month and year and pushes them to a calendar whenever
 * either selection changes. The constructor stores the values, and init builds two VerifyField
 * choice lists from encoded option strings, sets their starting text and adds them to the panel,
 * month first. Selecting an entry parses that field's text back into an int and then asks the
 * calendar to refresh. disableIf enables or disables both fields together, using a stored
 * comparator.
 */
package com.velsanix.platform.builtin.component;

import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.DisableIf;
import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.platform.property.HijriDate;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

public class BirthDateMonthYear extends JPanel implements ItemListener, DisableIf{
	/**
	 * Current selection; updated from a field's text on each selection event and passed to the
	 * calendar as (year, month).
	 */
	protected int month, year;
	protected VelsanixCalendar calendar;
	protected DisableComparator disableComparator = null; 
	
	private static final int START_BIRTH_YEAR = 1900;
	private static final int NUMBER_OF_MONTHS = 12;
   
	private String years, months;
	private VerifyField yearField, monthField;


	/**
	 * @param month month of the date (1-12).
	 * @param year year of the date (>0).
	 * @param calendar calendar to refresh when the selection changes.
	 */
	public BirthDateMonthYear(int month, int year, VelsanixCalendar calendar) {
		this.month = month;
		this.year = year;
		this.calendar = calendar;
		init(month, year, calendar);
	}

    protected void init(int month, int year, VelsanixCalendar calendar) {
		int i = 0;
		int type = Subroutine.getCurrentDateType();
		StringBuffer tempSBufr = new StringBuffer();
		// date type 3 is Hijri
		int nrof_hijri_Years = (type == 3) ? HijriDate.numHijriYears : 
				(Subroutine.getCurrentYear() - START_BIRTH_YEAR + 1);
		// Years are listed newest first, counting down from the current year. Outside Hijri mode
		// the count runs back to START_BIRTH_YEAR, so a current year Y gives Y-1900+1 entries
		// ending at 1900. Each entry is encoded as "+", the year and "||".
		for (; i < nrof_hijri_Years; i++) {
			tempSBufr.append("+");
			tempSBufr.append(Subroutine.getCurrentYear() - i);
			tempSBufr.append("||");
		}
		years = tempSBufr.toString();

		i = 0;
		tempSBufr.setLength(0); // empty the buffer
		// Month entries take the form "+", name, ";", number, "||", pairing each month's display
		// text with its 1-12 value.
		for (; i < NUMBER_OF_MONTHS; i++) {
			tempSBufr.append("+");
			tempSBufr.append(MonthYear.getMonthString(i + 1));
			tempSBufr.append(";");
			tempSBufr.append(i + 1);
			tempSBufr.append("||");
		}
		months = tempSBufr.toString();

		yearField = new VerifyField(years, 5, null, false, true);
		yearField.addItemListener(this);
		yearField.setText(Ulib.itoa(year));
		monthField = new VerifyField(months, 12, null, false, true);
		monthField.addItemListener(this);
		monthField.setText(Ulib.itoa(month));
		
		add(monthField);
		add(yearField);
	}
    
	/**
	 * Only SELECTED events act, so the deselect half of a change does not cause a second refresh.
	 * The refresh runs after either field has updated its value.
	 */
	public void itemStateChanged(ItemEvent event) {
		if(event.getStateChange() == ItemEvent.SELECTED){
			if (event.getSource() == yearField)
				year = Ulib.atoi(yearField.getText());
			else if (event.getSource() == monthField)
				month = Ulib.atoi(monthField.getText());
			refreshTable();
		}
	}

	/**
	 * Does nothing when no calendar was given.
	 */
	protected void refreshTable() {
		if(calendar != null)
			calendar.refresh(year, month);
	}
	
	/**
	 * Until a comparator is supplied through disableIf(DisableComparator), both fields are left as
	 * they are. After that, each field is enabled exactly when the comparator reports it should
	 * not be disabled.
	 */
	public void disableIf() {
		if(disableComparator != null){
			if(yearField != null)
				yearField.setEnabled(!disableComparator.disable());
			if(monthField != null)
				monthField.setEnabled(!disableComparator.disable());
		}
	}

	public void disableIf(DisableComparator disableComparator) {
		this.disableComparator = disableComparator;
	}

	public void setDisplayType(int display_type) {}
}
