package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

/**
 * The DisplayContainString allows users to select one or more values from a
 * predefined string or also allow the user to enter string value.  Options
 * are given between contains and does not contain.
 */
public class DisplayContainString extends DisplayStringSelection {

    private static final String CONTAIN = "CONTAIN";
    private static final String NOT_CONTAIN = "NOT_CONTAIN";
    /**
     * Each choice is a label and a value split by ';', choices split by '|'; the values must match
     * CONTAIN and NOT_CONTAIN.
     */
    private static final String OPERATOR_STRING = "$<contains:u>;CONTAIN" +
    							  "|$<not_contains:u>;NOT_CONTAIN";
    
    protected RadioButtonUnit operator = null;

    /**
     * The Display string selection gadget screen
     * @param type The data type for this string selection
     */
     public DisplayContainString (int type) {
	super(type);
    } // DisplayContainString
    
    /**
     * Draw the match and list for this gadget screen
     */
    protected void drawScreen () {
	// initializeList sets the value of operator, so the button has to exist before that runs.
	drawOperatorSelection();
	super.drawScreen();
    } // drawScreen

    private void drawOperatorSelection () {
	GroupBoxUnit group = null;
	group = createGroupBox(null, GROUPBOX_STYLE_NONE);
	setGridSizeGroupBox(group, 3, 1);
	setExpandableGroupBox(group);

	addGroupBox(group);
	operator =
	    createRadioButtonInGroupBox(group, OPERATOR_STRING, CONTAIN, true);
	setDatacodeRadioButton(operator, "q1");
	setTransparentRadioButton(operator);
	addRadioButton(operator);
	newline();
    } // drawOperatorSelection

    /** 
     * Initialize the string list of the list component from the gadget
     * data.  A leading '~' selects the not-contains operator.
     */
    protected void initializeList () {
	if (isGadgetDataPresent()) {
	    String parseData = getGadgetData();
	    // The '~' is stripped before splitting, so it never reaches the list; the rest yields one
	    // value per DELIMITER token.
	    if (Clib.charAt(parseData, 0) == '~') {
		parseData = Clib.substring(parseData, 1, -1);
		setValueRadioButton(operator, NOT_CONTAIN);
	    } // if
	    ScanToken token = new ScanToken(parseData, DELIMITER);
	    String value;
	    while (token.more()) {
		value = token.getString();
		listSelected.addValue(value);
	    } // while
	} // if
    } // initializeList

    /**
     * Get the component return data string to name this screen's selection
     */
    protected Object getGadgetReturnData () {
	// Anything but CONTAIN gets the '~' prefix, the same marker initializeList reads back.
	if (Clib.strEqual(getSimpleData("q1"), CONTAIN)) {
	    return (super.getGadgetReturnData());
	} // if
	else {
	    return ("~" + super.getGadgetReturnData());
	} // else
    } // getGadgetReturnData

} // class DisplayContainString
