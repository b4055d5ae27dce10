/*
 * Configures MultiplePolicy for the VRES code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_VRES extends MultiplePolicy
{
  public PolicyList_VRES()
  {
    super("$<P1246:c>", "VRES", null);
  }
}
