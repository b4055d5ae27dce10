/*
 * Shows whichever booking context fields have values, plus a password field OX. Override accepts a
 * non-empty entry upper-cased and closes, while Cancel closes and leaves the result null;
 * getOverride returns the result.
 */
package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.api.PasswordFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ReadVarlenFieldUnit;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

//
// Prompt for an override (password) for a booking's end time.
//
public class BookingsEndTimeOverrideState extends StateObject
{
	/**
	 * Null until a non-empty entry is accepted; Cancel leaves it null.
	 */
	private String override = null;
	
	public void startState()
	{
		addButtons();
		drawScreen( new BookingsEndTimeOverrideScreen(), true );
		focusSimpleDataField( "OX" );
	}
		
	private void addButtons()
	{
		// These ids are matched in handleUserAction; the cancel id is also the dismiss button.
		int nextStepAction = 10003;
		int cancelAction = 10009;
		
		addNextStep( nextStepAction, "$<override:u>" );
		addNextStep( cancelAction, "$<nsbutton_cancel:u>" );
		setDismissButton( cancelAction );
	}

	public String getOverride()
	{
		return override;
	}

	protected void handleUserAction(ActionObject actionObject)
	{
		switch (getActionType(actionObject))
		{
		case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step action
			switch (getNextStepActionId(actionObject))
			{
			case 10003:
				{
					fetchScreenData();
					// An empty OX shows message 16014, redraws and refocuses the field, and the
					// state stays open.
					if (!missingRequiredSimpleData( "OX" ) )
					{
						override = getSimpleData( "OX" );
						// Upper-casing makes case irrelevant, so "abc" is returned as "ABC".
						override = override.toUpperCase();
						close();
					}
					else
					{
						displayErrorMessage("$(16014)");
						refreshScreen();
						focusSimpleDataField( "OX" );
					}
				}
				break;
			case 10009:
				close();
				break;
			}
		}
	}
	
	public class BookingsEndTimeOverrideScreen extends BasicScreen
	{
		private int key;
		private boolean calendarRange;

		protected void drawScreen()
		{
			// Each of MA, IQ, bo and bp gets a row only when it has a value; the OX password row
			// is always added.
			if ( !missingRequiredSimpleData( "MA" ) )
			{
				ReadVarlenFieldUnit fvMessage = createReadVarlenField(50, 78);
				setDatacodeReadVarlenField(fvMessage, "MA");
				fvMessage.setGridSize(2, 1);
				addReadVarlenField(fvMessage);
				newline();
				
				newlineSpacer();
			}
			
			if ( !missingRequiredSimpleData( "IQ" ) )
			{
				addLabeledComponent("$<call_num:3u>", 17, null, "IQ", 
						new ReadFieldUnit( getSimpleData( "IQ" ) ) );
				newline();
				
				newlineSpacer();
			}
			
			if ( !missingRequiredSimpleData( "bo" ) )
			{
				addLabeledComponent("$<patron_booking_starts:3u>", 17, null, "bo", 
						new ReadFieldUnit( getSimpleData( "bo" ) ) );
				newline();
			}
			
			if ( !missingRequiredSimpleData( "bp" ) )
			{
				addLabeledComponent("$<patron_booking_ends:3u>", 17, null, "bp", 
						new ReadFieldUnit( getSimpleData( "bp" ) ) );
				newline();
			}
			
			
			newlineSpacer();
			addLabeledComponent("$<K47:u>", 17, null, "OX", new PasswordFieldUnit(16, 10));
			newlineSpacer();
		}

		
		/**
		 * Adds a blank label line for vertical spacing.
		 */
		private void newlineSpacer()
		{
			addLabelField( createLabelField("  ") );
			newline();
		}
	}

}
