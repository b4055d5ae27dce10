/*
 * Configures MultiplePolicy for the UPRF code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_UPRF extends MultiplePolicy
{
  public PolicyList_UPRF()
  {
    super("$<P1218:c>", "UPRF", null);
  }
}
