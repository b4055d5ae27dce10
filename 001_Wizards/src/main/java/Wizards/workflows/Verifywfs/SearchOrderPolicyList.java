/*
 * Base class for policy lists whose entries come from running a search order. sendGetPolicy first
 * sends option values through "go", then runs the script through "ec" only if that step returns 0.
 * Subclasses supply the script name and fill the options list. Entries display "ud" and carry
 * "uc".
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;

public abstract class SearchOrderPolicyList extends NonCachePolicyList
{
  /**
   * Code of the list that sendOptionValues creates and sends with "go".
   */
  protected String listcode = "lD";


  protected abstract void setOptionValues();


  protected abstract String getSearchOrderScript();


  public SearchOrderPolicyList()
  {
    super(null, null);
  }


  protected String getInternalString( DataList listEntry )
  {
    return getEntryData(listEntry, "uc");
  }


  protected String getDisplayString( DataList listEntry )
  {
    String displayString =  getEntryData(listEntry, "ud");
    displayString += ";";
    return displayString;
  }


  protected int sendOptionValues()
  {
    int status = 0;

    createList(listcode);
    setOptionValues();
    setSimpleData("o6", "Y");
    setSimpleData("ob", getSearchOrderScript());

    status = sendListCommand("go", listcode, true);

    return status;
  }


  protected int sendGetPolicy()
  {
    int status = 0;

    status = sendOptionValues();
    if( status == 0 )
    {
      setSimpleData("dS", getSearchOrderScript());
      status = sendCommand("ec");
    }
    return status;
  }

}
