/*
 * Builds a list of GROUPLIST policies, with no list limit, as "+display;internal|" entries. Field
 * "ue" gives the display text and "ud" gives the internal value. Only entries that includeEntry
 * accepts are appended, in "Lp" order.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;

public class ReportGroupList extends NonCachePolicyList
{
  public ReportGroupList()
  {
    super("GROUPLIST", null);
  }

  protected int sendGetPolicy()
  {
    // Empties "Wz" first, so no value set there by earlier code is sent with the policy request.
    clearSimpleData("Wz");
    return super.sendGetPolicy();
  }

  protected String getInternalString( DataList listEntry )
  {
    return getEntryData(listEntry, "ud");
  }

  protected String getDisplayString( DataList listEntry )
  {
    String displayString =  getEntryData(listEntry, "ue");
    displayString += ";";
    return displayString;
  }

  protected String getPolicyList()
  {
    StringBuffer policyList = new StringBuffer();
    DataList policiesList;

    if( sendGetPolicy() == 0 )
    {
      for ( int i=0; i < getListSize("Lp"); i++ )
      {
        policiesList = getListEntry("Lp", i);
        if ( includeEntry(policiesList) )
        {
          policyList.append( "+" );
          policyList.append( getDisplayString(policiesList) );
          policyList.append( getInternalString(policiesList) );
          policyList.append( "|" );
        }
      }
    }
    return policyList.toString();
  }
}
