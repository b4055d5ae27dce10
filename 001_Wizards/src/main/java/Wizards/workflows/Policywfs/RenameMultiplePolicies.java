/*
 * Copies a set of policy entries into the work list lt with their uc names cleared, so the user
 * can give each one a new name on a screen drawn by the subclass. On Save, names are checked: an
 * empty name gives 18189, and a name already in Lp or repeated within lt gives 908. After the
 * checks pass, each entry is created with Za and then Gs. The result stays in the exception field
 * for getLastException, and Cancel sets it to -1.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
*   RenameMultiplePolicies provides a way to    
*   duplicate multiple policies under new names.
*/
public abstract class RenameMultiplePolicies extends StateObject {

    /**
     * Not used here except to pass, with before, to drawRenameScreen.
     */
    private DataList anchor;
    private DataList [] entries;
    private boolean before;
    /**
     * Position for the first new policy; entry i of lt is sent with ub set to dest + i.
     */
    private int dest;
    /**
     * Result of the last Save or Cancel: 0 on success, a check or command error code, or -1 after
     * Cancel.
     */
    private int exception = 0;

    private static final String TEMP_LIST = "lt";

    /**
    * Create a new state for renaming the given entries.
    */
    public RenameMultiplePolicies ( DataList anchor, DataList [] entries, boolean before, int dest ) {
        this.anchor = anchor;
        this.entries = entries;
        this.before = before;
        this.dest = dest;
    }   

    /**
    * Draw the rename multiple screen.
    */
    protected abstract void drawRenameScreen ( DataList anchor, String listCode, boolean before );

    protected void initTemporaryList () {
        int i;
        // create a work list
        createList( TEMP_LIST );
        ListData tempList = stack.findlist( TEMP_LIST );

        // copy the entries with their names cleared
        for ( i = 0 ; i < entries.length; i++ ) {
            DataList entry = new DataList( entries[ i ] );
            // Each name starts blank, so Save is rejected with 18189 until every entry has a new
            // name.
            clearEntryData( entry, "uc" );
            tempList.add( entry );
        }	
    }

    /**
    * Create the work list and draw the rename screen.
    */
    protected void startState() {
		initTemporaryList();
        // Expects at least one entry, since it focuses entry 0 of lt.
        focusEntryDataField( getListEntry( TEMP_LIST, 0 ), "uc" );
        addButtons();
        drawRenameScreen( anchor, TEMP_LIST, before );
    }

    private void addButtons () {
        addNextStep( 10002, "$<nsbutton_save:u>" );
        addNextStep( 10008, "$<nsbutton_cancel:u>" );
		setDefaultButton( 10002 );
    }

    protected void handleUserAction ( ActionObject action ) {
        switch ( getActionType( action ) ) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                handleNextStepAction( action );
                break;
            default:
                break;  // ignore other actions
        }
    }

    private void handleNextStepAction ( ActionObject action ) {
        switch ( getNextStepActionId( action ) ) {
            case 10002:
                exception = 0;
                fetchScreenData();
                DataList entry;
                // error checking
                if ( ( entry = errorChecking() ) == null ) {
					// More than three policies only raises a warning; creation still goes ahead.
					if ( getListSize( TEMP_LIST ) > 3 ) {
						displayWarningMessage( "$(1100)" );
					}                   
                    exception = createNewPolicies();
                    // The wizard closes whether or not creation succeeded; callers read the
                    // outcome through getLastException.
                    close();
                } else {
                    // errorChecking has set exception to 18189 or 908. Focus moves to the entry it
                    // returned so the user can correct that entry and press Save again.
                    displayExceptionMessage( exception );
                    focusEntryDataField( entry, "uc" );
                }
                break;
            case 10008:
                // close the wizard
                exception = -1;
                close();
                break;
            default:
                //unknown button action - ignore it
                break;
        }
    }

    /**
    * Get the last exception.
    */
    public int getLastException () {
        return exception;
    }

    private DataList errorChecking () {
        DataList entry = null;

        // Empty names are checked before duplicates, so a blank name reports 18189 even if
        // duplicate names also exist.
        if ( ( entry = policyNameMissing() ) != null ) {
            exception = 18189;
        } else if ( ( entry = duplicatePolicyName() ) != null ) {
            exception = 908;
        }
        return entry;
    }

    private int createNewPolicies () {
        int exception = 0;
		// The loop stops at the first failure, and later entries are not created. For example,
		// with dest 5 and three entries, ub takes 5, 6 and 7 unless a command fails.
		for ( int i = 0; exception == 0 && i < getListSize( TEMP_LIST ); ++i ) {
			DataList entry = getListEntry( TEMP_LIST, i );
            setSimpleData( "WQ", getEntryData( entry, "ua" ) );
            setSimpleData( "WP", getEntryData( entry, "uc" ) );
            copyFromEntry( entry, "_ALL" );
            // Gs is sent only when Za succeeded for this entry.
            if ( ( exception = sendCommand( "Za" ) ) == 0 ) {
	            setSimpleData( "ub", Ulib.itoa( dest + i ) );
            	exception = sendCommand( "Gs" );
			}
        }
        return exception;
    }
    
    private DataList policyNameMissing () {
        return selectEntryFromList( TEMP_LIST, new EmptyPolicyName() );
    }

    private DataList duplicatePolicyName () {
        // The first pass looks for an lt name that already exists in Lp. Only if none is found
        // does the second pass look for a name shared by two lt entries.
        DataList entry = null;
		int i = 0;
		while ( entry == null && i < getListSize( TEMP_LIST ) ) {
			DataList tentry = getListEntry( TEMP_LIST, i );
			if ( selectEntryFromList( "Lp", new FindPolicyName( getEntryData( tentry, "uc" ) ) ) != null ) {
				entry = tentry;
			}
			++i;
		}
        if (entry == null) {
			i = 0;
			while ( entry == null && i < getListSize( TEMP_LIST ) ) {
				DataList tentry = getListEntry( TEMP_LIST, i );
				// FindPolicyNameWithin skips tentry's own index position, so a match is always a
				// different lt entry with the same name, and that entry is the one returned.
				entry = selectEntryFromList( TEMP_LIST, new FindPolicyNameWithin( getEntryData( tentry, "uc" ), tentry.getIndexPosition() ) );
				++i;
			}
		}
        return entry;
    }
    
    /**
     * Selects an entry whose uc is empty, i.e. has length zero.
     */
    class EmptyPolicyName implements SelectComparator {
        public boolean select ( DataList entry ) {
            return ( Clib.strLength( StackSpaceAPI.getEntryData( entry, "uc" ) ) == 0 );
        }
    }
    class FindPolicyName implements SelectComparator {
        private String name;
        FindPolicyName ( String name ) {
            this.name = name;
        }
        public boolean select ( DataList entry ) {
            return ( Clib.strEqual( StackSpaceAPI.getEntryData( entry, "uc" ), name ) );
        }
    }
    class FindPolicyNameWithin implements SelectComparator {
        private String name;
        private int index;
        FindPolicyNameWithin ( String name, int index ) {
            this.name = name;
            this.index = index;
        }
        public boolean select ( DataList entry ) {
            return ( Clib.strEqual( StackSpaceAPI.getEntryData( entry, "uc" ), name ) && entry.getIndexPosition() != index );
        }
    }
    
}
