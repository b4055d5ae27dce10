package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.subroutine.Clib;

/**
 * The DisplayCalendarWithExtraChoice gadget screen display the calendar where
 * the user can select the specific date from it or choose an extra choice from
 * the String values display in the gadget screen,
 */
public class DisplayCalendarWithExtraChoice extends DisplayCalendar {
    private String choice; // The text value for the extra choice
    private RadioButtonUnit radioChoice; // The radio button choice
    private String[] choiceValues; // The String value list of the extra choice

    /**
     * Create the new DisplayCalendarWithExtraChoice gadget screen.
     * @param choice The text value for the extra choice
     */
    public DisplayCalendarWithExtraChoice (String choice) {
	super();
	this.choice = choice;
    } // DisplayCalendarWithExtraChoice

    /**
     * Draw the choices and the calendar for this gadget screen
     */
    protected void drawScreen () {
	init();
	drawChoice();
	newline();
	drawCalendar();
	// Attached only after drawCalendar, which creates monthYear and calendar.
	monthYear.disableIf(new DisableDate());
	calendar.disableIf(new DisableDate());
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
	    // Data whose first token is not a number is the extra choice: it preselects that value in
	    // q1 and the calendar shows today.
	    if (!isDateFormat(value)) {
		setSimpleData("q1", value);
		setCurrentDate();
	    } else {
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


    /**
     * Get the component return data string to name this screen's selection
     */
    protected Object getGadgetReturnData () {
	// "DATE" is the radio value that stands for the calendar; any other value is returned as is.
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
	    // While nothing is chosen in q1 the calendar stays enabled.
	    if ((getSimpleData("q1") != null) &&
		!Clib.strEqual(getSimpleData("q1"), "DATE")) {
		return true;
	    } // if
	    return false;
	} // disable
    } // DisableDate

} // class DisplayCalendarWithExtraChoice
