/*
 * Lets the user pick a comparison operator and enter either one value or two values for a range,
 * and returns them joined into one string. drawScreen places a row of five operator buttons above
 * a data panel. The panel's label and fields depend on the string stored under q1, which is
 * compared with the button captions. Entered values go to the q2 datacode and, for a range, also
 * to q3.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.subroutine.Clib;

/**
 * Screen for entering a number comparison or a number range.
 */
public class NumberRangeScreen extends BasicGadgetScreen {
    /**
     * Passed as both size arguments of every value field.
     */
    protected int dataSize;

    public NumberRangeScreen(int dataSize) {
	super();
	this.dataSize = dataSize;
    }

    protected void drawScreen() {
	GroupBoxUnit s = createGroupBox(null, GROUPBOX_STYLE_WELL);
	setGridSizeGroupBox(s, 5, 1);
	setExpandableGroupBox(s);
	addGroupBox(s);
	drawButtons(s);
	newlineToGroupBox(s);
	drawDataPanel(s);
    }

    protected void drawButtons(GroupBoxUnit gb) {
	GroupBoxUnit n = createGroupBoxInGroupBox(gb, null, GROUPBOX_STYLE_NONE);
	setAnchorGroupBox(n, CENTER);
	// Five cells, one for each operator button.
	setGridSizeGroupBox(n, 5, 1);
	addGroupBox(n);
	drawEqualToButton(n);
	drawLessThanButton(n);
	drawGreaterThanButton(n);
	drawNotEqualToButton(n);
	drawRangeButton(n);
    }

    protected void drawEqualToButton(GroupBoxUnit gb) {
	addButton(createButtonInGroupBox(gb, 2, "="));
    }

    protected void drawLessThanButton(GroupBoxUnit gb) {
	addButton(createButtonInGroupBox(gb, 3, "<"));
    }

    protected void drawGreaterThanButton(GroupBoxUnit gb) {
	addButton(createButtonInGroupBox(gb, 4, ">"));
    }

    protected void drawNotEqualToButton(GroupBoxUnit gb) {
	addButton(createButtonInGroupBox(gb, 1, "<>"));
    }

    protected void drawRangeButton(GroupBoxUnit gb) {
	addButton(createButtonInGroupBox(gb, 5, "x-y"));
    }

    /**
     * Chooses the caption from q1; when q1 matches none of the five strings, no label is drawn.
     */
    protected void drawLabels(GroupBoxUnit gb) {
	if(Clib.strEqual(getSimpleData("q1"), "="))  {
	    LabelFieldUnit label = createLabelFieldInGroupBox(gb, "$<P392>");
	    setGridSizeLabelField(label, 2, 1);
	    addLabelField(label);
	} else if (Clib.strEqual(getSimpleData("q1"), "<>")) {
	    LabelFieldUnit label = createLabelFieldInGroupBox(gb, "$<P675>");
	    setGridSizeLabelField(label, 2, 1);
	    addLabelField(label);
	} else if (Clib.strEqual(getSimpleData("q1"), "<")){
	    LabelFieldUnit label = createLabelFieldInGroupBox(gb, "$<less_than:u>");
	    setGridSizeLabelField(label, 2, 1);
       	    addLabelField(label);
	} else if (Clib.strEqual(getSimpleData("q1"), ">")){
	    LabelFieldUnit label = createLabelFieldInGroupBox(gb, "$<P477>");
	    setGridSizeLabelField(label, 2, 1);
       	    addLabelField(label);
	} else if (Clib.strEqual(getSimpleData("q1"), "x-y")) {
	    addLabelField(createLabelFieldInGroupBox(gb, "$<P92>"));
	}
    }

    protected void drawDataPanel(GroupBoxUnit gb) {
	GroupBoxUnit n = createGroupBoxInGroupBox(gb, null, GROUPBOX_STYLE_NONE);
	setAnchorGroupBox(n, CENTER);
	// Four cells: range mode uses a label, the q2 field, an "and" label and the q3 field; any
	// other mode uses a two-cell label and a two-cell q2 field.
	setGridSizeGroupBox(n, 4, 1);
	addGroupBox(n);
	drawLabels(n);
	if(Clib.strEqual(getSimpleData("q1"), "x-y")) {
	    WriteFieldUnit wf = createWriteFieldInGroupBox(n, dataSize, dataSize);
	    setDatacodeWriteField(wf, "q2");
	    addWriteField(wf);
	    LabelFieldUnit label = createLabelFieldInGroupBox(n, "$<and>");
	    setAnchorLabelField(label, RIGHT);
	    addLabelField(label);
	    wf = createWriteFieldInGroupBox(n, dataSize, dataSize);
	    setDatacodeWriteField(wf, "q3");
	    addWriteField(wf);
	} else  {
	    WriteFieldUnit wf = createWriteFieldInGroupBox(n, dataSize, dataSize);
	    setGridSizeWriteField(wf, 2, 1);
	    setDatacodeWriteField(wf, "q2");
	    addWriteField(wf);
	}
   }

    /**
     * E.g. q1 ">" and q2 "7" give ">7"; in range mode q2 "5" and q3 "10" give "5-10", and q1 is
     * left out.
     */
    protected Object getGadgetReturnData() {
	if(Clib.strEqual(getSimpleData("q1"), "x-y")) 
	    return getSimpleData("q2")+"-"+getSimpleData("q3");
	else
	    return getSimpleData("q1")+getSimpleData("q2");
    }
}
