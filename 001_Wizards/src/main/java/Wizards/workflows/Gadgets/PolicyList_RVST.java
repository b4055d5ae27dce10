/*
 * Configures MultiplePolicy for the RVST code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_RVST extends MultiplePolicy
{
  public PolicyList_RVST()
  {
    super("$<D517:c>", "RVST", null);
  }
}
