/*
 * Lets the user edit extended information for an order (list code "Ly") or an order line (any
 * other code) through a VedEntryBlock. The constructor picks the block's purpose from the list
 * code, and startState loads the record with command iI, adds OK and Cancel, builds the title and
 * draws the screen. OK fetches the screen and saves the entry list. The state closes only when the
 * save succeeds; otherwise the error is shown and focus moves to the NH field of the failing
 * entry. Cancel closes without saving.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.builtin.component.VedEntryBlock;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Modify Extended Info State Object This state asks the user to edit order
 * or order line extended information.
 */

public class ModifyExtInfoState extends StateObject 
{
	private String listcode = null;
	private String purpose = null;
	/**
	 * Set by updateExtInfo and read by the OK handler to decide whether to close.
	 */
	private boolean extInfoSaved = false;
	
    public ModifyExtInfoState(String listcode ) 
    {
       this.listcode = listcode;
       if (Clib.strEqual(listcode, "Ly"))
    	   purpose = "*ENID:5:0"; // Modify, Order extended info
       else
    	   purpose = "*ENID:12:0"; // Modify, Order line extended info
    }
    protected void startState() 
    {
        // SA supplies the part appended after QA in the title.
        String scrTitlePart  = getSimpleData("SA");
        String scrTitle = "$<ordlin_ext_cs>";
        // Any error from loading is reported inside getOrderLineForEdit, and the buttons and
        // screen are set up either way.
        getOrderLineForEdit();
        if (Clib.strEqual(this.listcode, "Ly"))
        	scrTitle = "$<order_ext_info>";         
        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
        setDefaultButton(10003);
		scrTitle = getScreenTitle(scrTitle, scrTitlePart);
		setScreenTitle(scrTitle);
        drawScreen(new ModifyExtInfoScreen(), true);
    }

	/**
	 * Example: scrTitle "$<order_ext_info>", QA "A1", baseTitle "B", AH "x" and no QT give
	 * "$<order_ext_info>  A1/B; x". baseTitle is added only when QA is present and baseTitle is
	 * neither null nor "NO".
	 */
	private String getScreenTitle(String scrTitle, String baseTitle)
	{
		StringBuffer buff = new StringBuffer(scrTitle);
		if (!missingRequiredSimpleData("QA"))
		{
			buff.append("  ");
			buff.append(getSimpleData("QA"));
			if (baseTitle != null && !Clib.strEqual(baseTitle, "NO"))
			{
				buff.append("/");
				buff.append(baseTitle);
			}
		}
		if (!missingRequiredSimpleData("AH"))
		{
			buff.append("; ").append(getSimpleData("AH"));
		}
		if (!missingRequiredSimpleData("QT"))
		{
			buff.append("; ").append(getSimpleData("QT"));
		}
		return buff.toString();
	}
    
   protected void handleUserAction(ActionObject action) 
   {
       switch (getActionType(action)) 
       {
       case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(action)) 
            {
            case 10003:
            		fetchScreenData();
            		updateExtInfo();
            		if (extInfoSaved)
            			close();
            		break;
            case 10008:
                	close();
                    break;
            }
        break;
       }
   }
  
   /**
    * The save purpose follows the list code, iS for orders and iW for order lines.
    */
   protected void updateExtInfo()
   {
		int retval = 0;
		String entrypurpose;
		if (Clib.strEqual(this.listcode, "Ly"))
			entrypurpose = "iS";
		else
			entrypurpose = "iW";
		
		boolean autoCancelRouteListOnOrderHold = 
			OrderCommon.isAutoCancelOnOrderHold();
		// Qm is set only for the length of the save and deleted afterward, so it does not linger
		// in the data for later commands.
		if (autoCancelRouteListOnOrderHold)
			setSimpleData("Qm", "Y");
		retval = saveVedEntryList(this.listcode,
								 entrypurpose, true);
		if (autoCancelRouteListOnOrderHold)
			deleteSimpleData("Qm");
		// A return of 16072 is counted as success, the same as 0.
		if (retval == 16072)
				retval = 0;
		extInfoSaved = (retval == 0);
		if ((retval != 0)) 
		{
			handleStandardError(retval);
			// Focus moves to the NH field of the entry named by the error, so the user lands on
			// the failing line.
			int currentEntry = getErrorEntry();
			com.velsanix.platform.dataspace.DataList entry = getListEntry(this.listcode, currentEntry);
			focusEntryDataField(entry, "NH");
		}
   }
   
   /**
    * Clears Sb and UA, sets the flags the command expects, then sends iI. It returns true only
    * when the command returns 0.
    */
   protected boolean getOrderLineForEdit()
	{
		boolean success = false;
		// Clear the data to extract fields
		deleteSimpleData("Sb");
		deleteSimpleData("UA");
		//Initialize the following simpledata
		setSimpleData("Qb", "N");
		setSimpleData("df", "Y");
		setSimpleData("dg", "Y");
		setSimpleData("dh", "Y");
		setSimpleData("dj", "N");
		int error = sendCommand("iI");
		if (error == 0)
			success = true;
		else
			handleStandardError(error);
		return success;
	} 
   
 	private void handleStandardError(int error) 
 	{ 
 		// A message from the server in MA is preferred; otherwise a generic message for the error
 		// code is shown.
 		if (isSimpleDataPresent("MA"))
 		{
 			displayErrorMessage(getSimpleData("MA"));
 		} 
 		else 
 		{
 			displayExceptionMessage(error);
 		} 
 	}
	
    class ModifyExtInfoScreen extends BasicScreen
    { 
        public ModifyExtInfoScreen()
        {
            
        }

        protected void drawScreen()
        {
            GroupBoxUnit extendedInfoGroupBox = createGroupBox(null, GROUPBOX_STYLE_NONE);
            setExpandableGroupBox(extendedInfoGroupBox);
            addGroupBox(extendedInfoGroupBox);

            // The block is built with the same list code and purpose chosen in the constructor, so
            // it edits the same list that updateExtInfo saves.
            VedEntryBlock extendedInfoBlock = new VedEntryBlock(state , ModifyExtInfoState.this.listcode, ModifyExtInfoState.this.purpose, null );
            extendedInfoBlock.setPosition(false);
            
            addScreenBlock(createScreenBlockInGroupBox(extendedInfoGroupBox, extendedInfoBlock));
           
        }

    }
}
