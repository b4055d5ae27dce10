package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemAlertScreen;
import Screens.workflows.Circwfs.ItemInventoryListScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Base workflow state that keeps a list ("lP") of the items processed so far.
 * Each processed item is added to the top of the list.
 */
public abstract class ItemInventoryListState extends StateObject
{
    /**
     * action id for clear_list button
     */
    private static final int NEXT_STEP_ACTION_CLEAR        = 1;

    /**
     * helper( action ) id for "Lookup item" button
     */
    public static final int ITEM_LOOKUP_HELPER            = 1;

    /**
     * helper( action ) id for "Change Item Barcode" button
     */
    public static final int REPLACE_ITEM_BARCODE_HELPER = 2;

    /**
     * Initialized by concrete classes
     */
    protected String listName;

    /**
     * operational objects which are used by this state and its helper states.
     */
    protected NewItemImpl  iNewItem = null;

    /**
     * Tracks whether the item data was copied from the selected list entry
     * before starting the change barcode helper.
     */
    protected boolean fromList = false;


    protected abstract void addActionButton();
    protected abstract void addHelpers();

    protected abstract void setInventoryFlag(); // called by modifyItem before sending the command.

    protected abstract void startItemLookupHelper();

    /**
     * Each concrete state passes its own list name for the screen.
     */
    public ItemInventoryListState(String title)
    {
        this.listName = title;
    }

    protected void startState()
    {
        // The item helper is rebuilt from the stack each time the state starts.
        iNewItem = new NewItemImpl(stack);

        // The entry fields start empty, but an existing lP is kept, so the list survives a restart
        // of the state.
        this.clearSimpleData(listDatacodes);
        if (!this.isListPresent("lP")) {
            // Create Inventory List
            this.createList("lP");
        }

        this.addHelpers();

        this.addButtons();

        this.drawScreen( new ItemInventoryListScreen(listName), true );

        this.focusSimpleDataField( "NQ" );  // set focus on Item id field
    }

    protected void updateButtons()
    {
        // Clear list is enabled only while lP has entries. This runs from addButtons,
        // refreshScreen and remapWindow.
        if ( this.isListEmpty("lP") ) {
            this.setNextStepEditable(NEXT_STEP_ACTION_CLEAR, false);
        }
        else {
            this.setNextStepEditable(NEXT_STEP_ACTION_CLEAR, true);
        }
    }

    protected void addButtons()
    {
        this.addActionButton();

        // startState creates lP before calling this, so the clear button is present there.
        if (this.isListPresent("lP")) {
            this.addNextStep(NEXT_STEP_ACTION_CLEAR, "$<clear_list>");
        }

        this.addNextStep(10009, "$<nsbutton_close:u>");

        // Button 10003 must be added by the concrete addActionButton, or the default button refers
        // to nothing.
        this.setDefaultButton(10003);
        this.setDismissButton(10009);
        this.updateButtons();
    }

    /**
     * Update the buttons, and then refresh screen.
     */
    @Override
    public void refreshScreen()
    {
        this.updateButtons();
        super.refreshScreen();
    }

    /**
     * Checks whether an alert should be shown for the current item.
     */
    private boolean displayAlert()
    {
        // Returns true for message 17624 or 17625 from hD, for one of the listed statuses on the
        // first lt entry, or when nr is "Y". A failed hD shows its message and returns false.
        boolean retVal = false;

        int errorCode = this.sendCommand("hD");
        if (errorCode > 0) {
            if ( this.isSimpleDataPresent("MA") )
                this.displayErrorMessage(this.getSimpleData("MA"));
            else
                this.displayExceptionMessage(errorCode);

            retVal = false;
        }
        else if (this.isSimpleDataPresent("MN") &&
                  (Clib.strEqual(this.getSimpleData("MN"), "17624") ||
                   Clib.strEqual(this.getSimpleData("MN"), "17625") )  ) {
            retVal = true;
        }
        else {
            // only the first entry is checked
            int index = 0;
            // An empty lt means no alert, and nr is then not checked at all.
            if (index < this.getListSize("lt")) {
                DataList entry = this.getListEntry("lt", index);
                // Make a 'get' call to reset the type reference.
                String nq = this.getEntryData(entry, "nq");
                this.setEntryData(entry, "nq", nq);

                if (Clib.strEqual(nq, "INTRANSIT")    ||
                    Clib.strEqual(nq, "ONHOLD")       ||
                    Clib.strEqual(nq, "CHARGED")      ||
                    Clib.strEqual(nq, "BOOKED")       ||
                    Clib.strEqual(nq, "ONRESERVE")    ||
                    Clib.strEqual(nq, "AVAILABLE_SOON")  ) {
                    retVal = true;
                }

                if (retVal == false && Clib.strEqual(this.getSimpleData("nr"), "Y"))
                    retVal = true;
            }
        }

        return retVal;
    }                   // end of displayAlert

    /**
     * Item Inventory
     *
     * @return boolean true if success.
     */
    protected boolean modifyItem()
    {
        boolean retVal = false;

        // The flag must be set before wv so it goes out with the command.
        this.setInventoryFlag();

        // Success means an error code of 0 or less; failures are shown to the user here.
        int errorCode = sendCommand("wv");
        if (errorCode > 0) {
            if (this.isSimpleDataPresent("MA"))
                this.displayErrorMessage(this.getSimpleData("MA"));
            else
                this.displayExceptionMessage(errorCode);
        } else {
            retVal = true;
        }

        return retVal;
    }

    private void displayAlertDialog()
    {
        String buttons[] = new String[1];
        buttons[0] = "$<nsbutton_ok:u>";
        this.displayComplexMessageDialog("$<alert_message>", new ItemAlertScreen(), buttons);
    }

    /**
     * Handles returning from the item lookup and change item barcode helpers.
     */
    @Override
    public void remapWindow()
    {
        StateObject state = this.getReturnedFromState();
        if ( state instanceof LookupItemHelper ) {
            // No refresh happens here, because updateButtons and super.remapWindow follow.
            if ( Clib.strEqual(this.getSimpleData("wh"), "Y") ) {
                this.updateItem(false);
            }
        }
        else if ( state instanceof ChangeItemBarcodeState ) {
            // A barcode change started from a list entry only writes the new NQ into that entry.
            // The item is not inventoried again. Fields are cleared and the selection reset to -1
            // whether or not it succeeded.
            if (this.fromList) {
                if ( Clib.strEqual(this.getSimpleData("wh"), "Y") ) {
                    this.setEntryData(this.getSelected("lP"), "NQ", this.getSimpleData("NQ"));
                }

                this.clearSimpleData(listDatacodes);
                this.fromList = false;
                this.setSelectedIndex("lP", -1);
            }
            else if ( Clib.strEqual(this.getSimpleData("wh"), "Y") ) {
                this.updateItem(false);
            }
        }

        this.updateButtons();
        super.remapWindow();
    }

    protected void updateItem()
    {
        this.updateItem(true);
    }

    /**
     * If wv fails, nothing is added and the fields are left for correction. On success the alert
     * is checked, the entry added, the dialog shown, and then the fields cleared.
     */
    protected void updateItem(boolean refresh)
    {
        // Item Inventory
        if ( this.modifyItem() ) {
            boolean displayAlert = this.displayAlert();

            if ( !this.isListPresent("lP") ) {
                this.createList("lP");
            }
            // The new entry goes at the top and must be copied before clearSimpleData below, or it
            // would be empty.
            this.copyToEntry(this.createListEntry("lP", FIRST), this.listDatacodes);

            this.iNewItem.setCurrentAPIItem();

            if ( displayAlert )
                this.displayAlertDialog();

            this.clearSimpleData(this.listDatacodes);

            if ( refresh )
                this.refreshScreen();
        }
    }

    /**
     * These fields are copied into each list entry and back out for a barcode change; they are
     * cleared between items.
     */
    protected String listDatacodes[] = {"NQ", "IQ", "IS", "IB", "IA"};

    public void handleUserAction(ActionObject actionobject)
    {
        switch ( getActionType(actionobject) ) {
        case ActionObject.ACTION_SCREEN_BUTTON: // screen button pressed
            switch ( getScreenButtonActionId(actionobject) ) {
            case 508:
                // Screen button 508 reloads the current API item before inventorying it.
                this.iNewItem.getCurrentAPIItem();
                this.updateItem();
                break;
            default:
                break;
            }
            break;
        case ActionObject.ACTION_ACTION_HELPER: // helper started
            switch ( getHelperActionId(actionobject) ) {
            case ITEM_LOOKUP_HELPER:
                this.startItemLookupHelper();
                break;
            case REPLACE_ITEM_BARCODE_HELPER:
                DataList listEntry = this.getSelected("lP");
                // trying to avoid losing data
                if ( !this.missingRequiredEntryData(listEntry, "NQ") ) {
                    this.copyFromEntry(listEntry, this.listDatacodes);
                    // fromList tells remapWindow to update the selected entry instead of
                    // inventorying again. It is set only when the entry has an NQ.
                    this.fromList = true;
                } else {
                    this.fromList = false;
                }

                this.startActionHelper(new ChangeItemBarcodeState());
                break;
            default:
                break;
            }
            break;
        case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step selected
            switch ( getNextStepActionId(actionobject) ) {
            case NEXT_STEP_ACTION_CLEAR:
                // Clearing deletes lP itself; updateItem recreates it on the next item.
                this.removeList("lP");
                this.refreshScreen();
                break;
            case 10003:
                this.fetchScreenData();
                // Without NQ, exception 16016 is shown and no command is sent.
                if ( this.missingRequiredSimpleData("NQ") )
                    this.displayExceptionMessage(16016);
                else
                    this.updateItem();
                break;
            case 10009:
                this.close();
                break;
            }
            break;
        case ActionObject.ACTION_TABLE_ROW: // table row double clicked
            switch ( getTableRowActionId(actionobject) ) {
            case TableRowAction.TABLE_ROW_ACTION_SELECT:
                // The selected row is loaded only when the NQ field is empty.
                if ( this.missingRequiredSimpleData("NQ") ) {
                    // Use listEntry to create displayed item data instead of _current_
                    DataList listEntry = this.getSelected("lP");
                    this.iNewItem.setCurrentAPIItemFromEntry(listEntry);
                }
                break;
            }
            break;
        case ActionObject.ACTION_WINDOW: // window activated
            switch ( getWindowActionId(actionobject) ) {
            case WindowActionObject.WINDOW_ACTION_ACTIVATED:
                this.iNewItem.setCurrentAPIItem();
                this.refreshCurrent();
                break;
            }
            break;
        }
    }
}
