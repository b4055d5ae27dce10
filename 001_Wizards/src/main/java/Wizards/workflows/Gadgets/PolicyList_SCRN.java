/*
 * Configures MultiplePolicy for the SCRN code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_SCRN extends MultiplePolicy
{
  public PolicyList_SCRN()
  {
    super("$<serials_control_claim_reason>", "SCRN", null);
  }
}
