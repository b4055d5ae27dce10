/*
 * Fixed date range screen whose calendar fields are ten-character write fields that carry a
 * BirthDateCalendar gadget and are bound to the data code passed in.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.Wizards.BirthDateCalendar;

public class BirthdayFixedDateRangeScreen extends FixedDateRangeScreen {

    public BirthdayFixedDateRangeScreen() {
		super();
	}

	protected void drawCalendarField(GroupBoxUnit parent, String code) {
        WriteFieldUnit field = createWriteFieldInGroupBox(parent, 10, 10);
        // Each field gets its own new gadget instance.
        setGadgetWriteField(field, new BirthDateCalendar());
        setDatacodeWriteField(field, code);
        addWriteField(field);
    }
}
