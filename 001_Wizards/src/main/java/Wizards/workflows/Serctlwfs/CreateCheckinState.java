/*
 * Collects the fields for a new prediction and sends them as command "fc". The state closes only
 * when that command reports no error. startState stores once whether "Tv" is "NUMERATION", deletes
 * the listed data items, copies "TE" into "GD" and draws the screen. createCheckin uses the stored
 * flag to choose which of "Tz" or "Tw" to fill from the other.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.ModifyCheckinScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class CreateCheckinState extends StateObject {
	
    private static final String[] initializationCodes = { "Tz", "Tw", "TB", "TO", "TA", "TV", 
    											 		  "tI", "GB", "GC", "JA", "JC", "t6", 
    											 		  "t7", "tY" };
    
    /**
     * Set in startState and read by createCheckin, so startState must run first.
     */
    private boolean numeration = false;

       
    protected void startState( ) {
    	numeration = Clib.strEqual( getSimpleData( "Tv" ), "NUMERATION" );
    	
        deleteSimpleData( initializationCodes );
        
        setSimpleData( "GD", getSimpleData( "TE" ) );
        
        setScreenTitle( "$<creating_a_prediction>" );
        addNextStep( 10003, "$<create_prediction_button>" );
    	addNextStep( 10009, "$<nsbutton_close:u>" );
    	setDefaultButton( 10003 );
    	
    	drawScreen( new ModifyCheckinScreen( 7 ), true );
    	
		// Focus to start when coming in for the first time.
		//
		if ( numeration || Clib.strEqual( getSimpleData( "Te" ), "Y" ) ) 
		{
			focusSimpleDataField( "Tz" );
		} 
		else if ( !numeration ) 
		{
			focusSimpleDataField( "Tw" );
		}    	
    }
    
  
    protected void handleUserAction( ActionObject action ) {
        switch( getActionType( action ) ) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch( getNextStepActionId( action ) ) {
                    case 10003:
                        fetchScreenData( );
                        if ( createCheckin( ) )
                        {
                            close( );
                        }
                    break;
                    case 10009:
                        close( );
                    break;
                }    
        }
    }
    
    
    protected boolean createCheckin( ) {
    	
    	// Example: with no numeration, "Te" not "Y" and "Tz" empty, "Tz" takes "Tw"'s value. With
    	// numeration and "Tw" empty, "Tw" takes "Tz".
    	if ( !numeration && !Clib.strEqual( getSimpleData( "Te" ), "Y" ) ) 
    	{
    		if ( missingRequiredSimpleData( "Tz" ) )
    		{
    			setSimpleData( "Tz", getSimpleData( "Tw" ) );
    		}
    	} 
    	else if ( numeration ) 
    	{
    		if ( missingRequiredSimpleData( "Tw" ) )
    		{
    			setSimpleData( "Tw", getSimpleData( "Tz" ) );
    		}
    	}
    	
        int result = this.sendCommand( "fc" );
        // A result above zero is an error: the "MA" text or the exception for the code is shown,
        // the screen is refreshed, and false keeps the state open.
        if ( result > 0 ) {         
            if ( isSimpleDataPresent( "MA" ) ) {
                displayErrorMessage( getSimpleData( "MA" ) );
            }
            else {
                displayExceptionMessage( result );
            }
            this.refreshScreen( );
            if ( Clib.strEqual( getSimpleData( "MA" ), "#Tz$(22)" ) ) 
            {
            	focusSimpleDataField( "Tz" );
            }
        }
        return( result <= 0 );
    }

     

}
