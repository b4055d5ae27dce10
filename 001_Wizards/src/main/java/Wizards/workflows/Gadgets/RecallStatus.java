/*
 * Supplies MultiplePolicy with a label token and the RECALL_STATUS policy type, adding no
 * behaviour.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class RecallStatus extends MultiplePolicy
{
  public RecallStatus()
  {
    super("$<status:u>", "RECALL_STATUS", null);
  }
}
