/*
 * Builds an entry-selection screen with a group box of four label-and-input rows bound to
 * datacodes q1 to q4, followed by a table "lq" whose four columns use those same datacodes. The
 * constructor's purpose string is spliced into the source of the first row's verify field. The
 * returned data is built from the "lq" table rows, collated with ":" and "*" separators against
 * SelectVEDEntries.entryCodes.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectContainStrings;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectVEDEntries;

public class DisplayVEDSelection extends BasicGadgetScreen
{
/**
 * Set once by the constructor and read only when drawEntryID builds the verify field.
 */
private String purpose = null;


public DisplayVEDSelection(String purpose)
{
this.purpose = purpose;
}


protected void drawScreen()
{
GroupBoxUnit gb = createGroupBox(null, GROUPBOX_STYLE_NONE);
setExpandableGroupBox(gb);
addGroupBox(gb);

// The four rows are added in this order, each ending with newlineToGroupBox, so they stack
// vertically; the table follows after newline.
drawEntryID( gb );
drawOccurrences( gb );
drawOperator( gb );
drawStringSelection( gb );
newline();
drawSelectedList();
}


protected void drawEntryID(GroupBoxUnit gb)
{
LabelFieldUnit lf = createLabelFieldInGroupBox(gb, "$<P389:3>");
setAnchorLabelField(lf, RIGHT); 
addLabelField(lf);

// A null purpose becomes the literal text "null" through string concatenation, giving
// "*ENID:null:0".
VerifyFieldUnit vf = createVerifyFieldInGroupBox(gb, "*ENID:" +purpose+ ":0", 10);
setDatacodeVerifyField(vf, "q1");
addVerifyField(vf);

newlineToGroupBox(gb);
}


protected void drawOccurrences(GroupBoxUnit gb)
{
LabelFieldUnit lf = createLabelFieldInGroupBox(gb, "$<P789:3>");
setAnchorLabelField(lf, RIGHT); 
addLabelField(lf);

// Options are label;value pairs separated by "|", and the initial "0" matches the value of the
// first pair.
RadioButtonUnit rb = createRadioButtonInGroupBox(gb, "$<any:u>;0|1;1|2;2|3;3|4;4|5;5", "0", true);
setDatacodeRadioButton(rb, "q2");
addRadioButton(rb);

newlineToGroupBox(gb);
}


protected void drawOperator(GroupBoxUnit gb)
{
LabelFieldUnit lf = createLabelFieldInGroupBox(gb, "$<D390:3u>");
setAnchorLabelField(lf, RIGHT); 
addLabelField(lf);

// Stores one of the codes "@", "=" or "~", with "@" preselected.
RadioButtonUnit rb = createRadioButtonInGroupBox(gb, "$<contains>;@|$<equals>;=|$<not_equals>;~", "@", true);
setDatacodeRadioButton(rb, "q3");
addRadioButton(rb);

newlineToGroupBox(gb);
}


protected void drawStringSelection(GroupBoxUnit gb)
{
LabelFieldUnit lf = createLabelFieldInGroupBox(gb, "$<P1037:3>");
setAnchorLabelField(lf, RIGHT); 
addLabelField(lf);

WriteFieldUnit wf = createWriteFieldInGroupBox(gb, 20, 100);
// The same 100 is passed both to the write field and to the SelectContainStrings gadget attached
// to it.
setGadgetWriteField(wf, new SelectContainStrings(100));
setDatacodeWriteField(wf, "q4");
addWriteField(wf);

newlineToGroupBox(gb);
}


protected void drawSelectedList()
{
TableUnit t = createTable( "lq", 10 );
setGridSizeTable(t, 2, 1);

// The column datacodes repeat q1 to q4, so table rows use the same keys as the input fields above.
addColumnTable(t, "q1", "$<P389>", 0, false);
addColumnTable(t, "q2", "$<P789>", 0, false);
addColumnTable(t, "q3", "$<D390:u>", 0, false);
addColumnTable(t, "q4", "$<search_string:u>", 0, false);

sortTable(t, false);
addTable( t );
}


protected Object getGadgetReturnData()
{
// The result comes from the rows in table "lq", not from whatever is currently typed into the
// input fields.
return collateEntry("lq", ":", "*", SelectVEDEntries.entryCodes);
}
}
