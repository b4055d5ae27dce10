/*
 * Configures MultiplePolicy for the SCST code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_SCST extends MultiplePolicy
{
  public PolicyList_SCST()
  {
    super("$<serials_control_status>", "SCST", null);
  }
}
