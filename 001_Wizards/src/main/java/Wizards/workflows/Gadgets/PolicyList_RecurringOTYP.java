/*
 * Configures MultiplePolicy for the OTYP code, passing KIND|RECURRING as the third argument
 * instead of null.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_RecurringOTYP extends MultiplePolicy
{
  public PolicyList_RecurringOTYP()
  {
    super("$<recurring_order_type:u>", "OTYP", "KIND|RECURRING");
  }
}
