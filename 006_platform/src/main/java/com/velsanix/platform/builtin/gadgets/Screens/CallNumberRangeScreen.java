/*
 * Number range screen with 20-character fields and no not-equal button, whose fields are single
 * free-text values instead of integer and fraction parts. Mode "x-y" in q1 shows two fields joined
 * by an "and" label; any other mode shows one double-width field.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.subroutine.Clib;

public class CallNumberRangeScreen extends NumberRangeScreen {

    public CallNumberRangeScreen() {
        super(20);
    }

    /**
     * The empty override leaves the not-equal button out.
     */
    protected void drawNotEqualToButton(GroupBoxUnit parent) {
    }

    protected void drawDataPanel(GroupBoxUnit parent) {
        GroupBoxUnit gb = createGroupBoxInGroupBox(parent, null, GROUPBOX_STYLE_NONE);
        setAnchorGroupBox(gb, CENTER);
        setGridSizeGroupBox(gb, 4, 1);
        addGroupBox(gb);

        drawLabels(gb);

            if (Clib.strEqual(getSimpleData("q1"), "x-y")) {
                WriteFieldUnit q2 = createWriteFieldInGroupBox(gb, dataSize, 40);
                setDatacodeWriteField(q2, "q2");
                addWriteField(q2);

                LabelFieldUnit label = createLabelFieldInGroupBox(gb, "$<and>");
                setAnchorLabelField(label, RIGHT);
                addLabelField(label);

                WriteFieldUnit q3 = createWriteFieldInGroupBox(gb, dataSize, 40);
                setDatacodeWriteField(q3, "q3");
                addWriteField(q3);
            }
            else {
                WriteFieldUnit q2 = createWriteFieldInGroupBox(gb, dataSize, 40);
                setGridSizeWriteField(q2, 2, 1);
                setDatacodeWriteField(q2, "q2");
                addWriteField(q2);
            }
    }

    /**
     * For "x-y" with q2 "A1" and q3 "B9" this returns ">A1<B9"; otherwise the q1 mode string is
     * prefixed to q2, so "=" and "A1" give "=A1".
     */
    protected Object getGadgetReturnData() {
        if (Clib.strEqual(getSimpleData("q1"), "x-y"))
            return (">" + getSimpleData("q2") + "<" + getSimpleData("q3"));
        else
            return (getSimpleData("q1") + getSimpleData("q2"));
    }
}
