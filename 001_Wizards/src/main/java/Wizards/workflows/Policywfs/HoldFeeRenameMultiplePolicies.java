/*
 * Hold-fee variant of RenameMultiplePolicies: the constructor hands every argument unchanged to
 * the base class, and drawRenameScreen draws a HoldFeeRenameMultipleScreen built from the renames
 * list, title and existing-policy flag, passing true to drawScreen.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.HoldFeeRenameMultipleScreen;

import com.velsanix.platform.dataspace.DataList;

//=================================================
// HoldFeeRenameMultiplePolicies
//=================================================
public class HoldFeeRenameMultiplePolicies extends RenameMultiplePolicies {
  public HoldFeeRenameMultiplePolicies(
       DataList renames, DataList[] existings, boolean excOnly, int policy_number) {
    super(renames, existings, excOnly, policy_number);
  }

  protected void drawRenameScreen(DataList renames, String title, boolean existingPolicy) {
    drawScreen(new HoldFeeRenameMultipleScreen(renames, title, existingPolicy), true);
  }
}
