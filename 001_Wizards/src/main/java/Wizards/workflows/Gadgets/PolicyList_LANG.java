/*
 * Configures MultiplePolicy for the LANG code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_LANG extends MultiplePolicy
{
  public PolicyList_LANG()
  {
    super("$<language:u>", "LANG", null);
  }
}
