/*
 * Configures MultiplePolicy for the LIBI code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_LIBI extends MultiplePolicy
{
  public PolicyList_LIBI()
  {
    super("$<P578:c>", "LIBI", null);
  }
}
