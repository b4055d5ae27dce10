/*
 * Configures MultiplePolicy for the SLST code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_SLST extends MultiplePolicy
{
  public PolicyList_SLST()
  {
    super("$<P1070:c>", "SLST", null);
  }
}
