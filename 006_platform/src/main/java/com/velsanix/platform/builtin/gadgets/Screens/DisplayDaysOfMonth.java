package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.builtin.component.DaysOfMonth;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;

/**
 * The DisplayDaysOfMonth gadget screen displays a table to select multiple
 * days of month.
 */
public class DisplayDaysOfMonth extends BasicGadgetScreen {
    private DaysOfMonth table; // The table for selection
    private int[] days; // days selected
    
    /**
     * Create the DaysOfMonth gadget screen 
     * @param days The current selection of days
     */
    public DisplayDaysOfMonth (int[] days) {
	super();
	// The array becomes the starting selection of DaysOfMonth when the screen is drawn.
	this.days = days;
    } // DisplayDaysOfMonth
    
    /**
     * Draw the table to select multiple days of month
     */
    protected void drawScreen () {
	GroupBoxUnit group = createGroupBox(null, GROUPBOX_STYLE_NONE);
	setAnchorGroupBox(group, CENTER);
	addGroupBox(group);
	addLabelField(
	    createLabelFieldInGroupBox(group, "$<choose_day_of_month_to_run:u>"));

	newlineToGroupBox(group);
	
	// group now names the inner box: the label sits in the outer one, the table in the inner.
	group = createGroupBoxInGroupBox(group, null, GROUPBOX_STYLE_NONE);
	setAnchorGroupBox(group, CENTER);
	addGroupBox(group);

	table = new DaysOfMonth(days);
	addComponent(createComponentInGroupBox(group, table));
    } // drawScreen
    
    /**
     * Get the selection string data from this screen
     * @return The selected values string
     */
    protected Object getGadgetReturnData () {
	// Days are joined with commas, so {1, 15, 31} gives "1,15,31"; a null or empty selection gives
	// an empty string.
	StringBuffer buffer = new StringBuffer();
	int[] days = table.getSelectedDays();
	if (days != null) {
	    for (int i = 0; i < days.length; i++) {
		if (i > 0) {
		    buffer.append(",");
		} // if
		buffer.append(days[i]);
	    } // for
	} // if

	return (buffer.toString());
    } // getGadgetReturnData

} // class DisplayDaysOfMonth
