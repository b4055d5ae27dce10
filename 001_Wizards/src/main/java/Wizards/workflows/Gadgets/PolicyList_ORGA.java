/*
 * Configures MultiplePolicy for the ORGA code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_ORGA extends MultiplePolicy
{
  public PolicyList_ORGA()
  {
    super("$<organizational_unit>", "ORGA", null);
  }
}
