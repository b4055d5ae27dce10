/*
 * Configures MultiplePolicy for the TMAP code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_TMAP extends MultiplePolicy
{
  public PolicyList_TMAP()
  {
    super("$<currency:u>", "TMAP", null);
  }
}
