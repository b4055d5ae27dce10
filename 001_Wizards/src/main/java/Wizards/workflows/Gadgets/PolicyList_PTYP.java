/*
 * Configures MultiplePolicy for the PTYP code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_PTYP extends MultiplePolicy
{
  public PolicyList_PTYP()
  {
    super("$<payment_type:c>", "PTYP", null);
  }
}
