/*
 * Lets the user split a serial's copies across distributions, one per OK, until all copies counted
 * in TE are used. totalCopiesDistVal counts the copies already distributed, and the screen fields
 * GD, ws and wt are rebuilt from it and TE after setup and after each successful send. Each OK
 * adds the entered GD to the total and validates it, rolling the addition back on a validation
 * error. It then sends gT and refreshes the list with gU. The state closes once the total reaches
 * TE or the send fails.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlDistributionScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SerctlCreateDistributionState extends StateObject 
{

	/**
	 * Validation keeps it no larger than TE, and a 10006 from gU resets it to 0.
	 */
	private int	totalCopiesDistVal	= 0;

	public SerctlCreateDistributionState()
	{
		
	}

	/**
	 * Seeds the count with copies already distributed; the no-argument constructor starts from
	 * zero.
	 */
	public SerctlCreateDistributionState(int totalCopiesDist)
	{
		totalCopiesDistVal = totalCopiesDist;
	}


	/*
	 * startState - draws the screen.
	 */	
	protected void startState()
	{
		addButtons();
		
		// Setup runs before drawScreen so the screen opens with the computed defaults and the
		// current distribution list.
		state22316toSetupSerialDistribution();
		
		setScreenTitle( "$<creating_a_serial_distribution:u>" );
		drawScreen(new SerctlDistributionScreen(), true );
		
		focusSimpleDataField("sA");
	}


	/*
	 * okAct - creates, validates and sends the distribution entered on the screen
	 */	
	protected void okAct() {																							
																																											
		fetchScreenData();																												
																																											
		// A false from validation leaves the total rolled back and the screen open; a false from
		// the send closes the state.
		if ( state22320toCreateSerialDistribution() ) {
																																											
			if ( state22349toValidateSerialDistribution() ) {
																																											
				if ( state22350toSendSerialDistribution() ) {																				
																																										
					state22362toRefreshDistributionList();																					
																																										
				} else  {
					// Reached when the send fails or all TE copies are distributed; refreshScreen
					// still runs afterwards.
					close();
				}
																																							
			}																																										
																																							
		}																																											
	
		refreshScreen();
}

	/*
	 * state22316toSetupSerialDistribution - 
	 */	
	protected void state22316toSetupSerialDistribution() {													
																																										    
	setSimpleData("hq","NEW");
	setSimpleData("sA",getProperty("PROP_CONTROLEDIT_HLDC_D"));				
	setSimpleData("GD",getSimpleData("TE"));								
	setSimpleData("hr",getProperty("PROP_CONTROLEDIT_ADDTOBIB_D"));			
	setSimpleData("hs",getSimpleData("tK"));
	
	// GD, the default count of new copies, becomes TE minus the copies already distributed.
	// Example: TE 10 and a total of 3 give GD 7, wt 3 and ws 7.
	setSimpleData("GD",Ulib.itoa( Ulib.atoi(getSimpleData("GD")) - totalCopiesDistVal ) );
	setSimpleData("wt",Ulib.itoa(totalCopiesDistVal));
	setSimpleData("ws",getSimpleData("TE"));
	setSimpleData("ws",Ulib.itoa( Ulib.atoi(getSimpleData("ws")) - totalCopiesDistVal ) );

	state22362toRefreshDistributionList();

}

	/*
	 * state22320toCreateSerialDistribution - 
	 */	
	protected boolean state22320toCreateSerialDistribution() {									
		boolean ok =true;																				
																																										    
	// The entered count is added before validation so the checks see the would-be total; every
	// failing check subtracts it again.
	totalCopiesDistVal = totalCopiesDistVal + Ulib.atoi(getSimpleData("GD"));				
																																									
	return ok;																						
	}

	/*
	 * state22349toValidateSerialDistribution - 
	 */	
	protected boolean state22349toValidateSerialDistribution() {												
																																											
	boolean ok =true;   
	
	//!--make sure number of new copies is not empty

	if (Clib.strEqual(getSimpleData("GD"),""))
	{
		totalCopiesDistVal = totalCopiesDistVal - Ulib.atoi(getSimpleData("GD"));
		ok=false;
		displayExceptionMessage(17122);
		refreshScreen();
		focusSimpleDataField("GD");
	}
																																									
	if (ok)
																																											
		if (  totalCopiesDistVal  >  Ulib.atoi(getSimpleData("TE")) )										
																																											
		{																																								
																																									
			totalCopiesDistVal = totalCopiesDistVal - Ulib.atoi(getSimpleData("GD"));					
			ok=false;																													
																																											
			displayExceptionMessage(17096);																								
			refreshScreen();																											
			focusSimpleDataField("GD");
																																										
		}																																								
																																										
	if (ok)
																																											
		if ( Ulib.atoi(getSimpleData("hr")) > Ulib.atoi(getSimpleData("GD") ))								
																																										
		{																																								
																																									
			totalCopiesDistVal = totalCopiesDistVal - Ulib.atoi(getSimpleData("GD"));					
			ok=false;																													
																																											
			displayExceptionMessage(17094);																								
			refreshScreen();																											
			focusSimpleDataField("hr");
																																	
		}																																								
																																									
	return ok;

}

	/*
	 * state22350toSendSerialDistribution -
	 */	
	protected boolean state22350toSendSerialDistribution() {													
																																									
boolean ok =true;
				
 setSimpleData("hp","1");																			
																																									
 if ( 0 == sendCommandHandleError("gT") ) {																							
																																									
	 // When copies remain, the fields are reset for the next distribution: with TE 10, a total of
	 // 7 gives GD 3 and ws 3. A total not below TE returns false, which makes okAct close the
	 // state.
	 if ( totalCopiesDistVal < Ulib.atoi(getSimpleData("TE")) )											
	 {
		setSimpleData("wt",Ulib.itoa(totalCopiesDistVal));																				
		setSimpleData("ws",getSimpleData("TE"));																						
		setSimpleData("ws",Ulib.itoa( Ulib.atoi(getSimpleData("ws")) - totalCopiesDistVal ) );				
		setSimpleData("GD",getSimpleData("TE"));																						
		setSimpleData("GD",Ulib.itoa( Ulib.atoi(getSimpleData("GD")) - totalCopiesDistVal ));		
		setSimpleData("wt",Ulib.itoa(totalCopiesDistVal));													
		setSimpleData("hs",getSimpleData("tK"));	
		setSimpleData("sA",getProperty("PROP_CONTROLEDIT_HLDC_D"));				
		setSimpleData("hr",getProperty("PROP_CONTROLEDIT_ADDTOBIB_D"));	
	 }
		 
	 else
	 {
		 ok=false;
	 }
																																									
																																									
	} else
	{
		ok=false;
	}
																																									
	return ok;	

}

	/*
	 * state22362toRefreshDistributionList -
	 */	
	protected boolean state22362toRefreshDistributionList()
	{

	boolean ok =true;
				
	 setSimpleData("hp","1");																			
	 setSimpleData("hq","NEW");	
	 int error_code = sendCommandHandleError("gU");												
																																									
	 if ( 0 == error_code ) {   																						
																																									
			setSimpleData("hq","NEW");																									
																																									
	 } else if ( 10006 == error_code ) {
		 
		 totalCopiesDistVal = 0;
		setSimpleData("wt",Integer.toString(totalCopiesDistVal));		
	 }
																																									
	else
	{
		ok=false;
	}
	refreshScreen();
	return ok;

}

	
	/*
	 * addButtons - will add external exit links for the wizard
	 */	
	protected void addButtons()
	{
	
		addNextStep(10003, "$<create_distribution_button>" );
		addNextStep(10009,"$<nsbutton_close:u>" );
		setDismissButton(10009);	
	
	}
																							

	
	
	/*
	 * handleUserAction - handles user interaction with the wizard screens or forms
	 *
	 * <p>Parameters:
	 * <p><code>userAction - the action performed by the user on the screen or form</code>
	 */
	public void handleUserAction( ActionObject userAction )
	{
		switch ( getActionType( userAction ) )
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch ( getNextStepActionId( userAction ) )
				{
					// OK runs the full create, validate, send and refresh chain; 10009 closes
					// without sending.
					case 10003:
							okAct();
						break;
					case 10009: 
						
							close();
						break;
				}
				break;
		}
	}


	/*
	 * sendCommandHandleError - sends a subroutine and displays an error message if there's a problem
	 *
	 * <p>Parameters:
	 * <p><code> command - the command that specifies the subroutine to send
	 *
	 * <p>Returns:		int
	 */
	public int sendCommandHandleError( String command )
	{
		getSimpleData( "FF" );
		
		// Send the command
		int errorCode = sendCommand( command );
		
		// handle error
		if ( errorCode > 0 )
		{
			if ( isSimpleDataPresent( "MA" ) )
				displayErrorMessage( getSimpleData( "MA" ) );
			else 
				displayExceptionMessage( errorCode );
		}
		
		return errorCode;
	}
}
