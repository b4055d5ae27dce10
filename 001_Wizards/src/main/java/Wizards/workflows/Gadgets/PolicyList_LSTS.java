/*
 * Configures MultiplePolicy for the LSTS code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_LSTS extends MultiplePolicy
{
  public PolicyList_LSTS()
  {
    super("$<datacode_A8:c>", "LSTS", null);
  }
}
