/*
 * Builds a sorted, delimited item string for the CMD_CODE policy, or for a policy a subclass
 * names. getPolicyList replaces the inherited version: once sendGetPolicy returns 0, it wraps each
 * entry of list "Lp" in a VerifyItem, sorts them with this object as comparator, and joins them.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.verifylist.VerifyItem;

import java.util.Arrays;

public class VerifyCommandCode extends NonCachePolicyList {
	public VerifyCommandCode()
		{
			super("CMD_CODE",null);
		}

	public VerifyCommandCode(String policy)
		{
			super(policy,null);
		}
	
	protected String getPolicyList()
		{
			StringBuffer 	buf = new StringBuffer();

			// On a nonzero result, nothing is appended and an empty string is returned.
			if ( sendGetPolicy() == 0 )
			{
				// The array is sized once, so each index filled by the loop has a slot.
				Object[] entries = new Object[getListSize("Lp")];
				for ( int i=0; i < getListSize("Lp"); ++i )
				{
                    DataList entry = getListEntry("Lp",i);
                    // A nonempty "ud" gives a two-part item of ud and uc; otherwise uc alone is
                    // used.
                    if (Clib.strLength(getEntryData(entry,"ud")) > 0)
                        entries[i] = new VerifyItem(getEntryData (entry, "ud"), getEntryData (entry, "uc"));
                    else
                        entries[i] = new VerifyItem(getEntryData (entry, "uc"));
				}
				
					// Sort the entries
				Arrays.sort(entries,0,entries.length,this);
					// Add the entries to the string
				for ( int i=0; i < entries.length; ++i )
				{
					// Each item adds "+display;value|", so two items give "+A;a|+B;b|".
					buf.append("+");
					buf.append (((VerifyItem)entries[i]).getDisplay());
					buf.append (";");
					buf.append (((VerifyItem)entries[i]).getValue());
					buf.append ("|");
				}
			}
			return (buf.toString());
		}

}
