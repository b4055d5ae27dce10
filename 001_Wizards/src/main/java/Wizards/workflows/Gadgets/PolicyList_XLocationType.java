/*
 * Supplies MultiplePolicy with a label token and the XLOCATIONTYPE policy type; all behaviour is
 * inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_XLocationType extends MultiplePolicy
{
  public PolicyList_XLocationType()
  {
    super("$<lib_type>", "XLOCATIONTYPE", null);
  }
}
