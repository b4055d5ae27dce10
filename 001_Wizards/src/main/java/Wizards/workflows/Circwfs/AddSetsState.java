/*
 * Builds a set from several items. The user enters item IDs in NQ one at a time; each is looked up
 * with the zl command and appended as a checked row to list LB. Create set then sends the checked
 * IDs with the as command under the name in 4y. itemIDs tracks the IDs already in LB so that
 * duplicates are refused, and clear resets screen data, list, buttons and itemIDs together.
 * startState creates iNewItem and LB, which the other methods read. Helper buttons, enabled by
 * properties, open other states, and a returning lookup helper is handled in remapWindow.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.AddSetsScreen;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashSet;

public class AddSetsState extends StateObject
//--------------------------------------------------------------
{
    //--------------------------------------------------------------
    //
    //  Data members
    //
    //--------------------------------------------------------------
    
    protected NewItemImpl iNewItem = null;
    
    //--------------------------------------------------------------
    //
    //  Constants
    //
    //--------------------------------------------------------------

    public static final int ITEM_LOOKUP_HELPER = 1;
    /**
     * Helper ids are passed to addActionHelper and matched again in the ACTION_ACTION_HELPER
     * branch of handleUserAction.
     */
    public static final int REPLACE_ITEM_BARCODE_HELPER = 2;
    public static final int ADD_TMP_TITLE_HELPER = 3;

    // next step action codes

    public static final int NEXT_STEP_ACTION_GET_ITEM_INFO = 10;
    public static final int NEXT_STEP_ACTION_ADD_SET = 11;
    public static final int NEXT_STEP_ACTION_CLEAR = 12;
    public static final int NEXT_STEP_ACTION_GET_SET_INFO = 13;
    public static final int NEXT_STEP_ACTION_MAKE_PARENT = 14;

    // screen button action codes

    public static final int NEXT_STEP_ACTION_CURRENT = 15;
    
    /**
     * Takes the name in 4y after a set is created and is reset to empty by clear.
     */
    private String setName = "";

    /**
     * Holds the NQ values already placed in LB so addItemToSet can refuse a duplicate;
     * processItemInfoResponse empties it whenever LB is empty, which keeps the two in step.
     */
    private HashSet itemIDs = new HashSet();


    //--------------------------------------------------------------
    protected void startState ( )
    //--------------------------------------------------------------
    {

        // This must come before any helper returns, because remapWindow calls iNewItem.
        iNewItem = new NewItemImpl ( stack );

        // Initialize helper buttons

        if (  Clib.strEqual ( getProperty( "PROP_ADD_SETS_LOOKUPITEM_H" ), "Y" ) )
        {
            // A helper button is added only when its property equals Y; any other value leaves it
            // out.
            addActionHelper ( ITEM_LOOKUP_HELPER, "1itmd1",         "$<circ_all_wfs2_balloon>"   );
        }
        if (  Clib.strEqual ( getProperty( "PROP_ADD_SETS_REP_ITM_BARC_H" ), "Y" ) )
        {
            addActionHelper ( REPLACE_ITEM_BARCODE_HELPER, "1barcode",  "$<circ_all_wfs5_balloon>" );
        }
        if (  Clib.strEqual ( getProperty( "PROP_ADD_SETS_TMP_TITLE_H" ), "Y" ) )
        {
            addActionHelper ( ADD_TMP_TITLE_HELPER, "1addnew",  "$<circ_titbrd_wfsf_balloon>" );
        }

        // Initialize next step buttons

        addNextStep ( NEXT_STEP_ACTION_GET_ITEM_INFO, "$<get_item_information>"     );
        addNextStep ( NEXT_STEP_ACTION_MAKE_PARENT,   "$<make_parent:u>"                );
        addNextStep ( NEXT_STEP_ACTION_ADD_SET, "$<ce_create_set>"          );
        addNextStep ( NEXT_STEP_ACTION_CLEAR,   "$<clear>" );
        // 10009 is the close step, and handleUserAction closes the state when it is pressed.
        addNextStep ( 10009, "$<nsbutton_close:u>" );
        // Clear stays disabled until a lookup succeeds in processItemInfoResponse.
        setNextStepEditable ( NEXT_STEP_ACTION_CLEAR, false );

        // Make parent starts disabled only when BC is exactly N, and the transparent action keeps
        // it in step after that.
        if ( Clib.strEqual(getSimpleData("BC"), "N") )
        {
           setNextStepEditable ( NEXT_STEP_ACTION_MAKE_PARENT, false );

        }
        setDefaultButton ( NEXT_STEP_ACTION_GET_ITEM_INFO );
        // ts shows how many rows LB holds, as a string, and starts at zero for the empty list.
        setSimpleData ( "ts",    "0" );
        setSimpleData ( "SM",    "N" );
        // 4y holds the set name; AUTO is its starting value, and clear restores it.
        setSimpleData ( "4y",      "AUTO" );

        // LB must exist before the screen is drawn and before addItemToSet appends rows.
        createList ( "LB" );

        drawScreen ( new AddSetsScreen ( ) , true );

        focusSimpleDataField ( "NQ" );

    }


    //--------------------------------------------------------------
    protected void handleUserAction ( ActionObject action )
    //--------------------------------------------------------------
    {
        switch ( getActionType ( action ) )
        {
        case ActionObject.ACTION_SCREEN_BUTTON:
            // Screen data is fetched first, so any values typed into fields are read before NQ is
            // overwritten.
            fetchScreenData ( );
            switch ( getScreenButtonActionId ( action ) )
            {
            case NEXT_STEP_ACTION_CURRENT:

                // Fills NQ with the current item's ID and then runs the same lookup as the get
                // item information step.
                setSimpleData ( "NQ",      CurrentAPI.getCurrentItem().getItemID() );

                processItemInfoResponse ( );

                setSimpleData ( "wf", "Y" );

                break;


            } 

            // Every screen button, whether matched or not, refreshes the screen and returns focus
            // to NQ.
            refreshScreen ( );
            focusSimpleDataField ( "NQ" );

            break;

        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            {
                fetchScreenData ( );

                switch ( getNextStepActionId ( action ) )
                {
                case 10009:

                    close ( );
                    break;

                case NEXT_STEP_ACTION_GET_ITEM_INFO:

                    processItemInfoResponse ( );

                    setSimpleData ( "wf", "Y" );

                    break;

                case NEXT_STEP_ACTION_ADD_SET:

                    createSet ( );
                    break;

                case NEXT_STEP_ACTION_CLEAR:

                    clear ( );
                    break;

                  case NEXT_STEP_ACTION_MAKE_PARENT:

                       // With an empty LB, setParent would have no row to copy from, so make
                       // parent does nothing in that case.
                       if ( getListSize("LB") > 0 )
                       {
                          setParent ( );
                       }
                       break;
                }
                refreshScreen ( );
                focusSimpleDataField ( "NQ" );
                break;
            }
        case ActionObject.ACTION_ACTION_HELPER:

            switch ( getHelperActionId ( action ) )
            {
            case ITEM_LOOKUP_HELPER:
                // Only this helper fetches screen data before it starts; when it returns,
                // remapWindow looks up whatever NQ then holds.
                fetchScreenData ( );
                startActionHelper ( new LookupItemHelper() );
                break;


            case REPLACE_ITEM_BARCODE_HELPER:

                pushStack ( );
                createList ( "LB" );
                startActionHelper ( new ChangeItemBarcodeState( ) );

                break;

            case ADD_TMP_TITLE_HELPER:
                startActionHelper ( new AddBriefTitleState( ) );
                break;

            }
            break;

        // A transparent action follows "BC". With "N", make-parent is disabled. Any other value copies
        // the parent from the list and enables the button.
        case ActionObject.ACTION_TRANSPARENT:

            fetchScreenData ( );

            if ( Clib.strEqual( getSimpleData("BC"),"N") )
            {
               setNextStepEditable ( NEXT_STEP_ACTION_MAKE_PARENT, false );
            }
            else
            {
               setParent ( );
               setNextStepEditable ( NEXT_STEP_ACTION_MAKE_PARENT, true );
            }
            refreshScreen ( );
            break;

        }
    }
    
    /**
     * Counts the LB rows whose sk is Y, stores that count in ts and returns it; for example, three
     * rows with one unchecked give a count of 2.
     */
    public int tableDataModified() {
     	int count = 0;
     	for(int j=0; j < getListSize("LB");j++){
     		if (getEntryData(getListEntry("LB",j), "sk").equals("Y"))
     			count++;
     	}
     	setSimpleData("ts", String.valueOf(count));
     	return count;    
    }

    //--------------------------------------------------------------
    private void  addItemToSet () 
    //--------------------------------------------------------------
    {
        // Appends the looked-up item as a checked LB row, copying IB, zU, IQ and NQ from screen
        // data. An ID already in itemIDs shows an error and leaves NQ as typed.
        boolean itemClear = true;

        if (itemIDs.contains(getSimpleData ( "NQ" )))
        {
            displayErrorMessage ( "$(19196)" );
            itemClear = false;
        } 
        
        if (itemClear)
        {
        	setNextStepEditable(NEXT_STEP_ACTION_ADD_SET, true);
        	itemIDs.add(getSimpleData("NQ"));
        	DataList list = createListEntry ( "LB",  LAST );

			setEntryData ( list,  "sk",      "Y" );
			setEntryData ( list,  "IB",      getSimpleData ( "IB" ) );
			setEntryData ( list,  "zU",         getSimpleData ( "zU" ) );
			setEntryData ( list,  "IQ",        getSimpleData ( "IQ" ) );
			setEntryData ( list,  "NQ",        getSimpleData ( "NQ" ) );
			// The edited flag on sk is cleared, so the initial Y of a new row is not recorded as
			// an edit.
			clearEntryDataEditedFlags(list, "sk");
			// Here ts counts every row, checked or not, while tableDataModified counts only the
			// checked ones.
			setSimpleData ( "ts",     String.valueOf ( getListSize ( "LB" ) ) );
			clearSimpleDataEditedFlags( "BC" );
			// NQ is emptied only after a successful add, which leaves it ready for the next ID.
			setSimpleData ( "NQ",       "" );
        }        

    }

    //--------------------------------------------------------------
    private void processItemInfoResponse( ) 
    //--------------------------------------------------------------
    {

        // Looks up the ID in NQ with the zl command and adds the item through addItemToSet when
        // the result is zero or less. A positive result is shown as a message, and NQ is restored.
        // An absent or empty NQ stops with an error before any command is sent.
        int sendCommand; 

        getSimpleData ( "ts" );
        String previous_item = "";

        if ( !isSimpleDataPresent("NQ") || getSimpleData("NQ").equals("") )
        {
            displayErrorMessage ( "$(21106)" );
            focusSimpleDataField ( "NQ" );
            return;
        }

        // An empty LB starts a new set, so leftover IDs are dropped before the duplicate check in
        // addItemToSet.
        if ( getListSize("LB") == 0)
        {
            itemIDs.clear();
        }

        // The typed ID is kept so that it can be put back into NQ if the lookup fails.
        previous_item = getSimpleData ( "NQ" );

        sendCommand =  sendCommand ( "zl" );
        // YA is set only for the first item of a set, while itemIDs is still empty; this step runs
        // before the result is checked.
        if ( itemIDs.isEmpty( ) )
        {
            setSimpleData ( "YA", getSimpleData ( "NQ" ) );
        }
        
        if ( sendCommand > 0 )
        {
            // The result number becomes the message code, so a result of 500 shows $(500).
            displayErrorMessage ( "$("+sendCommand+")" );
            setSimpleData ( "NQ",      previous_item );
        }               
        else
        {
            setNextStepEditable ( NEXT_STEP_ACTION_ADD_SET, true );
            setNextStepEditable ( NEXT_STEP_ACTION_CLEAR, true );
            addItemToSet();
        }
    }


    //--------------------------------------------------------------
    private void processSetInfoResponse( ) 
    //--------------------------------------------------------------
    {
        DataList    list;  
        int         i;

        for (i = 0; i < getListSize ( "LB" ); i++)
        {
            list = getListEntry ( "LB", i );
            setEntryData ( list, "sk", "Y" );
            clearEntryDataEditedFlags ( list, "sk" );
            itemIDs.add( getEntryData( list, "NQ") );
        }

        clearSimpleDataEditedFlags( "BC" );
        setSimpleData ( "ts", String.valueOf ( getListSize ( "LB" ) ) );
        setName = getSimpleData ( "4y" );

    }
    //--------------------------------------------------------------
    private void createSet()
    //--------------------------------------------------------------
    {

        // Needs a name in 4y and at least two checked rows. The NQ of each checked row is joined
        // with a trailing bar into NQ and sent with the as command; checked IDs A and B give A|B|.
        DataList    list;
        int         i;
        int         sendCommand;
        int         item_count = 0;
        StringBuffer    newItemList = new StringBuffer  ( );


        if ( !isSimpleDataPresent("4y") || getSimpleData("4y").equals("") )
        {
            displayErrorMessage ( "$(19602)" );
            return;
        }

        for (i = 0; i < getListSize ( "LB" ); i++)
        {
            list = getListEntry ( "LB", i );
            if ( getEntryData ( list, "sk" ).equals("Y") )
            {
                newItemList.append ( getEntryData ( list,  "NQ" ) );
                newItemList.append ( "|" );
                item_count++;
            }

        }

        // Only checked rows count toward the minimum, so three rows with two of them unchecked are
        // stopped here.
        if ( item_count < 2 )
        {
            displayErrorMessage ( "$(19601)" );
            return;
        }
        setSimpleData       ( "NQ",      newItemList.toString() );

        sendCommand = sendCommand  ( "as" );

        // NQ is emptied right after the command, so the joined list does not stay in the entry
        // field.
        setSimpleData ( "NQ", "" );

        // Failure is judged by whether MA is present, not by the returned number. On failure the
        // name is cleared but the list is kept for another try.
        if ( isSimpleDataPresent ( "MA" ) )
        {
            displayExceptionMessage ( sendCommand );
            clearSimpleData ( "4y" );
        }
        else
        {
            setNextStepEditable ( NEXT_STEP_ACTION_ADD_SET, false );
            setNextStepEditable ( NEXT_STEP_ACTION_MAKE_PARENT, false );
            setName = getSimpleData ( "4y" );
            displayMessage ( "$<ce_create_set>", getSimpleData ( "4y" ) + "$(21091)");
            // After a successful create, clear resets the whole form for the next set.
            clear ( );
        }
    }
    private void clear()
    //--------------------------------------------------------------
    {

        // Restores the start values: empty NQ and YZ, AUTO as the name, a zero count and the four
        // group settings from their properties. LB is removed and recreated empty, the add and
        // clear steps are disabled, and itemIDs is emptied to match.
        setSimpleData ( "NQ",       "" );
        setSimpleData ( "4y",         "AUTO" );
        setSimpleData ( "BC",       getProperty( "PROP_ADD_SETS_GRP_PARENTAL" ) );
        setSimpleData ( "YO",       getProperty( "PROP_ADD_SETS_GRP_CIRC" ) );
        setSimpleData ( "ts",         "0" );
        setSimpleData ( "YZ",       "" );
        setSimpleData ( "YW",       getProperty( "PROP_ADD_SETS_GRP_CATEGORY" ) );
        setSimpleData ( "YV",       getProperty( "PROP_ADD_SETS_GRP_OWN_LIB" ) );

        removeList ( "LB" );
        createList ( "LB" );

        setNextStepEditable  ( 10002, false );
        setNextStepEditable  ( NEXT_STEP_ACTION_ADD_SET, false );
        setNextStepEditable  ( NEXT_STEP_ACTION_CLEAR, false );
        setName = "";
        itemIDs.clear ( );
        refreshScreen ( );

    }
    
   public void remapWindow() {
		// Only a return from LookupItemHelper with a non-empty NQ makes that item current and adds
		// it as the get item information step would. The base remapWindow runs in every case.
		if (getReturnedFromState() instanceof LookupItemHelper &&
			Clib.strLength(getSimpleData("NQ")) > 0 ){
			iNewItem.setCurrentAPIItem();
			processItemInfoResponse();
			setSimpleData ( "wf", "Y" );
		}
    	super.remapWindow();
   }
    
       protected  void   setParent( )  
    // ------------------------------------------------
    {
      int            index;
      DataList    list;

      // Copies the NQ of the selected LB row into 4y, so that item's ID becomes the set name; with
      // no row selected the index is below zero and the first row is used.
      index = getSelectedIndex("LB");
      if ( index < 0) index = 0;
      list = getListEntry("LB", index);
      setSimpleData ( "4y", getEntryData ( list, "NQ" ) );
      return;

    }

    //--------------------------------------------------------------
    //
    //      inner class for set search window
    //
    //--------------------------------------------------------------
    static class SetSearchScreen extends BasicScreen
    {
        protected void drawScreen()
        {
            // Draws one upper-cased write field bound to 4y, with a set name label.
            WriteFieldUnit wf = createWriteField ( 20, 30 );
            upperCaseWriteField ( wf );
            setDatacodeWriteField ( wf, "4y" );
            addWriteField ( wf );
            addLabeledComponent ( "$<ce_set_name>:", 18, null, null, wf );
        }
    }

    //--------------------------------------------------------------
    //
    //      inner class for set lookup
    //
    //--------------------------------------------------------------
    static class SetSearchHelper extends StateObject
    {
        /**
         * Handles the set search steps. Get set information empties NQ and sends ds when 4y is not
         * empty, then closes on success or shows MA and refocuses 4y. Cancel (10008) empties 4y
         * and closes.
         */
        protected void handleUserAction ( ActionObject action )
        {
            switch ( getActionType ( action ) )
            {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                fetchScreenData ( );

                switch ( getNextStepActionId ( action ) )
                {
                case NEXT_STEP_ACTION_GET_SET_INFO:

                    setSimpleData ( "NQ",       "" );

                    if ( !getSimpleData("4y").equals("") )
                    {
                        sendCommand ( "ds" );
                        if ( isSimpleDataPresent ( "MA" ) )
                        {
                            displayErrorMessage ( getSimpleData ( "MA" ) );
                            focusSimpleDataField ( "4y" );
                        }
                        else
                        {
                            close ( );
                        }
                    }
                    else
                    {
                        displayErrorMessage ( "$(19294)" );
                    }
                    break;

                case 10008:

                    setSimpleData ( "4y", "" );
                    close ( );
                    break;

                }

                break;

            }
        }

        protected void startState ( )
        {
            addNextStep ( NEXT_STEP_ACTION_GET_SET_INFO, "$<ce_get_set_information>" );
            addNextStep ( 10008, "$<nsbutton_cancel:u>" );

            setDefaultButton ( NEXT_STEP_ACTION_GET_SET_INFO );
            // 10008 serves both as the cancel step and as the dismiss button.
            setDismissButton ( 10008 );

            focusSimpleDataField ( "4y" );

            drawScreen ( new SetSearchScreen ( ), true );

        }

    }
}
