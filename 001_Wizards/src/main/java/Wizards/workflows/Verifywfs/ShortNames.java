/*
 * Builds a "+name|" list from field "WP" of each "Lp" entry that the "gM" command returns. The
 * command runs with "getintnames" in "GW" after "GQ" and "GR" are cleared. A non-empty extra item
 * is appended last, even when the command fails.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BuildVerifyList;

public class ShortNames extends BuildVerifyList
{
  private String extraItem = null;

  /** As a verify flow ("FLOW:" + this class) names it: no extra item. */
  public ShortNames()
  {
    this(null);
  }

  public ShortNames(String extraItem)
  {
    super();
    this.extraItem = extraItem;
  }

  public Object buildVerifyList()
  {
    StringBuffer policyList = new StringBuffer();
    DataList policiesList;

    clearSimpleData("GQ");
    clearSimpleData("GR");
    setSimpleData("GW", "getintnames");
    setSimpleData("Gv", "Y");

    if ( sendCommand("gM") == 0 )
    {
      for ( int i=0; i < getListSize("Lp"); i++ )
      {
        policiesList = getListEntry("Lp", i);
        policyList.append( "+" );
        policyList.append( getEntryData(policiesList, "WP") );
        policyList.append( "|" );
      }
    }
    // Given extra item "X", this adds "+X|" after the fetched names.
    if ( Clib.strLength(extraItem) > 0 )
    {
      policyList.append( "+" );
      policyList.append( extraItem );
      policyList.append( "|" );
    }
    return policyList.toString();
  }
}
