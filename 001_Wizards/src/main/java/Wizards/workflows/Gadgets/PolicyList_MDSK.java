/*
 * Configures MultiplePolicy for the MDSK code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_MDSK extends MultiplePolicy
{
  public PolicyList_MDSK()
  {
    super("$<media_desk:u>", "MDSK", null);
  }
}
