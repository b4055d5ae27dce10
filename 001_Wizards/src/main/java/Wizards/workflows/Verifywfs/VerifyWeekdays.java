/*
 * Numbered list for the WEEKDAYS policy. After the parent initializes, it sets Wu to N and Wz to
 * POLDESC. Its display text is "ud", or "uc" when ud is empty, followed by ";".
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class VerifyWeekdays extends PolicyByNumber {
	public VerifyWeekdays()
		{
			super("WEEKDAYS",null);
		}

	protected void initialize()
		{
			super.initialize();
			// Both values are set after super.initialize(), so they are in place once
			// initialization finishes.
			setSimpleData("Wu","N");
			setSimpleData("Wz","POLDESC");
		}
		
	protected String getDisplayString (DataList entry)
		{
		    String entryData;
            // Example: with ud "abc", the result is "abc;".
            if (Clib.strLength(getEntryData(entry,"ud")) > 0)
                entryData = getEntryData(entry,"ud");
            else
            	entryData = getEntryData(entry,"uc");
			return (entryData + ";");
		}

}
