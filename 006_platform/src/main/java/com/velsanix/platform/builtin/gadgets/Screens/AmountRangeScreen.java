package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.subroutine.Clib;

/**
 * Class that draw and process a amount range selection screen.
 */

public class AmountRangeScreen extends NumberRangeScreen {
    /**
     * Class constructor.
     * @param size The size of fields.
     */
    public AmountRangeScreen(int size) {
        super(size);
    }

    /**
     * Draw data panel.
     * @param parent The parent group box.
     */
    protected void drawDataPanel(GroupBoxUnit parent) {
        GroupBoxUnit gb = createGroupBoxInGroupBox(parent, null, GROUPBOX_STYLE_NONE);
        setAnchorGroupBox(gb, CENTER);
        setGridSizeGroupBox(gb, 4, 1);
        addGroupBox(gb);

        drawLabels(gb);

        // Only the exact value "x-y" in q1 draws a second amount after the "and" label. Any other
        // value draws one amount.
        if (Clib.strEqual(getSimpleData("q1"), "x-y")) {
            drawEachNumber(gb, "q2", "q3");
            LabelFieldUnit label = createLabelFieldInGroupBox(gb, "$<and>");
            setAnchorLabelField(label, RIGHT);
            addLabelField(label);
            drawEachNumber(gb, "q4", "q5");
        }
        else
            drawEachNumber(gb, "q2", "q3");
    }

    /**
     * Draw a number.
     * @param parent The parent group box.
     * @param datacode1 The data code for integer part.
     * @param datacode_end The data code for decimal part.
     */
    protected void drawEachNumber(GroupBoxUnit parent, String datacode1,
                                  String datacode_end) {
        // The integer part's field is sized by dataSize from the constructor. The fraction field
        // in drawFraction uses its own fixed arguments.
        WriteFieldUnit field = createWriteFieldInGroupBox(parent, dataSize,
                dataSize);
        setGridSizeWriteField(field, 2, 1);
        setDatacodeWriteField(field, datacode1);
        addWriteField(field);

        LabelFieldUnit label = createLabelFieldInGroupBox(parent, ".");
        setAnchorLabelField(label, CENTER);
        addLabelField(label);
        drawFraction(parent, datacode_end);
    }

    /**
     * Draw fraction part.
     * @param parent The parent group box.
     * @param datacode The datacode of the field.
     */
    protected void drawFraction(GroupBoxUnit parent, String datacode) {
        WriteFieldUnit field = createWriteFieldInGroupBox(parent, 3, 2);
        setDatacodeWriteField(field, datacode);
        addWriteField(field);
    }

    /**
     * Return gadget return string.
     */
    protected Object getGadgetReturnData() {
        // Pads the fraction part to two digits before the string is built: "" becomes "00" and "5"
        // becomes "50". Longer values are left as they are.
        if (Clib.strLength(getSimpleData("q3")) < 1)
            setSimpleData("q3", "00");
        else if (Clib.strLength(getSimpleData("q3")) < 2)
            setSimpleData("q3", getSimpleData("q3") + "0");
        // q5 is padded in both modes, but only the "x-y" branch reads it.
        if (Clib.strLength(getSimpleData("q5")) < 1)
            setSimpleData("q5", "00");
        else if (Clib.strLength(getSimpleData("q5")) < 2)
            setSimpleData("q5", getSimpleData("q5") + "0");
        // For "x-y", with q2=12, q3=5, q4=20 and q5 empty, this returns "12.50-20.00". Otherwise
        // the q1 value itself leads, followed by q2.q3.
        if (Clib.strEqual(getSimpleData("q1"), "x-y"))
            return (getSimpleData("q2") + "."
                    + getSimpleData("q3") + "-"
                    + getSimpleData("q4") + "."
                    + getSimpleData("q5"));
        else
            return (getSimpleData("q1")
                    + getSimpleData("q2") + "."
                    + getSimpleData("q3"));
    }
}
