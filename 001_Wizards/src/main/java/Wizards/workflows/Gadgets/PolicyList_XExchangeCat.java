/*
 * Builds the selection list for the XCATEGORY gadget the same way PolicyList_XContactType does.
 * Its start state sends a policy request with WQ set to type and Wb set or cleared. It then turns
 * the Lp entries that includeEntry accepts into plus-prefixed, bar-terminated items in verifyList.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class PolicyList_XExchangeCat extends MultiplePolicy
{
  public PolicyList_XExchangeCat()
  {
    super("$<coll_cat>", "XCATEGORY", null);
  }
  protected GadgetStateObject gadgetStart()
  {
    return new PolicyList_XExchangeCatStart();
  }

  protected class PolicyList_XExchangeCatStart extends MultiplePolicyStart
  {
    protected void getPolicyList()
    {
      StringBuffer data = new StringBuffer();
      DataList listEntry;

      setSimpleData("WQ",type);                             //set the policy Header
      if(extraInfo != null)                             //set any select extra info
      {                                                 //functionality needed for other gadgets
        setSimpleData("Wb",extraInfo);
      }
      else
      {
        clearSimpleData("Wb");
      }
      // Only a zero result from sendGetPolicy reads the Lp list; otherwise verifyList ends up
      // empty.
      if (sendGetPolicy() == 0)
      {
        for (int x = 0; x < getListSize("Lp"); x++)
        {
          listEntry = getListEntry("Lp", x);
          if(includeEntry(listEntry))
          {
            data.append("+");
            // An entry with a ud value shows it before a semicolon and the internal string, so ud
            // Books with internal string B gives +Books;B|.
            if(Clib.strLength(getEntryData(listEntry,"ud")) > 0)
            {
              data.append(getEntryData(listEntry,"ud"));
              data.append(";");
              data.append(getInternalString(listEntry));
            }
            else
            {
              // Without ud, the display and internal strings are appended with no separator
              // between them.
              data.append(getDisplayString(listEntry));
              data.append(getInternalString(listEntry));
            }
            data.append("|");
          }
        }
      }
      verifyList = data.toString();                     //set buffered data
    }
  }
}
