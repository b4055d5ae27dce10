/*
 * Supplies SelectEntries with an empty string argument, inheriting all behaviour.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectEntries;

public class SelectEntries_ResctlExtInfo extends SelectEntries
{
  public SelectEntries_ResctlExtInfo()
  {
    super("");
  }
}
