package Wizards.workflows.Verifywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BuildVerifyList;

/**
 * BuildVerifyList wizard for FiscalCycle data records.
 */
public class BuildFiscalCycleList extends BuildVerifyList
{
   //==========================================================================
   //Method: buildVerifyList
   //==========================================================================
   /**
    * Returns a list of FiscalCycle data records for the current profile.
    * If the current profile is fund controlling, and there is no
    * self controlling cycle, then all fiscal cycles are returned.
    */
   public Object buildVerifyList()
   {
      // Result is each cycle code prefixed with "+" and joined by "|", with no trailing separator:
      // codes A and B give "+A|+B". It stays empty when "Go" returns a positive value, when "o6"
      // does not come back as "N", or when "ec" returns a positive value. "o6" is set to "Y" just
      // before "Go", so only that query can turn it to "N".
      StringBuffer fiscalList = new StringBuffer();

      //set profile if not already available
      if (missingRequiredSimpleData("FD"))
         setSimpleData("FD", StationPreference.getStationName());

      //set user if not already available
      if (missingRequiredSimpleData("FW"))
         setSimpleData("FW", WorkstationSettings.getUserID());

      //set security item cache if not already available
      if (missingRequiredSimpleData("FF"))
         setSimpleData("FF", StationPreference.getUserAccess());

      //clear transaction type
      setSimpleData("oa", "");

      //send 'current' operation code
      setSimpleData("o6", "Y");

      //clear fiscal calendar code
      setSimpleData("ob", "");

      //send 'self cycle' operation code
      setSimpleData("ox", "selfundcyc");

      //clear custodial org unit code
      setSimpleData("p0", "");

      //clear fiscal cycle code
      setSimpleData("oy", "");

      //submit query to locate self controlling FiscalCycle entry
      if (sendCommand("Go") <= 0)
      {
         //if the current profile is fund controlling...
         if (Clib.strEqual(getSimpleData("o6"), "N"))
         {
            //send 'all' operation code to return all fiscal cycles
            setSimpleData("dS", "allfcyc");

            //submit query to return all FiscalCycle entries
            if (sendCommand("ec") <= 0)
            {
               //process each fiscal cycle entry found
               for (int i = 0; i < getListSize("LH"); i++)
               {
                  // Entries without a cycle code are skipped. The separator test uses the buffer
                  // length rather than i, so a skipped first entry never leaves a leading "|".
                  DataList fiscalCycleEntry = getListEntry("LH", i);

                  //if a cycle code is present...
                  if (!missingRequiredEntryData(
                     fiscalCycleEntry, "AH"))
                  {
                     //add entry separator, if not first entry
                     if (fiscalList.length() == 0)
                        fiscalList.append("+");
                     else
                        fiscalList.append("|+");

                     //add the cycle code
                     fiscalList.append(
                        getEntryData(fiscalCycleEntry, "AH"));
                  }
               }
            }
         }
      }

      //return the list of fiscal cycles
      return fiscalList.toString();
   }
}
