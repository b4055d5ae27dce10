/*
 * Configures MultiplePolicy for the SCLR code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_SCLR extends MultiplePolicy
{
  public PolicyList_SCLR()
  {
    super("$<serials_claim_response>", "SCLR", null);
  }
}
