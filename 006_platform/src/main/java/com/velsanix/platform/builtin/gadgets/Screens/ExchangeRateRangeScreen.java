/*
 * Reuses the amount range screen with a different fraction input and returns an exchange rate, or
 * a rate range, whose fractional parts are padded to three digits.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.subroutine.Clib;

public class ExchangeRateRangeScreen extends AmountRangeScreen
{

public ExchangeRateRangeScreen(int precision)
{
super(precision);
}

/**
 * Replaces the parent's fraction field with a write field created with sizes 4 and 3 under the
 * given datacode.
 */
protected void drawFraction(GroupBoxUnit gb, String suffix)
{
WriteFieldUnit wf = createWriteFieldInGroupBox(gb, 4, 3);
setDatacodeWriteField(wf, suffix);
addWriteField(wf);
}

/**
 * Left-pads q3 and q5 in the screen data itself: "" becomes "000", "7" becomes "007", "42" becomes
 * "042", and three or more characters stay unchanged. Both are padded even when only a single
 * value is returned.
 */
protected Object getGadgetReturnData()
{

// pad the fraction parts to three digits

if(Clib.strLength(getSimpleData("q3")) < 1)
{
  setSimpleData("q3", "000");
}
else if(Clib.strLength(getSimpleData("q3")) < 2)
{
  setSimpleData("q3", "00" +getSimpleData("q3"));
}
else if(Clib.strLength(getSimpleData("q3")) < 3)
{
  setSimpleData("q3", "0" +getSimpleData("q3"));
}

if(Clib.strLength(getSimpleData("q5")) < 1)
{
  setSimpleData("q5", "000");
}
else if(Clib.strLength(getSimpleData("q5")) < 2)
{
  setSimpleData("q5", "00" +getSimpleData("q5"));
}
else if(Clib.strLength(getSimpleData("q5")) < 3)
{
  setSimpleData("q5", "0" +getSimpleData("q5"));
}


// "x-y" in q1 selects a range, e.g. q2 "1", q3 "050", q4 "2" and q5 "100" give "1.050-2.100";
// otherwise q1 is prefixed as-is to the single value q2.q3.
if(Clib.strEqual(getSimpleData("q1"), "x-y"))
{
return getSimpleData("q2") +"." +getSimpleData("q3") + 
        "-" +getSimpleData("q4") +"." +getSimpleData("q5");
}

return getSimpleData("q1") + getSimpleData("q2") +"." +getSimpleData("q3");
}

}
