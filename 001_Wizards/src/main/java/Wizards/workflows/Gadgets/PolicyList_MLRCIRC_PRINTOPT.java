/*
 * Configures MultiplePolicy for the MLRCIRC_PRINTOPT code, with a label token and a null third
 * argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_MLRCIRC_PRINTOPT extends MultiplePolicy
{
  public PolicyList_MLRCIRC_PRINTOPT()
  {
    super("$<print_option_policy:c>", "MLRCIRC_PRINTOPT", null);
  }
}
