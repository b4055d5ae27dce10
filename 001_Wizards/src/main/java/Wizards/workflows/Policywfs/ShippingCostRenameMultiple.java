package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ShippingCostRenameMultipleScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * ONLY THE SCREEN DIFFERS FROM RENAMEMULTIPLEPOLICIES. ALL CONSTRUCTOR ARGUMENTS PASS THROUGH
 * UNCHANGED.
 */
public class ShippingCostRenameMultiple extends RenameMultiplePolicies
{
  public ShippingCostRenameMultiple( DataList policyList, DataList[] titleList,
    		boolean duplicateWarning, int screenTitle )
  {
  	super( policyList, titleList, duplicateWarning, screenTitle );
  }

  /******************************************************************************
   * DRAW RENAME SCREEN
   * PARAM POLICY_LIST    - TITLE LIST CONTAINING POLICIES TO BE RENAMED
   * PARAM NEW_NAME       - NEW NAME OF THE POLICY
   */
  protected void drawRenameScreen( DataList policyList, String newName, boolean fullPolicyName )
  {
  	// FULLPOLICYNAME GOES TO THE SCREEN EXACTLY AS GIVEN.
  	drawScreen( new ShippingCostRenameMultipleScreen( policyList, newName, fullPolicyName ), true );
  }
}
