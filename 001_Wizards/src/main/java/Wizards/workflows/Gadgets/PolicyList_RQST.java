/*
 * Configures MultiplePolicy for the RQST code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_RQST extends MultiplePolicy
{
  public PolicyList_RQST()
  {
    super("$<request_status>", "RQST", null);
  }
}
