/*
 * Builds a date-condition picker: six buttons in two rows of three, then a panel whose label and
 * calendar fields depend on datacode qA. qA is compared against the same six strings used as
 * button captions. The matched mode decides whether zero, one (qB) or two (qB and qC) calendar
 * inputs appear. getGadgetReturnData encodes the mode and dates into one string, reading qA on its
 * own, so it agrees with drawDataPanel only while both test the same strings.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.builtin.gadgets.Wizards.Calendar;
import com.velsanix.platform.subroutine.Clib;

public class FixedDateRangeScreen extends BasicGadgetScreen
{

protected void drawScreen()
{
GroupBoxUnit gb0 = createGroupBox(null, GROUPBOX_STYLE_FLAT);
setExpandableGroupBox(gb0);

addGroupBox(gb0);

// Buttons go before the data panel inside the same flat outer box, with a newline so the panel
// sits below them.
drawButtons(gb0);
newlineToGroupBox(gb0);

drawDataPanel(gb0);
}


protected void drawButtons(GroupBoxUnit parent)
{
GroupBoxUnit gb1 = createGroupBoxInGroupBox(parent, null, GROUPBOX_STYLE_NONE);
setAnchorGroupBox(gb1, CENTER);
addGroupBox(gb1); 

// Button ids 1 to 6 carry the captions that drawDataPanel and getGadgetReturnData later compare qA
// against.
ButtonUnit bu = createButtonInGroupBox(gb1,1,"$<on:u>");
setExpandableButton(bu);
addButton(bu);

bu = createButtonInGroupBox(gb1,2,"$<P88:u>");
setExpandableButton(bu);
addButton(bu);

bu = createButtonInGroupBox(gb1,3,"$<P37:u>");
setExpandableButton(bu);
addButton(bu);

newlineToGroupBox(gb1);


bu = createButtonInGroupBox(gb1,4,"$<P946>");
setExpandableButton(bu);
addButton(bu);

bu = createButtonInGroupBox(gb1,5,"$<P672>");
setExpandableButton(bu);
addButton(bu);

bu = createButtonInGroupBox(gb1,6,"$<any:u>");
setExpandableButton(bu);
addButton(bu);
}


protected void drawDataPanel(GroupBoxUnit parent)
{
GroupBoxUnit gb1 = createGroupBoxInGroupBox(parent, null, GROUPBOX_STYLE_NONE);
setAnchorGroupBox(gb1, CENTER);
// The label and data sections each test qA in turn; when qA matches none of the six captions, no
// label is added, but the final else still draws the qB calendar.
addGroupBox(gb1); 

// label panel

if(Clib.strEqual(getSimpleData("qA"), "$<P946>"))
{
addLabelField(createLabelFieldInGroupBox( gb1, "$<P1191>" ));
}
else if(Clib.strEqual(getSimpleData("qA"), "$<on:u>"))
{
LabelFieldUnit lf = createLabelFieldInGroupBox( gb1, "$<P1190>" );
// The three single-date modes use a right-anchored 2x1 label, while the two no-date modes use a
// centred 4x1 label.
setGridSizeLabelField(lf, 2, 1);
setAnchorLabelField(lf, RIGHT); 
addLabelField(lf);
}
else if(Clib.strEqual(getSimpleData("qA"), "$<P88:u>"))
{
LabelFieldUnit lf = createLabelFieldInGroupBox( gb1, "$<P1189>" );
setGridSizeLabelField(lf, 2, 1);
setAnchorLabelField(lf, RIGHT); 
addLabelField(lf);
}
else if(Clib.strEqual(getSimpleData("qA"), "$<P37:u>"))
{
LabelFieldUnit lf = createLabelFieldInGroupBox( gb1, "$<P1188>" );
setGridSizeLabelField(lf, 2, 1);
setAnchorLabelField(lf, RIGHT); 
addLabelField(lf);
}
else if(Clib.strEqual(getSimpleData("qA"), "$<P672>"))
{
LabelFieldUnit lf = createLabelFieldInGroupBox( gb1, "$<P1193>" );
setAnchorLabelField(lf, CENTER); 
setGridSizeLabelField(lf, 4, 1);
addLabelField(lf);
}
else if(Clib.strEqual(getSimpleData("qA"), "$<any:u>"))
{
LabelFieldUnit lf = createLabelFieldInGroupBox( gb1, "$<P1183>" );
setAnchorLabelField(lf, CENTER); 
setGridSizeLabelField(lf, 4, 1);
addLabelField(lf);
}



// data panel
if(Clib.strEqual(getSimpleData("qA"), "$<P946>"))
{
  // Range mode draws the qB calendar, then a centred label, then the qC calendar.
  drawCalendarField(gb1, "qB");

  LabelFieldUnit lf = createLabelFieldInGroupBox( gb1, "$<P1131>" );
  setAnchorLabelField(lf, CENTER); 
  addLabelField(lf);

  drawCalendarField(gb1, "qC");
}
else if(Clib.strEqual(getSimpleData("qA"), "$<P672>") || Clib.strEqual(getSimpleData("qA"), "$<any:u>"))
{
  // no date field for these choices
}
else
{
  // Reached by the second, third and fourth captions and by any unmatched qA, so exactly one
  // calendar bound to qB is drawn.
  drawCalendarField(gb1, "qB");
}
}


protected void drawCalendarField(GroupBoxUnit parent, String datacode)
{

// Each date input is a write field created with sizes 10 and 10 and a Calendar gadget attached;
// the datacode passed in decides whether it fills qB or qC.
WriteFieldUnit wf = createWriteFieldInGroupBox(parent, 10,10);
setGadgetWriteField(wf, new Calendar());
setDatacodeWriteField(wf, datacode);
addWriteField(wf);
}


protected Object getGadgetReturnData()
{
// With qB "d1" and qC "d2", the range caption gives "d1-d2", the next three captions give "=d1",
// "<d1" and ">d1", and the last two give the keywords "NEVER" and "ANY".
if(Clib.strEqual(getSimpleData("qA"), "$<P946>"))
{
return getSimpleData("qB") +"-" +getSimpleData("qC");
}
else if(Clib.strEqual(getSimpleData("qA"), "$<on:u>"))
{
return "=" +getSimpleData("qB");
}
else if(Clib.strEqual(getSimpleData("qA"), "$<P88:u>"))
{
return "<" +getSimpleData("qB");
}
else if(Clib.strEqual(getSimpleData("qA"), "$<P37:u>"))
{
return ">" +getSimpleData("qB");
}
else if(Clib.strEqual(getSimpleData("qA"), "$<P672>"))
{
return "NEVER";
}
else if(Clib.strEqual(getSimpleData("qA"), "$<any:u>"))
{
return "ANY";
}


// An unset or unrecognised qA yields null rather than a string.
return null;
}

}
