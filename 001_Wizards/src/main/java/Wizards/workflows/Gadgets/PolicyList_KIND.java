/*
 * Configures MultiplePolicy for the KIND code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_KIND extends MultiplePolicy
{
  public PolicyList_KIND()
  {
    super("$<keyword_index:c>", "KIND", null);
  }
}
