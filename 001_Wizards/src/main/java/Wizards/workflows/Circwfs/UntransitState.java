package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.IntransitReceiptScreen;
import Screens.workflows.Circwfs.ItemStatusScreen;
import Screens.workflows.Circwfs.UntransitScreen;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.HashSet;

/**
 * Wizard state that takes items out of transit, one item or a whole set, and lists each handled
 * item in "lq" with the newest entry first.
 */
public class UntransitState extends TransitCommands {
    public static final int ITEM_LOOKUP_HELPER =          1;
    public static final int REPLACE_ITEM_BARCODE_HELPER = 2;

    public static final int TAB_UNTRANSIT_ITEM =          1; 
    public static final int TAB_UNTRANSIT_SET  =          2; 
    
    /**
     * Return codes of processItemStatusAction. untransitItem prints slips only for values other
     * than 0 and ITEM_ERROR.
     */
    public static final int ITEM_RESHELVE         =       0;   // User should reshelve item.
    public static final int ITEM_RECEIVE_ANOTHER  =       1;   // User should receive another item.
    public static final int ITEM_AVAILABLE_HOLD   =       2;   // Item was made an available hold.
    public static final int ITEM_INTRANSIT        =       3;   // Item was put in transit.
    public static final int ITEM_ROUTED           =       4;   // Item was routed.
    public static final int ITEM_ERROR            =    -1;    // Error
    
    private NewItemImpl iNewItem = null;    
    
    // Flag for keeping track of 
    // where the change item barcode 
    // helper is sending us.  true if 
    // it was started for the selected
    // list entry.
    
    private boolean       fromList     = false;

    /**
     * Item fields that are cleared together and copied from a list entry into the screen. "NQ"
     * holds the item ID.
     */
    static final String[] itemDataCodes = {"NQ","IQ","IS","IA","IB"};
    

    /**
     * Order matters. iNewItem must exist before any row or window action uses it, and the property
     * flags must be read before untransitItem runs.
     */
    protected void startState(){
        iNewItem = new NewItemImpl(stack);
        clearScreenData();
        getPropertyDefaults();
        addHelpers();
        addButtons();
        // The set tab is only offered when this configuration check fails. Without folders the
        // helpers are never toggled off.
        if (!ConfigLib.isConfigured("_CFG_COLLECTION_EXCHANGE","0")) {
            addFolder(TAB_UNTRANSIT_ITEM,"$<receive_item>");
            addFolder(TAB_UNTRANSIT_SET, "$<receive_set>");
            setTopTab(TAB_UNTRANSIT_ITEM);
        }
        drawScreen(new UntransitScreen(),true);
        focusSimpleDataField("NQ");
    }

    /**
     * Each flag is on only when its property is exactly "Y". Any other value turns it off.
     */
    private void getPropertyDefaults(){
        propPrintTransitSlip            = Clib.strEqual(getProperty("PROP_UNTRANSIT_TRANSIT_PRT") ,"Y");
        propPrintAvailableHoldSlip      = Clib.strEqual(getProperty("PROP_UNTRANSIT_AVAILHOLD_PRT"),"Y");
        propPrintReshelvingSlip         = Clib.strEqual(getProperty("PROP_UNTRANSIT_SHELVING_PRT"),"Y");
        propPrintHoldWrapperSlip        = Clib.strEqual(getProperty("PROP_UNTRANSIT_HOLD_WRAPPER_PRT"),"Y");
        propShowInstructions            = Clib.strEqual(getProperty("PROP_UNTRANSIT_INSTRUCTIONS_NS"),"Y");
        propShowHoldInstructions        = Clib.strEqual(getProperty("PROP_INSTRUCTION_HOLD_UNTRANSIT"),"Y");
        propShowTransitInstructions     = Clib.strEqual(getProperty("PROP_INSTRUCTION_INTRANSIT_UNTRANSIT"),"Y");
    }

    /**
     * Helper ids must match the cases in handleUserAction. A helper is added only when its
     * property is "Y".
     */
    protected void addHelpers(){
        if (Clib.strEqual(getProperty("PROP_UNTRANSIT_LOOKUPITEM_H"), "Y"))
            addActionHelper(ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
        
        if (Clib.strEqual(getProperty("PROP_UNTRANSIT_BARCODE_H"),"Y"))
            addActionHelper(REPLACE_ITEM_BARCODE_HELPER, "ChangeItemId", "$<change_item_barcode>");
    }

    
    private void clearScreenData(){        
        clearSimpleData(itemDataCodes);
    }

    /**
     * 10003 and 10009 are handled in handleUserAction; Enter receives and dismiss closes.
     */
    protected void addButtons(){
        addNextStep(10003,"$<receive>");
        addNextStep(10009,"$<nsbutton_close:u>");
        setDefaultButton(10003);
        setDismissButton(10009);
    }
    
    /**
     * "wh" = "Y" means the returning helper finished with a result. Anything else leaves the
     * screen as it was.
     */
    public void remapWindow() {
        StateObject sub  = getReturnedFromState();
        
        if(sub instanceof LookupItemHelper){
            if(Clib.strEqual(getSimpleData("wh"),"Y"))
                untransitItem();
        }
        else if(sub instanceof ChangeItemBarcodeState){
            // The barcode change was started from a selected row. Write the new ID back into that
            // entry, then reset the screen, flag and selection so the next change starts clean.
            if(this.fromList){
                if(Clib.strEqual(getSimpleData("wh"),"Y"))
                    setEntryData(getSelected("lq"),"NQ", getSimpleData("NQ"));
                clearScreenData();
                this.fromList = false;
                this.setSelectedIndex("lq", -1);
            }
            else if(Clib.strEqual(getSimpleData("wh"),"Y")){
                untransitItem();
            }
        }
        // Runs after the local handling, whichever helper returned.
        super.remapWindow();
    }

    public void handleUserAction(ActionObject action){
        DataList   test;     
        switch (getActionType(action)){
        // Folder change. Both helpers act on a single item, so they are disabled on the set tab.
        case ActionObject.ACTION_FOLDER:
            switch (getFolderActionId(action)){
            case TAB_UNTRANSIT_ITEM:
                // Turn helpers on
                setHelperEditable(ITEM_LOOKUP_HELPER,true);
                setHelperEditable(REPLACE_ITEM_BARCODE_HELPER,true);
                break;
            case TAB_UNTRANSIT_SET:
                setHelperEditable(ITEM_LOOKUP_HELPER,false);
                setHelperEditable(REPLACE_ITEM_BARCODE_HELPER,false);
                break;
            }
            changeFolder(getFolderActionId(action));
            break;
        case ActionObject.ACTION_SCREEN_BUTTON:
            HandleScreenButton(action);
            break;
        case ActionObject.ACTION_ACTION_HELPER:
            switch (getHelperActionId(action)){
            case ITEM_LOOKUP_HELPER:         
                 startActionHelper(new LookupItemHelper(34));
                 break;
            case REPLACE_ITEM_BARCODE_HELPER:
                 // Only a selected row that has an "NQ" is loaded into the screen. fromList then
                 // tells remapWindow to update that row instead of receiving the item.
                 test = getSelected("lq");
                 if(!missingRequiredEntryData(test,"NQ")){
                     copyFromEntry(test,itemDataCodes);
                     fromList = true;
                 }
                 else
                     fromList = false;
                 startActionHelper(new ChangeItemBarcodeState());
                 break;
            }
            break;
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(action)){
            case 10003:
                fetchScreenData();
                processScreen();
                break;
            case 10009:
                close();
                break;
            }
            break;
        case ActionObject.ACTION_TABLE_ROW:
            switch (getTableRowActionId(action)){
            case TableRowAction.TABLE_ROW_ACTION_SELECT:
                // A row only becomes the current item when no item ID has been typed.
                if(missingRequiredSimpleData("NQ")){
                    test = getSelected("lq");
                    iNewItem.setCurrentAPIItemFromEntry(test);
                }
                break;
            }
            break;
        case ActionObject.ACTION_WINDOW:
            switch (getWindowActionId(action)){
            case WindowActionObject.WINDOW_ACTION_ACTIVATED:
                // Resets the current item from this state's data and redraws.
                iNewItem.setCurrentAPIItem();
                refreshCurrent();
                break;
            }
            break;

        }
    }
    
    private void HandleScreenButton(ActionObject action) {
        switch (getNextStepActionId(action)){
        // Button 508 receives the platform's current item as if its ID had been typed.
        case 508:
            setSimpleData("NQ",CurrentAPI.getCurrentItem().getItemID());
            processScreen();
            break;
        }
    }

    private void processScreen(){
        int errorcode = -1;
        if(isTopTab(TAB_UNTRANSIT_SET))
            errorcode = untransitSet();
        else
            errorcode = untransitItem();
        // The screen is refreshed only on success. untransitSet can return a positive command
        // error.
        if(errorcode == 0)
            refreshScreen();
    }
    
    private void addItemToList(){
        // The list is created on first use.
        if(!this.isListPresent("lq"))
            createList("lq");
        
        // 17 two-letter field codes, NQ through nv, copied into a new entry at the top.
        copyToEntry(createListEntry("lq",FIRST),"NQIQISIAIBHJHLHMHNHOILI8RJnrntnunv");
        iNewItem.setCurrentAPIItem();        
    }
    
    protected int untransitSet(){
        // "ds" fills list "LB" with the set's items. Only this error is returned; each item's own
        // errors are shown by untransitItem but not collected.
        int error = sendCommand("ds");
        
        if(error > 0)
            displayErrorMessage("$(" + error + ")");
        else{
            for(int x=0;x<getListSize("LB");x++){
                 // Each item goes through the single-item path, which clears the screen after
                 // every success.
                 setSimpleData("NQ",getEntryData(getListEntry("LB",x),"NQ"));
                 untransitItem();
            }
        }
        return error;
    }
    
    protected int untransitItem(){
        int error = sendCommand("hF");
        int value = ITEM_ERROR;
                      
         // Handling the transit override
        if(error == 1069 && TransitOverride())
            error = sendCommand("hF");
                   
         // Process any errors encountered.
        if (error != 0) {
            displayExceptionMessage(error);
        }
        // 1066 is shown to the user but still goes on to the status check.
        if (error == 0 || error == 1066) {           
            // Reload status display 
            // and refresh the status of the transit
            error = checkItemStatus();
            // From here the return value is the status-check or routing result, not the "hF"
            // result.
            if (error == 0) {
                // check to see what ACTION, if any,
                // the user should be taking with
                // the item by looking at the "wo"
                // (which ALWAYS is filled in).
                if (!Clib.strEqual(getSimpleData("wo"), "$<NONE>")) {
                    // This item needs a wizard
                    // action performed on it,
                    // so we give the user the
                    // chance to handle it at
                    // this point.  If the value
                    // is -1, an error occured
                    // with one of the wizard's actions.
                    value = processItemStatusAction();
                    if (value != ITEM_ERROR && value != 0) {
                        // error code is clean.
                        if (value == ITEM_AVAILABLE_HOLD) {
                            if (this.propPrintAvailableHoldSlip) {
                                printAvailableHoldSlip();
                            }
                            if (this.propPrintHoldWrapperSlip) {
                                startChildState(new HoldWrapperSlipState(getProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER"),
                                                                         getProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER"),
                                                                         getProperty("PROP_HOLD_WRAPPER_RECEIPT_FIELDS")));
                            }
                        } else if (value == ITEM_INTRANSIT) {
                            if (this.propPrintTransitSlip) {
                                printTransitSlip();
                            }
                        } else if (value == ITEM_ROUTED) {
                            // Routed items always get a shelving slip, whatever the reshelving
                            // property says.
                            printShelvingSlip();
                        }
                    }
                } else {
                    // Else, this item doesn't need
                    // a wizard action.  But we
                    // still have to check whether
                    // we need reshelved or not
                    // based on the circ policy.
                    // If reshelve is true, then
                    // reshelve the item.
                    if (this.propPrintReshelvingSlip) {
                        printShelvingSlip();
                    }
                    // "jx" = "Y" routes to "FE" with no prompt. A "zQ" error becomes the return
                    // value, but the item is still listed below.
                    if (Clib.strEqual(getSimpleData("jx"), "Y")) {
                        // This item needs to be
                        // be routed without any
                        // manual intervention.
                        setSimpleData("nN", getSimpleData("FE"));
                        setSimpleData("Ok", "");
                        error = sendCommand("zQ");
                    }
                }
                // Since either the item status is
                // fine or was changed by the user
                // at the wizard, add this item to
                //  the list.
                addItemToList();
                // if we want to show instructions
                // and they aren't manually  shown.
                if (displayInstructions())
                    displayIntransitReceiptModalDialog();
                // clear screen buttons and data for new transaction.
                clearScreenData();
            }
        }
        return error;
    }


    // This method gets the status of the
    // item and sets the action to take on it.

    protected int checkItemStatus() {
        int error = getItemStatus(null);
        if (error == 0) {
            // gets the status of the item set
            // by the previous commands and displays it.
            if (Clib.strEqual(getSimpleData("nr"), "Y")) {
                setSimpleData("wo", "$<route_transit_to_c> " + getSimpleData("nu"));
            } else if (this.isInTransit) {
                // In transit to "FE" itself gets its own action; in transit elsewhere needs none.
                if (Clib.strEqual(getSimpleData("nu"), getSimpleData("FE")))
                    setSimpleData("wo", "$<A137:c>");
                else
                    setSimpleData("wo", "$<NONE>");
            } else if (this.isCharged) {
                setSimpleData("wo", "$<discharge:u>");
            } else if (this.isOnHold) {
                setSimpleData("wo", "$<make_hold_available>");
            } else if (this.isBooked) {
                setSimpleData("wo", "$<route_to_media_desk>");
            } else if (isOnReserve) {
                setSimpleData("wo", "$<route_to_reserve_desk>");
            } else if (this.isHoldCancelled) {
                setSimpleData("wo", "$<remv_from_hld_shlf:c>");
            } else if (this.isAvailableSoon) {
                setSimpleData("wo", "$<route_to_cs> " + getSimpleData("IN"));
            } else {
                // There is no special action
                // to perform.
                setSimpleData("wo", "$<NONE>");
            }
        }
        return error;
    }
    
    // This method returns -1 (ITEM_ERROR) if an error
    // occurred, otherwise a value from 0 to 4.
    
    protected int processItemStatusAction(){
        StringBuffer buffer = new StringBuffer();
        String[] buttons;
        int errorcode = 0;
        // The buttonindex represents the 
        // type of buttons that will be 
        // in the dialog.
      int buttonindex;

      if (Clib.strEqual(getSimpleData("nr"), "Y") &&
              Clib.strEqual(getSimpleData("wo"), "$<remv_from_hld_shlf:c>")) {
          // If the "nr" flag is marked true
          // then we need to put this even 
          // if it available so it can be
          // routed.
          buttons = new String[4];
          buttons[0] = "$<put_item_in_transit>";
          buttons[1] = "$<remv_from_hld_shlf>";
          buttons[2] = "$<receive_another_item>";
          buttons[3] = "$<nsbutton_close:u>";
          buttonindex = 3;
      } else if (Clib.strEqual(getSimpleData("nr"), "Y")) {
          // The item either doesn't need
          // to be made available and 
          // should be transited.
          buttons = new String[3];
          buttons[0] = "$<put_item_in_transit>";
          buttons[1] = "$<receive_another_item>";
          buttons[2] = "$<nsbutton_close:u>";
          buttonindex = 1;
      } else if (Clib.strEqual(getSimpleData("wo"), "$<remv_from_hld_shlf:c>")) {
          buttons = new String[3];
          buttons[0] = "$<remv_from_hld_shlf>";
          buttons[1] = "$<receive_another_item>";
          buttons[2] = "$<nsbutton_close:u>";
          buttonindex = 2;
      } else if (Clib.strEqual(getSimpleData("wo"), "$<make_hold_available>")) {
          buttons = new String[3];
          buttons[0] = "$<make_hold_available>";
          buttons[1] = "$<receive_another_item>";
          buttons[2] = "$<nsbutton_close:u>";
          buttonindex = 4;
      } else if (this.isAvailableSoon) {
          buttons = new String[3];
          buttons[0] = "$<route_item>";
          buttons[1] = "$<receive_another_item>";
          buttons[2] = "$<nsbutton_close:u>";
          buttonindex = 6;
      } else {
          buttons = new String[2];
          buttons[0] = "$<receive_another_item>";
          buttons[1] = "$<nsbutton_close:u>";
          buttonindex = 5;
        }
        buffer.append("$<current_status_of_item> ");
        buffer.append(getSimpleData("NQ"));
        // Index into buttons. The same index means different actions per layout, so every test
        // below pairs it with buttonindex.
        int userchoice = displayComplexMessageDialog(buffer.toString(), new ItemStatusScreen(), buttons);
        
        // userchoice is the index of the button the user pressed.
        if (userchoice == 0 && (buttonindex == 1 || buttonindex == 3)) {
            
            // 1) Put item in transit and if
            //    we are also making a hold 
            //    available, then that too.
            setSimpleData("nt",getSimpleData("FE"));
            clearSimpleData("OM");
            errorcode = sendCommand("hE");
                      
            if (errorcode > 0) {
                  displayError(errorcode);
                  errorcode = -1;
            }
            else
                // Otherwise, we don't have to anything else.
                errorcode = ITEM_INTRANSIT;
            clearSimpleData("nt");
        } else if ((userchoice == 0 && buttonindex == 2) ||
                   (userchoice == 1 && buttonindex == 3)){
            // 2) The user either said no or canceled
            //    on the make item available/route to
            //    transit or said yes directly in the screen,
            //    so we need to ensure that the item is 
            //    removed from the hold shelf.  We assume that
            //    transit routing takes care of the problem 
            //    at checkin time.
            errorcode = sendCommand("hM");
            if (errorcode > 0) {
                  displayError(errorcode);
                  errorcode = -1;
            }
        }else if( userchoice == 0 && buttonindex == 4){
            // 3) Make item available
            errorcode = sendCommand("fZ");
            if (errorcode > 0) {
                  displayError(errorcode);
                  errorcode = -1;
            }
            else // it is now an available hold
                 errorcode = ITEM_AVAILABLE_HOLD;
        }else if (userchoice == 0 && buttonindex == 6){
            // 5) Available Soon - and the user wants to route
            // the item.
            setSimpleData("IL", getSimpleData("IN"));
            errorcode = sendCommand("fu");
            if (errorcode > 0) {
                  displayError(errorcode);
                  errorcode = -1;
            }
            else // the item was routed
                 errorcode = ITEM_ROUTED;
        }
        else if((userchoice == 2 && buttonindex == 3) ||
                (userchoice == 1 && (buttonindex == 1 || buttonindex == 2 || buttonindex == 4 || buttonindex == 6)) ||
                (userchoice == 0 && buttonindex == 5)){
            errorcode = ITEM_RECEIVE_ANOTHER;
        }
        else 
            // The user hit the close option
            // or the eject button.  So they 
            // don't want to take any action.
            // Therefore wind the wizard down.
            close();
        return errorcode;
    }
    
    /**
     * Single OK button; the choice is ignored.
     */
    protected void displayIntransitReceiptModalDialog() {
        String[] buttons = new String[1];
        buttons[0] = "$<nsbutton_ok:u>";
        IntransitReceiptScreen screen = new IntransitReceiptScreen();
        displayComplexMessageDialog("$<item_received>" + " - " + getSimpleData("NQ"),
                                    screen,
                                    buttons);
    }

    /**
     * The slip states take a set of item IDs; here it holds just the current "NQ", so they must be
     * started before the screen is cleared.
     */
    private void printTransitSlip(){
        HashSet test = new HashSet();
        test.add(getSimpleData("NQ"));
        startChildState(new PrintTransitSlips(test));
    }
    
    private void printShelvingSlip(){
        HashSet test = new HashSet();
        test.add(getSimpleData("NQ"));
        startChildState(new PrintReshelvingSlips(test));
    }
    
    private void printAvailableHoldSlip() {
        HashSet test = new HashSet();
        test.add(getSimpleData("NQ"));
        startChildState(new PrintAvailableHoldSlips(test));
    }

}
