/*
 * Shows a read-only funds summary for the current invoice, or for one line when lineId is given,
 * and can save it to a file. startState builds the title from if and VA and adds one next step,
 * 10003, labelled save or OK. It then runs getFundSummary and draws a table bound to list LH. Step
 * 10003 opens the save dialog in file mode and closes the state in both modes.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class InvoiceFundSummaryState extends StateObject 
{
	private String  lineId = null;
	private boolean writeToFile = false;
	
	public InvoiceFundSummaryState( boolean writeToFile)
	{
        // Whole-invoice summary: with lineId null, neither the title nor the request gets a line
        // part.
        this( writeToFile, null );
	}
	
	public InvoiceFundSummaryState( boolean writeToFile, String lineId )
	{
		this.writeToFile = writeToFile;
		this.lineId = lineId;
	}
	
	protected void startState() 
	{
	    StringBuffer sb = new StringBuffer( "$<funds_summary_for>" );
	    sb.append( " $<invoice> " );
	    sb.append( getSimpleData( "if" ) );
	    sb.append( ", $<vendor> " );
	    sb.append( getSimpleData( "VA" ) );
	    // Example: if = 123, VA = V1 and lineId = 2 give "$<funds_summary_for> $<invoice> 123,
	    // $<vendor> V1, $<line> 2".
	    if ( null != lineId )
	    {
	        sb.append( ", $<line> " );
	        sb.append( lineId );
	    }
		setScreenTitle( sb.toString() );
		
		if( writeToFile )
			addNextStep( 10003, "$<save_current_toolbar>" );
		else
			addNextStep( 10003, "$<nsbutton_ok:u>" );

		getFundSummary();
		drawScreen( new InvoiceFundSummaryScreen(), true );
	}
	
	protected void getFundSummary()
	{
	    // Removed and recreated so the request list holds only the one entry built below.
	    removeList( "lD" );
	    createList( "lD" );
        setSimpleData( "oa", "" );
        setSimpleData( "ob", "fundsummary" );
        setSimpleData( "o6", "Y" );
        DataList listEntry = createListEntry( "lD", FIRST );
	    setEntryData( listEntry, "ox", "fundsummary" );
	    setEntryData( listEntry, "p0", getSimpleData( "if" ) );
	    setEntryData( listEntry, "p1", getSimpleData( "QT" ) );
	    setEntryData( listEntry, "p2", getSimpleData( "VA" ) );
	    if ( null != lineId )
	        setEntryData( listEntry, "p3", lineId );
		// A nonzero status is shown in a dialog and ec is skipped; startState still draws the
		// screen afterwards.
		int cmdStatus = sendListCommand( "go", "lD", true );
		if( cmdStatus != 0 )
		{
			// Invoke the Exception Information Dialog
			BuiltinDialog.displayExceptionMessage( parentWindow, getWizardTitle() + "$<error:u>", cmdStatus );
		}
		else
		{
		    setSimpleData( "dS", "fundsummary" );
			// Sent only after go succeeded, with dS carrying the same fundsummary value as ob and
			// ox.
			cmdStatus = sendCommand( "ec" );
			if( cmdStatus != 0 )
			{
				// Invoke the Exception Information Dialog
				BuiltinDialog.displayExceptionMessage( parentWindow, getWizardTitle() + "$<error:u>", cmdStatus );
			}
		}
	}

	protected void handleUserAction(ActionObject theAction)
	{
		switch( getActionType( theAction ) )
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch(getNextStepActionId(theAction))
				{
					case 10003:
						if( writeToFile )
						{
							InvoicewfsFileChooser fileChooser = 
									new InvoicewfsFileChooser( stack );
							fileChooser.initialize();
							fileChooser.showSaveDialog( wizardPanel );
						}
						// Reached in both modes; in file mode it runs after showSaveDialog
						// returns.
						close();
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	class InvoiceFundSummaryScreen extends BasicScreen
	{
		public InvoiceFundSummaryScreen()
		{
			super();
		}
		
		protected void drawScreen()
		{
			GroupBoxUnit gbox = createGroupBox( null, GROUPBOX_STYLE_FLAT );
			gbox.setWeight( 1.0, 1.0 );
			setExpandableGroupBox( gbox );
			addGroupBox( gbox );
			
			TableUnit L_H_GroupBox = createTableInGroupBox( gbox, "LH", FIRST );
			setExpandableTable( L_H_GroupBox );
			L_H_GroupBox.setGridSize( 9, 1 );
			addColumnTable( L_H_GroupBox, "AC", "$<fundID_cs>", 0, false );
			addColumnTable( L_H_GroupBox, "AH", "$<fiscyc_cs>", 0, false );
			addColumnTable( L_H_GroupBox, "Ad", "$<P18_cs>", 0, false );
			addColumnTable( L_H_GroupBox, "AR", "$<P47:c>", 4, false );
			addColumnTable( L_H_GroupBox, "AE", "$<amount_paid:c>", 4, false );
			L_H_GroupBox.retainFocus(true);
			addTable( L_H_GroupBox );
		}
	}
}
