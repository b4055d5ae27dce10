/*
 * Simple ENID list for a given purpose that keeps only entries whose "uc" value, read as an
 * integer by Ulib.atoi, is zero or more.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Ulib;

public class SimpleMarcENID extends NonCachePolicyList
{
   public SimpleMarcENID(String purpose)
   {
      super("ENID", "TYPE|SIMPLE:PURPOSE|" + purpose );  
   }


   protected boolean includeEntry(DataList listEntry)
   {
     return Ulib.atoi(getEntryData(listEntry, "uc")) >= 0;
   }
}
