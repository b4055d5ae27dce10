/*
 * Lists the XMATERIALTYPE policy, with display text taken from "ud" when it is nonempty and from
 * "uc" otherwise, ending in ";".
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class VerifyExchangeMatType extends NonCachePolicyList {
	public VerifyExchangeMatType()
		{
			super("XMATERIALTYPE",null);
		}
	
	protected String getDisplayString (DataList entry)
	{
	    String entryData;
	    // Example: with ud "Abc", the result is "Abc;" and uc is ignored.
	    if (Clib.strLength(getEntryData(entry,"ud")) > 0)
	        entryData = getEntryData(entry,"ud");
        else
            entryData = getEntryData(entry,"uc");
		return (entryData + ";");
	}


}
