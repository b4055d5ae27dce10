/*
 * Configures MultiplePolicy for the RSRV code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_RSRV extends MultiplePolicy
{
  public PolicyList_RSRV()
  {
    super("$<reserve:u>", "RSRV", null);
  }
}
