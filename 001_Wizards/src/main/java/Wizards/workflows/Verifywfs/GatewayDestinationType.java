/*
 * Lists GATE_DEST policy items, hiding the REFDB and ARCHIVE entries unless their configuration
 * flags are set to one.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class GatewayDestinationType extends NonCachePolicyList
{
   public GatewayDestinationType()
   {
      super("GATE_DEST", null);
   }
   
   /**
    * Entries whose uc code is neither REFDB nor ARCHIVE are kept; those two are kept only when
    * ConfigLib.isConfiguredToOne holds for _CFG_REFDB or _CFG_ARCHIVE.
    */
   protected boolean includeEntry(DataList policyListEntry)
   {
      boolean result = true;
      
      //if this is refdb...
      if (Clib.strEqual(getEntryData(policyListEntry, "uc"), "REFDB"))
         result = ConfigLib.isConfiguredToOne("_CFG_REFDB");
      
      else if (Clib.strEqual(getEntryData(policyListEntry, "uc"), "ARCHIVE"))
         result = ConfigLib.isConfiguredToOne("_CFG_ARCHIVE");
      
      return result;
   }
}
