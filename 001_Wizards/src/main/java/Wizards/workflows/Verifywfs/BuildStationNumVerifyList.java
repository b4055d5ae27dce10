package Wizards.workflows.Verifywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.BuildVerifyList;

/**
 * BuildVerifyList wizard for Unicode String identifier and Integer value
 * CircAction data records.
 */
public class BuildStationNumVerifyList extends BuildVerifyList
{
   //==========================================================================
   //Method: buildVerifyList
   //==========================================================================
   /**
    * Returns a list of Unicode String identifier and Integer value CircAction
    * data records.
    */
   public Object buildVerifyList()
   {
      // Each entry becomes "+uc;ub|", so two entries give "+A;1|+B;2|" with a trailing "|". The
      // result is empty when "gq" returns nonzero or finds no entries.
      StringBuffer destinationList = new StringBuffer();

      //send the policy code to search by
      setSimpleData("WQ", "STAT");

      //send query to retrieve policy items
      if (sendCommand("gq") == 0)
      {
         //process each policy item entry found
         for (int i = 0; i < getListSize("Lp"); i++)
         {
            // The identifier comes from "uc" and the value from "ub"; Destination reads "ud" and
            // "Vl" instead.
            DataList policyItemEntry = getListEntry("Lp", i);

            //add the entry prefix
            destinationList.append("+");

            //add an identifier
            destinationList.append(getEntryData(policyItemEntry, "uc"));

            //add a separator
            destinationList.append(";");

            //add the numeric value
            destinationList.append(getEntryData(policyItemEntry, "ub"));

            //add the subfield separator
            destinationList.append("|");
         }
      }

      //return the specified verify list entries
      return destinationList.toString();
   }
}
