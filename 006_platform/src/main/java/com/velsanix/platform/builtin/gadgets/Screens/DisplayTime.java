/*
 * Shows a time panel set to an hour and minute taken either from the gadget data or, when there is
 * none, from the current clock, and returns what the panel fetches. init must run before drawTime,
 * because the panel is built from the hour and minute fields.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.builtin.component.VelsanixTime;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.ScanToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DisplayTime extends BasicGadgetScreen {
    /**
     * Both fields default to 0, and that value stays whenever parsing or the clock supplies
     * nothing.
     */
    private int hour = 0;
    private int minute = 0;
    private VelsanixTime timePanel;


    protected void drawScreen()
    {
        init();
        drawTime();
    }

    protected void init()
    {
        if (isGadgetDataPresent())
            parseSpecificTime(getGadgetData());
        else
            setCurrentTime();
    }

    /**
     * Reads up to two colon-separated integers. In an Arabian date config the first is the minute
     * and the second the hour; otherwise the order is reversed. For example, 9:30 normally gives
     * hour 9 and minute 30, but in that config it gives minute 9 and hour 30. A missing token
     * leaves its field unchanged.
     */
    protected void parseSpecificTime(String hourAndMin)
    {
        ScanToken tokens = new ScanToken(hourAndMin,":");
        Integer t1, t2;
        t1 = tokens.getInteger();

        if (t1 != null) {

            if (ConfigLib.isConfigArabianDate()) {
                minute = t1;
                t2 = tokens.getInteger();
                if (t2 != null)
                    hour = t2;
            }

            else {
                hour = t1;
                t2 = tokens.getInteger();
                if (t2 != null)
                    minute = t2;
            }
        }
    }
    protected void setCurrentTime()
    {
        if (!ConfigLib.isConfigArabianDate()) {
            // Create with current time, except in an Arabian config.
            GregorianCalendar now = new GregorianCalendar();
            hour = now.get(Calendar.HOUR_OF_DAY);
            minute = now.get(Calendar.MINUTE);
        }
    }

    protected void drawTime()
    {
        GroupBoxUnit gBox = createGroupBox("$<time:u>",GROUPBOX_STYLE_FLAT);
        setExpandableGroupBox(gBox);
        addGroupBox(gBox);

        // Built from the current hour and minute, which is why init must have already run.
        timePanel = new VelsanixTime(hour,minute);
        addComponent (createComponentInGroupBox (gBox, timePanel));
    }

    protected Object getGadgetReturnData()
    {
        return timePanel.fetch();
    }
}
