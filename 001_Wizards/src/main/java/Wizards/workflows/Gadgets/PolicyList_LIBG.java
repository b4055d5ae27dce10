/*
 * Configures MultiplePolicy for the LIBG code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_LIBG extends MultiplePolicy
{
  public PolicyList_LIBG()
  {
    super("$<library_group:u>", "LIBG", null);
  }
}
