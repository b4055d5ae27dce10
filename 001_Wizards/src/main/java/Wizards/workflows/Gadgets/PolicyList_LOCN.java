/*
 * Configures MultiplePolicy for the LOCN code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_LOCN extends MultiplePolicy
{
  public PolicyList_LOCN()
  {
    super("$<locn:u>", "LOCN", null);
  }
}
