/*
 * Shows the inherited number screen with one extra radio choice above it, stored under data code
 * q1. When q1 holds NUMBER, the number field, its label and the up and down buttons stay enabled
 * and the parent's value is returned. Any other choice disables them and returns the choice value
 * instead.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.subroutine.Clib;

public class DisplayNumberWithExtraChoice extends DisplayNumber {

    private String choice;
    private RadioButtonUnit radioChoice;
    private String[] choiceValues;

    public DisplayNumberWithExtraChoice(int iNum, int iMin, int iMax, String choice) {
        super(iNum,iMin,iMax);
        this.choice = choice;
    }
    
    
    protected void drawScreen()
    {

        // One comparator instance is shared by all four number controls, so they are enabled and
        // disabled together.
        DisableNumber dis = new DisableNumber();
        drawChoice();
        newline();
        drawLabelPanel();
        drawButtonPanel();
        setDisableIfWriteField(field,dis);
        setDisableIfLabelField(label,dis);
        setDisableIfImageButton(up,dis);
        setDisableIfImageButton(down,dis);
    }

    protected void drawChoice() {
        GroupBoxUnit groupBox = createGroupBox(null, GROUPBOX_STYLE_NONE);
        setAnchorGroupBox(groupBox,CENTER);
        addGroupBox(groupBox);
        radioChoice = createRadioButtonInGroupBox(groupBox,choice,"NUMBER",true);
        setDatacodeRadioButton(radioChoice,"q1");
        setTransparentRadioButton(radioChoice);
        setAnchorRadioButton(radioChoice,CENTER);
        addRadioButton(radioChoice);

    }

    protected Object getGadgetReturnData() {
        // For example, if q1 is NUMBER the result is whatever DisplayNumber returns; if q1 is
        // another choice value, the result is that string.
        if (Clib.strEqual(getSimpleData("q1"), "NUMBER")) {
            return super.getGadgetReturnData();
        }
        else {
            return getSimpleData("q1");
        }
    }



    class DisableNumber implements DisableComparator
    {

        public boolean disable()
        {
            // A null q1, before any choice is stored, keeps the number controls enabled.
            return (getSimpleData("q1") != null
                    && !Clib.strEqual(getSimpleData("q1"), "NUMBER"));
        }
    }

}
