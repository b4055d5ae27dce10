/*
 * Configures MultiplePolicy for the RVST code, passing :1 as the third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_ReviewRVST extends MultiplePolicy
{
  public PolicyList_ReviewRVST()
  {
    super("$<D517:c>", "RVST", ":1");
  }
}
