/*
 * Hold-map variant of RenameMultiplePolicies: the constructor forwards every argument unchanged to
 * the base class, and drawRenameScreen draws a HoldMapRenameMultipleScreen from the renames list,
 * title and existing-policy flag, passing true to drawScreen.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.HoldMapRenameMultipleScreen;

import com.velsanix.platform.dataspace.DataList;

//=================================================
// HoldMapRenameMultiplePolicies
//=================================================
public class HoldMapRenameMultiplePolicies extends RenameMultiplePolicies {
  public HoldMapRenameMultiplePolicies(
       DataList renames, DataList[] existings, boolean excOnly, int policy_number) {
    super(renames, existings, excOnly, policy_number);
  }

  protected void drawRenameScreen(DataList renames, String title, boolean existingPolicy) {
    drawScreen(new HoldMapRenameMultipleScreen(renames, title, existingPolicy), true);
  }
}
