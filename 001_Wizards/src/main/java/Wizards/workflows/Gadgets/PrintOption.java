/*
 * Supplies MultiplePolicy with a label token and the MLRCIRC_PRINTOPT policy type, adding no
 * behaviour.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PrintOption extends MultiplePolicy
{
  public PrintOption()
  {
    super("$<P905:u>", "MLRCIRC_PRINTOPT", null);
  }
}
