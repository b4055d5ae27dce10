package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.builtin.component.Calendar;
import com.velsanix.platform.builtin.component.HijriCalendar;
import com.velsanix.platform.builtin.component.MonthYear;
import com.velsanix.platform.builtin.component.VelsanixCalendar;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.property.HijriDate;
import com.velsanix.platform.property.VelsanixDate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.DataTypeDate;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * The DisplayCalendar gadget screen displays the calendar where the user
 * can select a specific date from it.
 */
public class DisplayCalendar extends BasicGadgetScreen {
    
    protected VelsanixCalendar calendar = null; // the calendar component
    protected MonthYear monthYear; // the month and year combo box


    /**
     * The value to indiate the current date has been selected
     */
    public static final String TODAY = "$<today:u>";
    /**
     * Hold -1 until init runs; every branch of init sets all three before the calendar is built.
     */
    protected int year = -1; // selected year
    protected int month = -1; // selected month 
    protected int day = -1; // selected day

    /**
     * Draw the calendar for this gadget screen
     */
    protected void drawScreen () {
	init();
	drawCalendar();
    } // drawScreen

    /**
     * Initialize the values for the display calendar screen
     */
    protected void init () {
	// The TODAY marker, missing data and data that fails to parse all fall back to the current
	// date.
	if (isGadgetDataPresent()) {
	    String value = getGadgetData();
	    if (Clib.strEqual(value, TODAY)) {
		setCurrentDate();
	    } // if
	    else {
		try {
		    parseSpecificDate(value);
		} catch (Exception e) {
		    setCurrentDate();
		} // catch
	    } // else
	} // if
	else {
	    setCurrentDate();
	} // else
    } // init

    // check if the value is the correct date format
    protected boolean isDateFormat (String value) {
	// Only the first '/'-separated token is checked, so "12/31/2020" passes on "12" while a word
	// such as "NEVER" fails.
	ScanToken token = new ScanToken(value, "/");
	String number = token.getString();
	try {
	    new Integer(number);
	} catch (NumberFormatException e) {
	    return false;
	}
	return true;
    } // isDateFormat
    
    // parse the specific date to the corresponding day, month and year
    protected void parseSpecificDate (String value) throws Exception {
	DataTypeDate date = new DataTypeDate();
	// Empty or null means today; a value that fails to parse throws before any field changes, so
	// the caller falls back.
	if (value != null && value.length() > 0) {
	    date.parseData(value);
	    month = date.monthValue();
	    day = date.dayValue();
	    year = date.yearValue();
	} // if
	else {
	    setCurrentDate();
	} // else
    } // parseSpecificDate

    /**
     * Set the current date for the calendar
     */
    protected void setCurrentDate () {
	VelsanixDate date = Subroutine.getCurrentDate();
	year = date.year;
	month = date.month;
	day = date.day;
	// date type 3 is the Hijri calendar
	if (Subroutine.getCurrentDateType() == 3) {
	    // The conversion writes into the same date object; a nonzero result keeps the Gregorian
	    // values already copied.
	    if (HijriDate.gregorianToHijri(year, month, day, date) == 0) {
		year = date.year;
		month = date.month;
		day = date.day;
	    } // if
	} // if
    } // setCurrentDate


    /**
     * Create the calendar for this gadget screen 
     */
    protected void createCalendar () {
	if (Subroutine.getCurrentDateType() == 3) {
	    calendar = new HijriCalendar(year, month, day);
	} // if
	else {
	    calendar = new Calendar(year, month, day);
	} // else
    } // createCalendar

    /**
     * Create the monthYear component for this gadget screen
     */
    protected MonthYear createMonthYear () {
	return (new MonthYear(month, year, calendar));
    } // createMonthYear

    /** 
     * Draw the calendar in this screen
     */
    protected void drawCalendar () {
	GroupBoxUnit group = createGroupBox("$<date:u>", GROUPBOX_STYLE_FLAT);
	setAnchorGroupBox(group, CENTER);
	addGroupBox(group);
	
	// drawMonthYear creates the calendar, so it must run before drawMonth places it.
	drawMonthYear(group);
	drawMonth(group);
    } // drawCalendar

    // draw the month and year combo box
    protected void drawMonthYear (GroupBoxUnit parent) {
	GroupBoxUnit group = createGroupBoxInGroupBox(parent, null, GROUPBOX_STYLE_NONE);
	setAnchorGroupBox(group, CENTER);
	addGroupBox(group);
	
	// The calendar must exist before createMonthYear hands it to the combo box.
	createCalendar();

	monthYear = createMonthYear();
	ComponentUnit component = createComponentInGroupBox(group, monthYear);
	setAnchorComponent(component, CENTER);
	addComponent(component);
	newlineToGroupBox(parent);
    } // drawMonthYear

    // draw the calendar data depend on the month and year selected
    protected void drawMonth (GroupBoxUnit parent) {
	GroupBoxUnit group = createGroupBoxInGroupBox(parent, null, GROUPBOX_STYLE_NONE);
	setAnchorGroupBox(group, CENTER);
	addGroupBox(group);

	ComponentUnit component = createComponentInGroupBox(group, calendar);
	setAnchorComponent(component, CENTER);
	addComponent(component);
    } // drawMonth

    /**
     * Get the component return data string to name this screen's selection
     */
    protected Object getGadgetReturnData () {
	// The fields take the user's selection, so they hold the chosen date afterwards.
	year = calendar.getSelectedYear();
	month = calendar.getSelectedMonth();
	day = calendar.getSelectedDay();
	return (DataTypeDate.getFormattedData(year, month, day));
    } // getGadgetReturnData

} // class DisplayCalendar
