/*
 * Removes wizards from an element's access. performAction collects the Lp entries whose uc value
 * passes existingWizard, then calls removeWizard once per distinct uc value. It stops at the first
 * nonzero exception and returns that code.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;

import java.util.Enumeration;
import java.util.Hashtable;

public class RemoveGlobalWizardAccess extends ManageGlobalWizardAccess {

	public RemoveGlobalWizardAccess( Hashtable allWizards ) {
		super( allWizards );
	}

	protected void startState() {
		setScreenTitle( "$<remove_from_uacs>" );
		super.startState();
	}

	protected int performAction( String elementName ) {
		int exception = 0;
		Hashtable hwizList = new Hashtable();
		
		for ( int index = 0; index < getListSize( "Lp" ); ++index ) {
			
			DataList entry = getListEntry( "Lp", index );
			if ( existingWizard( getEntryData( entry, "uc" ) ) ) {
				// Keying by uc means two Lp entries with the same uc are removed once; the later
				// entry replaces the earlier one.
				hwizList.put( getEntryData( entry, "uc" ), entry );
			}
		}
		
		// Hashtable enumeration order is unspecified, so removals need not follow Lp order.
		Enumeration hwizListElements = hwizList.elements();
		while ( ( exception == 0 ) && hwizListElements.hasMoreElements() ) {
			DataList entry = ( DataList ) hwizListElements.nextElement();
			exception = removeWizard( elementName, getEntryData( entry, "uc" ) );
		}
		return exception;
	}
}
