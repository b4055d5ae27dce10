/*
 * Abstract screen that collects a list of from-to ranges. Subclasses supply the message text and
 * the widgets for each end of a range. drawScreen stacks the message, a From/To row built from
 * those hooks, and a two-column table over list "lq". The return value joins every entry of that
 * list into a comma-separated string of start-end pairs.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.dataspace.DataList;

public abstract class DataRangesScreen extends BasicGadgetScreen {

    protected abstract String getMessageString();
    /**
     * Each hook adds its widgets into the shared range row, right after the matching From or To
     * label.
     */
    protected abstract void drawStartRangePanel(GroupBoxUnit parent);
    protected abstract void drawEndRangePanel(GroupBoxUnit parent);

    protected void drawScreen() {
        drawMessagePanel();
        newline();
        drawRangePanel();
        newline();
        drawSelectedListPanel();
    }

    protected void drawMessagePanel() {
        LabelFieldUnit label = createLabelField(getMessageString());
        setAnchorLabelField(label, LEFT);
        addLabelField(label);
    }

    protected void drawRangePanel() {
        GroupBoxUnit gb = createGroupBox(null, GROUPBOX_STYLE_NONE);
        setExpandableGroupBox(gb);
        addGroupBox(gb);
        LabelFieldUnit label = createLabelFieldInGroupBox(gb, "$<from:u>");
        setAnchorLabelField(label, RIGHT);
        addLabelField(label);
        drawStartRangePanel(gb);
        label = createLabelFieldInGroupBox(gb, "$<to>");
        setAnchorLabelField(label, RIGHT);
        addLabelField(label);
        drawEndRangePanel(gb);
    }

    /**
     * Columns q0 and q1 of each "lq" entry hold the range start and end that getGadgetReturnData
     * reads back.
     */
    protected void drawSelectedListPanel() {
        TableUnit table = createTable("lq", 10);
        sortTable(table, false);
        retainFocusTable(table, true);
        setExpandableTable(table);
        addColumnTable(table, "q0", "$<from:u>", 0, false);
        addColumnTable(table, "q1", "$<to:u>", 0, false);
        addTable(table);
    }

    protected Object getGadgetReturnData() {
        // Entries (1, 5) and (8, 9) give "1-5,8-9"; an empty list gives an empty string.
        StringBuffer returnString = new StringBuffer();
        for (int i = 0; i < getListSize("lq"); i++) {
            DataList data = getListEntry("lq", i);
            if (i > 0)
                returnString.append(",");
            returnString.append(getEntryData(data, "q0"));
            returnString.append("-");
            returnString.append(getEntryData(data, "q1"));
        }
        return (returnString.toString());
    }
}
