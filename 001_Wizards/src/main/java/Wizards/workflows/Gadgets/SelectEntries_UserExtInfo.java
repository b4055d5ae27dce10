/*
 * Supplies SelectEntries with an empty string argument, inheriting all behaviour.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectEntries;

public class SelectEntries_UserExtInfo extends SelectEntries
{
  public SelectEntries_UserExtInfo()
  {
    super("");
  }
}
