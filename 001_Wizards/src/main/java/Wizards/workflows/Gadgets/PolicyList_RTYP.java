/*
 * Configures MultiplePolicy for the RTYP code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_RTYP extends MultiplePolicy
{
  public PolicyList_RTYP()
  {
    super("$<request_type:c>", "RTYP", null);
  }
}
