/*
 * Configures MultiplePolicy for the SRNT code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_SRNT extends MultiplePolicy
{
  public PolicyList_SRNT()
  {
    super("$<serial_name_types>", "SRNT", null);
  }
}
