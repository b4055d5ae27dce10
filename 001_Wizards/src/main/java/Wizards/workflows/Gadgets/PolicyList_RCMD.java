/*
 * Lists command entries for selection: the start state supplies its own getPolicyList, which sends
 * a gM command with GW set to getcommands and Gv set to Y, rather than a policy request, and then
 * builds verifyList from the Lp list that comes back.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;
import com.velsanix.platform.dataspace.DataList;

public class PolicyList_RCMD extends SelectPolicies
{
  public PolicyList_RCMD ()
  {
    super ("$<command:u>", "RCMD", null);
  }

  protected GadgetStateObject gadgetStart ()
  {
    return new SelectCommandPolicyStart();
  }

  protected class SelectCommandPolicyStart extends SelectPoliciesStart
  {
    public SelectCommandPolicyStart()
    {
    	super();
    }

	protected void getPolicyList()
    {
	    StringBuffer holder = new StringBuffer();

	    clearSimpleData("GQ");				//remove dataspace name
   	    setSimpleData("GW", "getcommands");		//send getcommand policy
   	    //set flag to indicate multiple entries must be seperated by '+'
   	    setSimpleData("Gv", "Y");
   	    // Only a zero result from sendCommand reads the Lp list; any other result leaves
   	    // verifyList empty.
   	    if(sendCommand("gM") == 0)
   	    {
			for (int x = 0; x < getListSize("Lp"); x++)
			{
				DataList entry = getListEntry("Lp", x);
				holder.append("+");
				holder.append(getEntryData(entry,"WP"));
				holder.append("|");
			}
		}
		// Each Lp entry becomes +WP|, so entries A and B give +A|+B|, and no entries give an empty
		// string.
		verifyList = holder.toString();
    }
  }
}
