package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.subroutine.Clib;

/**
 * The DisplayDateTimeWithExtraChoice gadget screen display the calendar where
 * the user can select the specific date from it or choose an extra choice from
 * the String values display in the gadget screen,
 */
public class DisplayDateTimeWithExtraChoice extends DisplayDateTime {

    private String choice; // the text value for the extra choice
    private RadioButtonUnit radioChoice; // The radio button for this choice
    private String[] choiceValues; // The list of the String choice values
    
    /**
     * Create the new DisplayDateTimeWithExtraChoice gadget screen.
     * @param choice The text value for the extra choice
     */
    public DisplayDateTimeWithExtraChoice (String choice) {
	// No date or time is supplied, so without gadget data both come from the clock.
	this(null, null, choice);
    } // DisplayDateTimeWithExtraChoice
    
    /**
     * Create the new DisplayDateTimeWithExtraChoice gadget screen.
     * @param dateString The date string value
     * @param timeString The time string value
     * @param choice The text value for the extra choice
     */    
    public DisplayDateTimeWithExtraChoice (String dateString,
    					   String timeString,
    					   String choice) {
	super(dateString, timeString);
	this.choice = choice;
    } // DisplayDateTimeWithExtraChoice

    /**
     * Draw the choices, the calendar and the time for this gadget screen
     */
    protected void drawScreen () {
	init();
	drawChoice();
	newline();
	drawCalendar();
	newline();
	drawTime();
	// Attached only after drawCalendar and drawTime create monthYear, calendar and timePanel; each
	// gets its own DisableDate reading q1.
	monthYear.disableIf(new DisableDate());
	calendar.disableIf(new DisableDate());
	timePanel.disableIf(new DisableDate());
    } // drawScreen

    // Draw the extra choice for the gadget screen
    protected void drawChoice () {
	GroupBoxUnit group = createGroupBox(null, GROUPBOX_STYLE_NONE);
	setAnchorGroupBox(group, CENTER);
	addGroupBox(group);
	
	radioChoice = createRadioButtonInGroupBox(group, choice, "DATE", true);
	setDatacodeRadioButton(radioChoice, "q1");
	setTransparentRadioButton(radioChoice);
	setAnchorRadioButton(radioChoice, CENTER);
	addRadioButton(radioChoice);
    } // drawChoice

    /**
     * Initialize the values for the screen
     */
    protected void init () {
	if (isGadgetDataPresent()) {
	    String value = getGadgetData();
	    // Data whose first token is not a number is kept as the extra choice in q1, and the panels
	    // show the current date and time.
	    if (!isDateFormat(value)) {
		setSimpleData("q1", value);
		setCurrentDate();
		setCurrentTime();
	    } else {
		try {
		    parseSpecificDateTime(value);
		} catch (Exception e) {
		    setCurrentDate();
		    setCurrentTime();
		} // catch
	    } // else
	} // if
	else {
	    // Without gadget data, constructor date and time values are kept; only the missing ones
	    // come from the clock.
	    if (dateString == null) {
		setCurrentDate();
	    }
	    if (timeString == null) {
		setCurrentTime();
	    }
	} // else
    } // init

    /**
     * Get the component return data string to name this screen's selection
     */
    protected Object getGadgetReturnData () {
	// "DATE" returns the date and time from the panels; any other value is the extra choice,
	// returned as is.
	if (Clib.strEqual(getSimpleData("q1"), "DATE")) {
	    return (super.getGadgetReturnData());
	} // if
	else {
	    return (getSimpleData("q1"));
	} // else
    } // getGadgetReturnData

    // The class to check when to disable the calendar
    class DisableDate implements DisableComparator {
	public boolean disable () {
	    // A null q1, nothing chosen yet, leaves the panels enabled.
	    if ((getSimpleData("q1") != null) &&
		!Clib.strEqual(getSimpleData("q1"), "DATE")) {
		return true;
	    } // if
	    return false;
	} // disable
    } // DisableDate

} // class DisplayDateTimeWithExtraChoice
