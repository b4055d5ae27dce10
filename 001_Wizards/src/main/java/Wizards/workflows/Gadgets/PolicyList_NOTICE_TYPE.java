/*
 * Configures MultiplePolicyLimited for the NOTICE_TYPE code, with a label token and a null third
 * argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicyLimited;

public class PolicyList_NOTICE_TYPE extends MultiplePolicyLimited
{
  public PolicyList_NOTICE_TYPE()
  {
    super("$<type:u>", "NOTICE_TYPE", null);
  }
}
