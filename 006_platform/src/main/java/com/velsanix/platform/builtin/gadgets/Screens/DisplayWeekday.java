/*
 * Shows seven weekday checkboxes, Sunday through Saturday, pre-ticked from a boolean array, and
 * returns the ticked days as a comma-joined string. drawScreen must run before
 * getGadgetReturnData, because drawScreen stores each checkbox in the fields that the return step
 * reads.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.builtin.gadgets.Wizards.Weekday;

public class DisplayWeekday extends BasicGadgetScreen
{
private CheckBoxUnit sun = null;
private CheckBoxUnit mon = null;
private CheckBoxUnit tue = null;
private CheckBoxUnit wed = null;
private CheckBoxUnit thu = null;
private CheckBoxUnit fri = null;
private CheckBoxUnit sat = null;

private static String SUN = "$<sunday:u>";
private static String MON = "$<monday:u>";
private static String TUE = "$<tuesday:u>";
private static String WED = "$<wednesday:u>";
private static String THU = "$<thursday:u>";
private static String FRI = "$<friday:u>";
private static String SAT = "$<saturday:u>";
/**
 * Indexed 0 for Sunday through 6 for Saturday; an array shorter than seven makes drawScreen throw
 * ArrayIndexOutOfBoundsException.
 */
private boolean [] weekdays = null;

public DisplayWeekday(boolean [] weekdays)
{
this.weekdays = weekdays;
}


private CheckBoxUnit createWeekday(GroupBoxUnit gb, String title, int dayIndex)
{
// Each box starts at "N" and switches to "Y" only when its day is set in the array.
CheckBoxUnit cb = createCheckBoxInGroupBox(gb, "N");
setLabelCheckBox(cb, title);
if(weekdays[dayIndex])
{
setValueCheckBox(cb, "Y");
}
addCheckBox(cb);

return cb;
}


protected void drawScreen()
{
GroupBoxUnit gb = createGroupBox(null, GROUPBOX_STYLE_NONE);
setAnchorGroupBox(gb, CENTER);
addGroupBox(gb);

sun = createWeekday(gb, SUN, 0);
mon = createWeekday(gb, MON, 1);
tue = createWeekday(gb, TUE, 2);
wed = createWeekday(gb, WED, 3);
// Splits the days into a row of four followed by a row of three.
newlineToGroupBox(gb);
thu = createWeekday(gb, THU, 4);
fri = createWeekday(gb, FRI, 5);
sat = createWeekday(gb, SAT, 6);
}


/**
 * Appends dayName only for a ticked box, and puts a comma before it unless the buffer is still
 * empty, so no leading or trailing comma appears.
 */
private void addWeekday(CheckBoxUnit cb, String dayName, StringBuffer buf)
{
if(isSelectedCheckBox(cb))
{
if(buf.length() > 0)
{
buf.append(",");
}

buf.append(dayName);
}
}


protected Object getGadgetReturnData()
{
// Example: with Monday and Friday ticked the result is Weekday.MONDAY + "," + Weekday.FRIDAY; with
// none ticked it is the empty string. Days always come out in Sunday-to-Saturday order.
StringBuffer buf = new StringBuffer();

addWeekday(sun, Weekday.SUNDAY, buf);
addWeekday(mon, Weekday.MONDAY, buf);
addWeekday(tue, Weekday.TUESDAY, buf);
addWeekday(wed, Weekday.WEDNESDAY, buf);
addWeekday(thu, Weekday.THURSDAY, buf);
addWeekday(fri, Weekday.FRIDAY, buf);
addWeekday(sat, Weekday.SATURDAY, buf);

return buf.toString();
}
}
