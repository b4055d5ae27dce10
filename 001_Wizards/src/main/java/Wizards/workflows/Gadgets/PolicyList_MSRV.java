/*
 * Configures MultiplePolicy for the MSRV code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_MSRV extends MultiplePolicy
{
  public PolicyList_MSRV ()
  {
    super("$<mailing_service:u>", "MSRV", null);
  }
}
