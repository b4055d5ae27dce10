/*
 * Prompts for a holdings library and hands the choice back to whoever started this state.
 * startState registers OK and Cancel, then draws the inner screen, whose one editable field is DJ.
 * OK requires DJ, copies it into selectedLibrary and closes. Cancel clears selectedLibrary and
 * closes, so after close a null from getSelectedLibrary means no library was chosen.
 */
package Wizards.workflows.Serctlwfs;

import Wizards.shared.LookupLibraryMarcModify;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SelectSerialHoldingsLibraryState extends StateObject
{

	/**
	 * Null until a successful OK and set back to null by Cancel, so callers can tell a chosen
	 * library from a cancelled prompt.
	 */
	private String selectedLibrary = null;

	public String getSelectedLibrary()
	{
		return selectedLibrary;
	}
	
	protected void startState()
	{
		addButtons();
		
		setScreenTitle("$<select_serial_holdings_library>");
		drawScreen(new SelectSerialHoldingsLibraryScreen(), true );
	
	}

	/*
	 * addButtons - This will add external exit links for the wizard
	 */
	protected void addButtons()
	{
		addNextStep(10003,"$<nsbutton_ok:u>");
		addNextStep(10009,"$<nsbutton_cancel>");
		setDismissButton(10009);	
		
	}

	
	/*
	 * handleUserAction - handles user interaction with the wizard screens or forms
	 *
	 * <p>Parameters:
	 * <p><code>userAction - the action performed by the user on the screen or form</code>
	 */
	protected void handleUserAction(ActionObject userAction)
	{
		switch ( getActionType( userAction ) )
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch ( getNextStepActionId( userAction ) )
				{
					case 10003:
						// Screen values must be fetched before the check; otherwise DJ would still
						// hold whatever it had before the user typed.
						fetchScreenData();
						
						// With DJ empty the state stays open: the message is shown, the screen is
						// redrawn and the cursor returns to DJ.
						if(missingRequiredSimpleData("DJ"))
						{
							displayErrorMessage("$<select_holding_library>");
							refreshScreen();
							focusSimpleDataField("DJ");
							return;
						}
											
						selectedLibrary = getSimpleData("DJ");
						close();
						break;
						
					case 10009:
						selectedLibrary = null;
						close();
						break;
										
					default:
						break;
				}
				break;
		}
	}

	class SelectSerialHoldingsLibraryScreen extends BasicScreen
	{
		public SelectSerialHoldingsLibraryScreen()
		{
			
		}

		protected void drawScreen()
		{
			GroupBoxUnit groupBoxUnit_1 = createGroupBox(" $<create_a_marc_holdings_record_for_library> ", GROUPBOX_STYLE_FLAT);
			setExpandableGroupBox( groupBoxUnit_1 );
			addGroupBox(  groupBoxUnit_1  );  	 
			ReadFieldUnit readFieldUnit_1 = createReadFieldInGroupBox( groupBoxUnit_1  , 10 );
			readFieldUnit_1.setFill( SIZE_HORIZONTAL );
			addReadField( readFieldUnit_1 );
			newlineToGroupBox(  groupBoxUnit_1  );
			GroupBoxUnit groupBoxUnit_2 = createGroupBoxInGroupBox( groupBoxUnit_1, null, GROUPBOX_STYLE_NONE );
			addGroupBox(  groupBoxUnit_2  );  	 
			// DJ is entered through a verify field of width 16 backed by the
			// LookupLibraryMarcModify lookup; its tag must match the DJ read in handleUserAction.
			addLabeledComponentToGroupBox( groupBoxUnit_2  , "$<library:3u>", LEFT, null, "DJ", new VerifyFieldUnit( stack, new LookupLibraryMarcModify(), 16, false ) );
			newlineToGroupBox(  groupBoxUnit_1  );
			ReadFieldUnit readFieldUnit_3 = createReadFieldInGroupBox( groupBoxUnit_1  , 10 );
			readFieldUnit_3.setFill( SIZE_HORIZONTAL );
			addReadField( readFieldUnit_3 );
			newlineToGroupBox(  groupBoxUnit_1  );
		}
	}
}
