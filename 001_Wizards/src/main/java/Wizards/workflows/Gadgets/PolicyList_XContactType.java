/*
 * Builds the selection list for the XCONTACT_TYPE gadget. A custom start state sends a policy
 * request with WQ set to type and Wb set or cleared. It then keeps the Lp entries that
 * includeEntry accepts and stores them in verifyList as items that start with a plus and end with
 * a bar.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class PolicyList_XContactType extends MultiplePolicy
{
  public PolicyList_XContactType()
  {
    super("$<ce_contact_type_policy>", "XCONTACT_TYPE", null);
  }

  protected GadgetStateObject gadgetStart()
  {
    return new PolicyList_XContactTypeStart();
  }

  protected class PolicyList_XContactTypeStart extends MultiplePolicyStart
  {
    protected void getPolicyList()
    {
   	  StringBuffer data = new StringBuffer();
      DataList listEntry;

	  setSimpleData("WQ",type);				//set the policy Header
	  if(extraInfo != null)				//set any select extra info
      {							//functionality needed for other gadgets
        setSimpleData("Wb",extraInfo);
  	  }
      else
	  {
        // Clearing Wb keeps a value set earlier in the shared data from being sent with this
        // request.
        clearSimpleData("Wb");
  	  }
      if (sendGetPolicy() == 0)
      {
        for (int x = 0; x < getListSize("Lp"); x++)
        {
          listEntry = getListEntry("Lp", x);
          if(includeEntry(listEntry))
          {
            data.append("+");
            // A non-empty ud value takes the place of the display string and is joined to the
            // internal string by a semicolon, so ud Home with internal string H gives +Home;H|.
            if(Clib.strLength(getEntryData(listEntry,"ud")) > 0)
            {
              data.append(getEntryData(listEntry,"ud"));
              data.append(";");
              data.append(getInternalString(listEntry));
            }
            else
            {
              data.append(getDisplayString(listEntry));
              data.append(getInternalString(listEntry));
            }
            data.append("|");
          }
        }
      }
      // If sendGetPolicy returns nonzero or no entry is included, verifyList becomes an empty
      // string.
      verifyList = data.toString();			//set buffered data
    }
  }
}
