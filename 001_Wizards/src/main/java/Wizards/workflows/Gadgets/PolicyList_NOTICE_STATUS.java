/*
 * Configures MultiplePolicyLimited, not MultiplePolicy, for the NOTICE_STATUS code, with a null
 * third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicyLimited;

public class PolicyList_NOTICE_STATUS extends MultiplePolicyLimited
{
  public PolicyList_NOTICE_STATUS()
  {
    super("$<notice_status:u>", "NOTICE_STATUS", null);
  }
}
