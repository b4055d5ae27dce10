package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.builtin.gadgets.Wizards.Calendar;

/**
 * The DisplayClosedDates gadget screen lets the user enter start and end
 * dates of closed periods and collects them in a table.
 */
public class DisplayClosedDates extends BasicGadgetScreen {
    
    protected void drawScreen () {
	GroupBoxUnit group = createGroupBox(null, GROUPBOX_STYLE_NONE);
	setExpandableGroupBox(group);
	addGroupBox(group);

	addLabelField(createLabelFieldInGroupBox(group, "$<closed_from>"));
	WriteFieldUnit writeField = createWriteFieldInGroupBox(group, 10, 10);
	// This is the wizard Calendar gadget, opened from the write field.
	setGadgetWriteField(writeField, new Calendar());
	setDatacodeWriteField(writeField, "q0");
	addWriteField(writeField);
	
	addLabelField(createLabelFieldInGroupBox(group, "$<P1131>"));
	writeField = createWriteFieldInGroupBox(group, 10, 10);
	setGadgetWriteField(writeField, new Calendar());
	setDatacodeWriteField(writeField, "q1");
	addWriteField(writeField);

	newline();
	
	group = createGroupBox("$<dates_selected:u>", GROUPBOX_STYLE_FLAT);
	setExpandableGroupBox(group);
	addGroupBox(group);

	TableUnit table = createTableInGroupBox(group, "lq", 10);
	// The columns reuse datacodes q0 and q1 of the two write fields, so each row pairs a start and
	// an end date.
	addColumnTable(table, "q0", "$<start_dates>", 5, false);
	addColumnTable(table, "q1", "$<end_dates>", 5, false);
	setAnchorTable(table, CENTER);

	addTable(table);
    } // drawScreen
    
    /**
     * Get the component return data string to name this screen's selection
     */
    protected Object getGadgetReturnData () {
	// Rows of table lq are collated with "," and "-" in q0, q1 order, start date before end date.
	return (collateEntry("lq", ",", "-", new String[] { "q0", "q1" }));
    } // getGadgetReturnData

} // class DisplayClosedDates
