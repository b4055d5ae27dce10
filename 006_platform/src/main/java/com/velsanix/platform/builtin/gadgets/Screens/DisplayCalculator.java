/*
 * Draws a keypad calculator: a display field starting at "0" above a grid of digit image buttons,
 * operator buttons and clear buttons. Each button id matches a key number that calculate switches
 * on. Digits 0 to 9 use ids 0 to 9, the operators use 10 to 15, and C and CE use 16 and 17.
 * calculate edits the display text directly, and the gadget's return value is always "0".
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.subroutine.Ulib;

import java.util.Stack;

/**
 *class that draws gui layout for calculator
 */
public class DisplayCalculator extends BasicGadgetScreen {

    /**
     * Display field assigned in drawScreen; calculate reads and writes it, so drawScreen must run
     * before calculate.
     */
    private WriteFieldUnit field;
    
    private Stack calStack = new Stack();
    /**
     * Button labels; CLEAR_ENTRY_LABEL also labels the unadded size reference.
     */
    public static final String SIGN_LABEL = "+/-";
    public static final String DIVIDE_LABEL = "/";
    public static final String MULTIPLY_LABEL = "*";
    public static final String SUBTRACT_LABEL = "-";
    public static final String DECIMAL_POINT_LABEL = ".";
    public static final String PLUS_LABEL = "+";
    public static final String CLEAR_LABEL = "C";
    public static final String CLEAR_ENTRY_LABEL = "CE";

    protected void drawScreen() {
        GroupBoxUnit parent = createGroupBox(null, GROUPBOX_STYLE_NONE);
        setAnchorGroupBox(parent, CENTER);
        addGroupBox(parent);
        field = createWriteFieldInGroupBox(parent, 15, 40);
        setAnchorWriteField(field, CENTER);
        // Starting at "0" lets the first digit replace it: atoi of "0" times 10 plus key 5 gives
        // "5".
        setValueWriteField(field, "0");
        addWriteField(field);
        newline();
        drawButtons();
    }

    private void drawButtons() {
        // Rows fill left to right, and each newlineToGroupBox starts the next row: 7 8 9 /, then 4
        // 5 6 *, then 1 2 3 -, then 0 +/- . +, then C and CE.
        GroupBoxUnit buttonBox = createGroupBox(null, GROUPBOX_STYLE_NONE);
        setAnchorGroupBox(buttonBox, CENTER);
        addGroupBox(buttonBox);

        // Never added; only serves as the size reference for the other buttons.
        ButtonUnit sizeButton = createButtonInGroupBox(buttonBox, 17, CLEAR_ENTRY_LABEL);
        ButtonUnit button;

        // Digit buttons use images named after their digit and copy the size of the unadded
        // reference button.
        ImageButtonUnit button7 = createImageButtonInGroupBox(buttonBox, 7, "Images/Circle_7.gif");
        button7.setSizeSameAs(sizeButton);
        setAnchorImageButton(button7, CENTER);
        addImageButton(button7);

        ImageButtonUnit button8 = createImageButtonInGroupBox(buttonBox, 8, "Images/Circle_8.gif");
        button8.setSizeSameAs(sizeButton);
        setAnchorImageButton(button8, CENTER);
        addImageButton(button8);

        ImageButtonUnit button9 = createImageButtonInGroupBox(buttonBox, 9, "Images/Circle_9.gif");
        button9.setSizeSameAs(sizeButton);
        setAnchorImageButton(button9, CENTER);
        addImageButton(button9);

        button = createButtonInGroupBox(buttonBox, 11, DIVIDE_LABEL);
        button.setSizeSameAs(sizeButton);
        setAnchorButton(button, CENTER);
        addButton(button);

        newlineToGroupBox(buttonBox);

        ImageButtonUnit button4 = createImageButtonInGroupBox(buttonBox, 4, "Images/Circle_4.gif");
        button4.setSizeSameAs(sizeButton);
        setAnchorImageButton(button4, CENTER);
        addImageButton(button4);

        ImageButtonUnit button5 = createImageButtonInGroupBox(buttonBox, 5, "Images/Circle_5.gif");
        button5.setSizeSameAs(sizeButton);
        setAnchorImageButton(button5, CENTER);
        addImageButton(button5);

        ImageButtonUnit button6 = createImageButtonInGroupBox(buttonBox, 6, "Images/Circle_6.gif");
        button6.setSizeSameAs(sizeButton);
        setAnchorImageButton(button6, CENTER);
        addImageButton(button6);

        button = createButtonInGroupBox(buttonBox, 12, MULTIPLY_LABEL);
        button.setSizeSameAs(sizeButton);
        setAnchorButton(button, CENTER);
        addButton(button);

        newlineToGroupBox(buttonBox);

        ImageButtonUnit button1 = createImageButtonInGroupBox(buttonBox, 1, "Images/Circle_1.gif");
        button1.setSizeSameAs(sizeButton);
        setAnchorImageButton(button1, CENTER);
        addImageButton(button1);

        ImageButtonUnit button2 = createImageButtonInGroupBox(buttonBox, 2, "Images/Circle_2.gif");
        button2.setSizeSameAs(sizeButton);
        setAnchorImageButton(button2, CENTER);
        addImageButton(button2);

        ImageButtonUnit button3 = createImageButtonInGroupBox(buttonBox, 3, "Images/Circle_3.gif");
        button3.setSizeSameAs(sizeButton);
        setAnchorImageButton(button3, CENTER);
        addImageButton(button3);

        button = createButtonInGroupBox(buttonBox, 13, SUBTRACT_LABEL);
        button.setSizeSameAs(sizeButton);
        setAnchorButton(button, CENTER);
        addButton(button);

        newlineToGroupBox(buttonBox);

        ImageButtonUnit button0 = createImageButtonInGroupBox(buttonBox, 0, "Images/Circle_0.gif");
        button0.setSizeSameAs(sizeButton);
        setAnchorImageButton(button0, CENTER);
        addImageButton(button0);

        button = createButtonInGroupBox(buttonBox, 10, SIGN_LABEL);
        setAnchorButton(button, CENTER);
        addButton(button);

        button = createButtonInGroupBox(buttonBox, 14, DECIMAL_POINT_LABEL);
        button.setSizeSameAs(sizeButton);
        setAnchorButton(button, CENTER);
        addButton(button);

        button = createButtonInGroupBox(buttonBox, 15, PLUS_LABEL);
        button.setSizeSameAs(sizeButton);
        setAnchorButton(button, CENTER);
        addButton(button);

        newlineToGroupBox(buttonBox);

        button = createButtonInGroupBox(buttonBox, 16, CLEAR_LABEL);
        button.setSizeSameAs(sizeButton);
        // C is placed by an explicit grid position (2, -1) instead of at the start of its row.
        setGridPositionButton(button, 2, -1);
        setAnchorButton(button, CENTER);
        addButton(button);

        // This second id-17 button is the one actually added; the earlier one only sets sizes.
        button = createButtonInGroupBox(buttonBox, 17, CLEAR_ENTRY_LABEL);
        button.setSizeSameAs(sizeButton);
        setAnchorButton(button, CENTER);
        addButton(button);

        newlineToGroupBox(buttonBox);

    }

    /**
     * The value does not depend on the display text.
     */
    protected Object getGadgetReturnData() {            
        return "0";
    }

    /**
     * Ids 16 and 17 reset the display to "0" and digits append; any other id matches no case and
     * leaves the display as it is.
     */
    public void calculate(int key) {
        switch (key) {
        case 16:
        case 17:
            setValueWriteField(field, "0");
            break;
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
            // Appends the digit in int arithmetic: "12" and key 3 give 123. A digit that would
            // take the value past 2147483647 is ignored.
            long next = (long) Ulib.atoi(getValueWriteField(field)) * 10 + key;
            // Computing in long first means "214748364" with key 8 gives 2147483648, which is
            // caught here instead of wrapping to a negative int.
            if (next > Integer.MAX_VALUE) {
                break;
            }
            int value = (int) next;
            // itoa turns the value back into text, so leading zeros never build up: "0" with key 0
            // stays "0".
            setValueWriteField(field, Ulib.itoa(value));
            break;
        }
    }
}
