/*
 * Edits a name mapping policy together with its list of child mapping policies, kept in the list
 * LIST_MAPPING. Add and modify open CreateZ3950Mapping or ModifyZ3950Mapping on a list entry.
 * Remove deletes a stored mapping with "Zc" at once. saveAction creates or edits every edited
 * entry as a policy of the type held in "ue". In create mode, the parent policy is created on the
 * first add, and znmpCreated stops a second create. Entries marked "wa" = "Y" exist only in the
 * list until they are saved.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayNameMapping;

import Wizards.workflows.Policywfs.print.NameMappingPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

public class ModifyNameMappingPolicy
	extends ModifyPolicy
{
	public static final String LIST_MAPPING	= "lM";
	
	/**
	 * The policy type read from "ue". It is used as "WQ" when loading, creating and saving child
	 * mappings.
	 */
	private String mappingPolicyType;
	
	/**
	 * Becomes true once the first add in create mode has created the parent policy; createPolicy
	 * then returns 0 without creating again.
	 */
	boolean	znmpCreated	= false;
	
	public ModifyNameMappingPolicy( boolean writable ) 
	{
		super( writable );
	}

	protected void startState() 
	{

		mappingPolicyType = getSimpleData( "ue" );

		// In create mode the list starts empty, because no stored mappings exist yet.
		if ( Clib.strEqual( getSimpleData( "wc" ), "$<create:u>" ) )
		{
			removeList( LIST_MAPPING );
			createList( LIST_MAPPING );
		}
		else
		{
			getMappingList();
		}
		addButtons();
		drawScreen( new DisplayNameMapping(), writable );
	}

	
	protected void addButtons() 
	{
		if (writable)
		{
			// save Button
			addNextStep( 10002, "$<nsbutton_save:u>" );
			
			// add button
			addNextStep( 10004, "$<nsbutton_add:u>" );
			
			// modify button
			addNextStep( 10005, "$<nsbutton_modify:u>" );
			
			// remove button
			addNextStep( 10007, "$<nsbutton_remove:u>" );
			
			// cancel Button
			addNextStep( 10008, "$<nsbutton_cancel:u>" );
			
			// Default Button;
			this.setDefaultButton( 10002 );
			
			// Disables modify and remove when the list is empty.
			resetNextStepButtons();
		}
		else
		{
			// OK button	
			addNextStep( 10003, "$<nsbutton_ok:u>" );
			this.setDefaultButton( 10003 );
			this.setDismissButton( 10003 );
		}
	}


	private void getMappingList() 
	{
		setSimpleData( "WQ", mappingPolicyType );
		// Sets "WQ" to the mapping type for the "gq" query, then restores it to "ZNMP" whether or
		// not the query succeeded. On success, the "Lp" result list is copied into LIST_MAPPING.
		discardPolicy();
		int err = sendCommand( "gq" );
		if ( err == 0 )
		{
			copyList( "Lp", LIST_MAPPING );
		}
		else
		{
			displayExceptionMessage( err );
		}
		setSimpleData( "WQ", "ZNMP" ) ;
	}


	protected void handleNextStepButtons( ActionObject action )
	{
		switch( getNextStepActionId( action ) )
		{
			case 10004:
				// create the policy before performing the mapping action.
				fetchScreenData();
				if( Clib.strEqual( getSimpleData( "wc" ), "$<create:u>" ) )
				{
					// Only the first add creates the parent policy. On success, the type is reread
					// and the list is reloaded before the new entry is appended.
					if( !znmpCreated && createPolicy() == 0 )
					{
						znmpCreated	= true; 
						mappingPolicyType = getSimpleData( "ue" );
						getMappingList();
					}
				}
				
				DataList mappingEntry = createListEntry(LIST_MAPPING, LAST);
				// Marks the entry as new, so remove skips "Zc" and save creates it instead of
				// editing it.
				setEntryData( mappingEntry, "wa", "Y");	//new
				setEntryData( mappingEntry, "ua", mappingPolicyType);
				startActionHelper( new CreateZ3950Mapping(mappingEntry) );
				break;	
				
			case 10005:
				modifyMapping();
				break;
			
			case 10007:
				fetchScreenData();
				DataList mappingToBeRemoved = getSelectedMapping();
				if (mappingToBeRemoved != null)
				{
					int selectedIndex = getSelectedIndex(LIST_MAPPING);
					int err = removeMapping (mappingToBeRemoved);
					if (err == 0)
					{
						removeEntry(LIST_MAPPING, selectedIndex);
						refreshScreen();
						resetNextStepButtons();
						// Keeps a nearby row selected: removing row 3 selects row 2, and removing
						// row 0 selects row 0.
						int nextIndex = selectedIndex-1;
						if ( nextIndex < 0 )
							nextIndex++;	// on zero stay on zero.
						 setSelectedIndex(LIST_MAPPING, nextIndex);
					
					}
				}
				break;
			
			default:
				super.handleNextStepButtons( action );
				break;
		}
	}

	private int removeMapping (	DataList mapItem) 
	{
		int err = 0;
		// New entries exist only in the list, so they return 0 with no command. Stored ones are
		// removed by type ("ua") and ID ("uc") with "Zc", then saved, or discarded on failure.
		if ( !Clib.strEqual( getEntryData( mapItem, "wa" ), "Y" ) )
		{
			pushStack();
			setSimpleData( "WQ", getEntryData( mapItem, "ua" ) );
			setSimpleData( "WP", getEntryData( mapItem, "uc" ) );
			err =	sendCommand( "Zc" );
			if ( err == 0 )
				savePolicy();
			else
			{
				displayExceptionMessage( err );
				discardPolicy();
			}
			popStack();
		}
		return err;
	}


	private void resetNextStepButtons() 
	{
		if (getListSize(LIST_MAPPING)==0)
		{
			setNextStepEditable( 10005, false);
			setNextStepEditable( 10007, false);
		}
		else
		{
			setNextStepEditable( 10005, true);
			setNextStepEditable( 10007, true);
		}

	}


	public void remapWindow()
	{
		// A cancelled CreateZ3950Mapping leaves its placeholder as the last entry, so that entry
		// is removed here.
		StateObject stateObject = getReturnedFromState ();
		if (stateObject instanceof CreateZ3950Mapping)
		{
			CreateZ3950Mapping createMapping = (CreateZ3950Mapping)stateObject;
			if ( createMapping.isOperationCancelled() )
				removeEntry(LIST_MAPPING, LAST);
		}
		
		resetNextStepButtons();
		
		super.remapWindow();
	}


	protected void saveAction() 
	{
		//save children
		int err = 0;
		String[] copyTgtList = {"ue","uf", "ug", "uh" };
		
		if ( getListSize(LIST_MAPPING) > 0 )
		{
			pushStack();
			//copy Mapping list from parent to new policies
			clearSimpleData( "ud" );
			setSimpleData( "WQ", mappingPolicyType );
			
			// Only edited rows are sent, and the loop stops at the first nonzero error. The whole
			// batch is then saved when every row succeeded and discarded otherwise.
			for ( int r=0; err == 0 && r<getListSize(LIST_MAPPING); r++)
			{
				if ( isEntryEdited( LIST_MAPPING, r) )
				{
					DataList mapItem = getListEntry (LIST_MAPPING, r);
					// Copies "ue" to "uh" from the entry into the current record before the create
					// or edit.
					copyFromEntry(mapItem, copyTgtList);
					if ( Clib.strEqual( getEntryData( mapItem, "wa" ), "Y" ) 	) {
						clearSimpleData( "WP" );
						// Calls super.createPolicy directly, bypassing the znmpCreated check in
						// the override below, so each new child is created.
						err =super.createPolicy();
					} else {
						setSimpleData( "WP", getEntryData( mapItem, "uc" ) );
						err =	editPolicy();
					}
				}
			}
			if (err == 0)
				savePolicy();
			else
				discardPolicy();
			
			popStack();
		}
		
		super.saveAction ();
	}

	private DataList getSelectedMapping() 
	{
		DataList mapItem = getSelected(LIST_MAPPING);
		// Shows message 16007 and returns null when no row is selected; callers then do nothing.
		if ( mapItem == null)
			displayExceptionMessage(16007);
		return mapItem;
	}


	protected int createPolicy() 
	{
		if (!znmpCreated)
		{
			return super.createPolicy();
		}
		return 0;
	}


	protected void modifyMapping() 
	{
		fetchScreenData();
		DataList mapItem = getSelectedMapping();
		if ( mapItem != null )
		{
			startActionHelper( new ModifyZ3950Mapping(mapItem) );
		}
	}

	protected void handleTableAction( ActionObject action )
	{
		switch( getTableRowActionId( action ) )
		{
			// A double-clicked row behaves like the modify button.
			case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
				modifyMapping();
				break;
		}
	}
	
	
	public boolean isSupported()
	{
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new NameMappingPrintTemplate();
	}

}
