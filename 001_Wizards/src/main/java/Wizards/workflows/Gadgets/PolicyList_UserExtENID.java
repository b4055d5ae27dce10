/*
 * Configures MultiplePolicy for the ENID code, passing :2: as the third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_UserExtENID extends MultiplePolicy
{
  public PolicyList_UserExtENID()
  {
    super("$<P389>", "ENID", ":2:");
  }
}
