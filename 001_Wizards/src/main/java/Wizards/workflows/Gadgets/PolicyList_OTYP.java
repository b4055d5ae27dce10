/*
 * Configures MultiplePolicy for the OTYP code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_OTYP extends MultiplePolicy
{
  public PolicyList_OTYP()
  {
    super("$<P810:c>", "OTYP", null);
  }
}
