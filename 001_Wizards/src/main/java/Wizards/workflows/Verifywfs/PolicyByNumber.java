/*
 * Builds a policy verify list in which each entry reads "+display;internal|": the display text
 * comes from entry field "ud" or "uc", and the internal value comes from "ub". getPolicyList calls
 * sendGetPolicy, then walks list "Lp" in order. A nonzero status gives an empty string.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class PolicyByNumber extends NonCachePolicyList
{

  public PolicyByNumber( String policyOperationCode, String policyListLimit )
  {
    super(policyOperationCode, policyListLimit);
  }

  protected String getInternalString( DataList listEntry )
  {
  return getEntryData(listEntry, "ub") + "|";
  }

  protected String getDisplayString( DataList listEntry )
  {
	String displayString = "";
	// When "_CFG_DISP_POLDESC" is configured to one, a non-empty "ud" is shown. An empty "ud", or
	// the option being off, falls back to "uc".
	if ( ConfigLib.isConfiguredToOne("_CFG_DISP_POLDESC") )
  {
	  if (Clib.strLength(getEntryData(listEntry, "ud")) > 0)
      displayString = getEntryData(listEntry, "ud");
	  else
      displayString = getEntryData(listEntry, "uc");
  }
  else
    displayString = getEntryData(listEntry, "uc");

  // The ";" separates the display text from the internal part that getPolicyList appends next.
  displayString = displayString + ";";
  return displayString;
  }

  protected String getPolicyList()
  {
    StringBuffer policyList = new StringBuffer();
    DataList policiesList;

    if( sendGetPolicy() == 0 )
    {
      for( int i=0; i < getListSize("Lp"); i++ )
      {
        policiesList = getListEntry("Lp", i);
        policyList.append( "+" );
        policyList.append( getDisplayString(policiesList) );
        policyList.append( getInternalString(policiesList) );
      }
    }
    return policyList.toString();
  }
}
