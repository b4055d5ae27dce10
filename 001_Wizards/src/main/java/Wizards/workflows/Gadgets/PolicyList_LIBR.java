/*
 * Configures MultiplePolicy for the LIBR code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_LIBR extends MultiplePolicy
{
  public PolicyList_LIBR()
  {
    super("$<library:u>", "LIBR", null);
  }
}
