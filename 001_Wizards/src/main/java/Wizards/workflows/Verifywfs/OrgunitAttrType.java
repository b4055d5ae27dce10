package Wizards.workflows.Verifywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BuildVerifyList;

/**
 * This wizard lists organizational unit attributes.
 */
public class OrgunitAttrType extends BuildVerifyList
{
   //==========================================================================
   //Method: buildVerifyList
   //==========================================================================
   /**
    * Returns the organizational unit attributes.
    */
   public Object buildVerifyList()
   {
      StringBuffer policyList = new StringBuffer();

      //send the policy code to search by
      setSimpleData("WQ", "ARCHIVE_CFG");
      // WP names the single ARCHIVE_CFG item to fetch; its "ue" value decides below whether
      // PHYSICAL_ORDERING is listed.
      setSimpleData("WP", "PHYSICAL_ORDERING");
      //send query to retrieve a "ARCHIVE_CFG" policy item
      if (sendCommand("gp") == 0)
      {
         //get the configuration status
         String config = getSimpleData("ue");

         //send the policy code to search by
         setSimpleData("WQ", "ORGA_TYPE");
         // WP is cleared so the value set for the "gp" query does not carry into the "gq" list
         // query.
         clearSimpleData("WP");
         //send query to retrieve the "ORGA_TYPE" policy items
         if (sendCommand("gq") == 0)
         {
            //process each org unit attribute found
            for (int i = 0; i < getListSize("Lp"); i++)
            {
               // Every ORGA_TYPE entry is kept except PHYSICAL_ORDERING, which is kept only when
               // config is exactly "1". If "gp" fails, nothing is listed.
               DataList mediaEntry = getListEntry("Lp", i);

               //if configured...
               if (Clib.strEqual(config, "1") ||
                     //or is not a physical order org unit...
                  !Clib.strEqual(getEntryData(
                     mediaEntry, "uc"), "PHYSICAL_ORDERING"))
               {
                  //add the unicode string policy code and description
                  policyList.append("+");
                  // The description ("ud") comes before the code ("uc"), giving "+desc;CODE|" per
                  // entry.
                  policyList.append(getEntryData(mediaEntry, "ud"));
                  policyList.append(";");
                  policyList.append(getEntryData(mediaEntry, "uc"));
                  policyList.append("|");
               }
            }
         }
      }

      //return the list of policy items
      return policyList.toString();
   }
}
