package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.builtin.component.VelsanixTime;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.subroutine.DataTypeTime;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * The DisplayDateTime gadget screen displays the calendar and the time where
 * the user can select a specific date and time from it.
 */
public class DisplayDateTime extends DisplayCalendar {
    protected int hour = 0; // selected hour
    protected int minute = 0; // selected minute
    protected VelsanixTime timePanel; // the time component
    protected String dateString = null;
    protected String timeString = null;

    public DisplayDateTime () {
	this(null, null);
    } // DisplayDateTime

    /**
     * Parse failures are ignored and leave the field defaults; these values last only while no
     * gadget data is present, since init then overrides them.
     */
    public DisplayDateTime (String dateString, String timeString) {
	super();
	this.dateString = dateString;
	if (dateString != null) {
	    try {
		parseSpecificDate(dateString);
	    } catch (Exception e) {}
	}
	this.timeString = timeString;
	if (timeString != null) {
	    try {
		parseSpecificTime(timeString);
	    } catch (Exception e) {}
	}
    } // DisplayDateTime
    
    /**
     * Draw the calendar and time for this gadget screen
     */
    protected void drawScreen () {
	init();
	drawCalendar();
	newline();
	drawTime();
    } // drawScreen
    
    /**
     * Initialize the values for the display date time screen
     */
    protected void init () {
	if (isGadgetDataPresent()) {
	    String value = getGadgetData();
	    if (Clib.strEqual(value, TODAY)) {
		setCurrentDate();
		setCurrentTime();
	    } // if
	    else {
		try {
		    parseSpecificDateTime(value);
		} catch (Exception e) {
		    setCurrentDate();
		    setCurrentTime();
		} // catch
	    } // else
	} // if
	else {
	    // Without gadget data a date or time given to the constructor is kept; only the missing
	    // one comes from the clock.
	    if (dateString == null) {
		setCurrentDate();
	    }
	    if (timeString == null) {
		setCurrentTime();
	    }
	} // else
    } // init

    // parse specific date and time to the parseDate corresponding value
    protected void parseSpecificDateTime (String value) throws Exception {
	DataTypeDateTime dateTime = new DataTypeDateTime();
	dateTime.parseData(value);
	
	// Fields are set only after parseData succeeds, so a failure leaves them all unchanged for the
	// caller's fallback.
	minute = dateTime.minuteValue();
	hour = dateTime.hourValue();
	month = dateTime.monthValue();
	day = dateTime.dayValue();
	year = dateTime.yearValue();
    } // parseSpecificDateTime

    protected void parseSpecificTime (String value) throws Exception {
	DataTypeTime time = new DataTypeTime();
	time.parseData(value);
	minute = time.minuteValue();
	hour = time.hourValue();
    }

    // set current time for the screen
    protected void setCurrentTime () {
	String currentTime = Subroutine.getCurrentTimeString();
	DataTypeTime time = new DataTypeTime();
	time.parseData(currentTime);
	hour = time.hourValue();
	minute = time.minuteValue();
    } // setCurrentTime

    // Draw the time component
    protected void drawTime () {
	GroupBoxUnit group = createGroupBox("$<time:u>", GROUPBOX_STYLE_FLAT);
	setExpandableGroupBox(group);
	addGroupBox(group);

	timePanel = new VelsanixTime(hour, minute);
	addComponent(createComponentInGroupBox(group, timePanel));
    } // drawTime

    /**
     * Get the component return data string to name this screen's selection
     */
    protected Object getGadgetReturnData () {
	// The result is the parent's date text, a comma, then the time text; timePanel exists only
	// after drawTime.
	String value = (String) super.getGadgetReturnData();
	value += "," + timePanel.fetch();

	return (value);
    } // getGadgetReturnData

} // class DisplayDateTime
