/*
 * Configures MultiplePolicy for the STAT code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_STAT extends MultiplePolicy
{
  public PolicyList_STAT()
  {
    super("$<D565:u>", "STAT", null);
  }
}
