/*
 * Picks STAT policies through a start state that changes how each returned entry becomes text and
 * which command fetches the list. The stored value comes from ub, the shown text from uc, and
 * fetching sends gq.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;
import com.velsanix.platform.dataspace.DataList;

public class SelectPoliciesNum_STAT extends SelectPolicies
{
  public SelectPoliciesNum_STAT()
    { super("$<D565:u>",
        "STAT",
	null); }

  protected
  GadgetStateObject gadgetStart(){
    return new SelectPoliciesNumStart();
  }

  protected class SelectPoliciesNumStart
	extends SelectPolicies.SelectPoliciesStart{
	protected SelectPoliciesNumStart()
		{ super(SelectPoliciesNum_STAT.this); }

        protected
        String getInternalString(DataList tl){
          return getEntryData(tl, "ub");
        }
        protected
        String getDisplayString(DataList tl){
          // A ';' is appended after the uc text, so each display string ends in ';', even when uc
          // is empty.
          return getEntryData(tl, "uc") + ";";
        }
	protected
	int sendGetPolicy(){
		return sendCommand("gq");
	}
  } //end class
} // end class
