/*
 * Configures MultiplePolicy for the UACS code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_UACS extends MultiplePolicy
{
  public PolicyList_UACS()
  {
    super("$<user_access:c>", "UACS", null);
  }
}
