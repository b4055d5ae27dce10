/*
 * Calendar display framed in a flat group box, whose month-year header is a BirthDateMonthYear
 * component built from the inherited month, year and calendar.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.builtin.component.BirthDateMonthYear;

public class DisplayBirthDateCalendar extends  DisplayCalendar {

    private BirthDateMonthYear monthYear;
    
    public DisplayBirthDateCalendar() {
        super();
    }
    
    protected void drawScreen() {
        // init runs before any drawing takes place.
        init();
        drawCalendar();
    }
    
    protected void drawMonthYear(GroupBoxUnit parent) {
        GroupBoxUnit gb = createGroupBoxInGroupBox(parent, null, GROUPBOX_STYLE_NONE);
        setAnchorGroupBox(gb, CENTER);
        addGroupBox(gb);
        // createCalendar is called before the component is built, and the component then receives
        // calendar along with month and year.
        createCalendar();

        monthYear = new BirthDateMonthYear(month, year, calendar);
        ComponentUnit component = createComponentInGroupBox(gb, monthYear);
        setAnchorComponent(component, CENTER);
        addComponent(component);
        newlineToGroupBox(parent);
    }


    protected void drawCalendar() {
        GroupBoxUnit box1 = createGroupBox("$<birth_date:c>", GROUPBOX_STYLE_FLAT);
        setAnchorGroupBox(box1, CENTER);
        addGroupBox(box1);
        drawMonthYear(box1);
        drawMonth(box1);
    }
}
