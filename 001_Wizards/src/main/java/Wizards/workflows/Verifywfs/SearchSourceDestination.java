/*
 * Builds "+name;value|" entries from two chained requests. The first is a GATE policy read for the
 * code in "up". The second queries policies of the type that read put in "uJ", limited to
 * available groups. An empty "up" or a failed command returns an empty string.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BuildVerifyList;

public class SearchSourceDestination extends BuildVerifyList
{

  public SearchSourceDestination()
  {
    super();
  }

  public Object buildVerifyList()
  {
    StringBuffer policyList = new StringBuffer();
    DataList policiesList;

    if ( Clib.strLength(getSimpleData("up")) > 0 )
    {
      setSimpleData("WQ", "GATE");
      setSimpleData("WP", getSimpleData("up"));
  
      if ( sendCommand("gp") == 0 )
      {
        // Check to see what type of item it is
        setSimpleData("WQ", getSimpleData("uJ"));
        setSimpleData("Wb", "STATUS|AVAILABLE:TYPE|GROUP");
        setSimpleData("Wz", "POLDESC|ELEMENT_NAME");

        if ( sendCommand("gq") == 0 )
        {
          for ( int i=0; i < getListSize("Lp"); i++ )
          {
            policiesList = getListEntry("Lp", i);
            policyList.append( "+" );
            // Display text comes from "ud" and, after the ";", the internal part comes from "Vl".
            policyList.append( getEntryData(policiesList, "ud") );
            policyList.append( ";" );
            policyList.append( getEntryData(policiesList, "Vl") );
            policyList.append( "|" );
          }
        }
      }
    }
    return policyList.toString();
  }
}
