package Wizards.workflows.Verifywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.BuildVerifyList;

public class Destination extends BuildVerifyList
{
   public Object buildVerifyList()
   {
      StringBuffer destinationList = new StringBuffer();
      
      // Without a policy code in "uJ", no query is sent and an empty string is returned.
      if (!isSimpleDataEmpty("uJ"))
      {
         setSimpleData("WQ", getSimpleData("uJ"));
         setSimpleData("Wb", "STATUS|AVAILABLE");
         setSimpleData("Wz", "POLDESC|ELEMENT_NAME");
         
         //send query to retrieve policy items
         if (sendCommand("gq") == 0)
         {
            //process each policy item entry found
            for (int i = 0; i < getListSize("Lp"); i++)
            {
               // Each entry becomes "+ud;Vl|", so two entries give "+X;1|+Y;2|" with a trailing
               // "|".
               DataList policyItemEntry = getListEntry("Lp", i);
           
               //add the entry prefix
               destinationList.append("+");
           
               //add an identifier
               destinationList.append(getEntryData(policyItemEntry, "ud"));
           
               //add a separator
               destinationList.append(";");
           
               //add the value
               destinationList.append(getEntryData(policyItemEntry, "Vl"));
           
               //add the subfield separator
               destinationList.append("|");
            }
         }
      }
      
      //return the named elements found
      return destinationList.toString();
   }
}
