/*
 * Gadget state for choosing a gateway element. On start it loads the elements matching GROUP|0
 * into Lp, sorted by position. If that load succeeds, it draws a DisplayGroupElement screen for
 * the entry that FindElementByNumber(0) selects, with OK and Cancel buttons. The screen receives
 * this object, so it can call listChildrenElements to reload Lp with another parent's children. OK
 * sets the gadget data; no other button does anything here.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayGroupElement;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;

public class SelectGatewayElement extends GadgetStateObject {

	protected DisplayGroupElement screen = null;

	protected int listInitialElements() {
		return getChildrenElements( 0 );
	}

	protected void startState() {
		if ( listInitialElements() == 0 ) {
			addButtons();
			DataList dlist = selectEntryFromList( "Lp", new FindElementByNumber( 0 ) );
			// If no entry is selected, no screen is drawn.
			if ( dlist != null ) {
				screen = new DisplayGroupElement( dlist, this );
				drawScreen( screen, true );
			}
		}
	}

	public int getElements( String filter ) {
		int exception;

		setSimpleData( "Wz", "ELEMENT_NAME|TYPE|POLDESC|POSITION" );
		setSimpleData( "Wb", filter );
		// Lp is sorted only when gq succeeds. Failures are displayed here, so callers only need to
		// check the returned code.
		if ( ( exception = sendCommand( "gq" ) ) == 0 ) {
			sortList( "Lp", new SortGatewayElementByPosition() );
		} else {
		    displayExceptionMessage( exception );
		}
		return exception;
	}

	public int listChildrenElements( int parentID ) {
		return getChildrenElements( parentID );
	}

	protected int getChildrenElements( int parentID ) {
		// For example, parentID 3 gives STATUS|AVAILABLE:GROUP|3.
		String filter = "STATUS|AVAILABLE:GROUP|" + parentID;
		return getElements( filter );
	}
	
	protected int getChildrenGroupElements( int parentID ) {
		// Same as getChildrenElements, but TYPE|GROUP replaces STATUS|AVAILABLE in the filter.
		String filter = "TYPE|GROUP:GROUP|" + parentID;
		return getElements( filter );
	}

    protected void addButtons() {
        addNextStep( 10003, "$<nsbutton_ok:u>" );
		addNextStep( 10008, "$<nsbutton_cancel:u>" );
		setDefaultButton( 10003 );
    } 
    
	protected void gadgetStartState() {
		startState();
	}
	
    protected void handleNextStepButtons( ActionObject action ) {
    	switch ( getNextStepActionId( action ) ) {
    		case 10003: // ok
    			setGadgetData();
	        	break;
    		default:
    			break;
    	}
    }
    
	protected void gadgetHandleUserAction( ActionObject action ) {
		switch( getActionType( action ) ) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				handleNextStepButtons( action );
				break;
			default:
				break;
		}
	}
	
}
