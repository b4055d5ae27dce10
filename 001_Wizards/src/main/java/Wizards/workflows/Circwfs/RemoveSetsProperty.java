package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RemoveSetsPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * This subroutine initializes and writes the property fields for
 * removing online content sets.
 *
 */
public class RemoveSetsProperty 
	extends SubroutineProperty
{		

	/**
	 * This constructor  is called as a state on the property wizard, so it starts up as its own state here for our subroutine
	 * @param owner the owning state
	 */
	public RemoveSetsProperty( StateObject owner )
	{
	}	
		
		
	/**
	* Needs to be defined by those who extend of this class. 
	*/
	public void initializeProperty()
	{
		// Here we update the screen data based on the values from pac
		setSimpleData("wa", getProperty ( "PROP_REMOVE_SETS_LOOKUPITEM_H" ));
		// Both "wa" and "zl" are seeded from the same property. Only "wa" is written back in
		// finalizeProperty.
		setSimpleData( "zl", getProperty ( "PROP_REMOVE_SETS_LOOKUPITEM_H" ) );
	}			
	
	
	/**
	 * This method should be unique to every subroutine and draw the property
	 * screen defined for the subroutine.
	 */
	protected void drawPropertyScreen()
	{
		setScreenTitle("$<set_properties>");
		drawScreen(new RemoveSetsPropertyScreen(), true);
	}
		
	
	/**
	 * When using SubroutineProperty, we just need to over-ride finalizeProperty in each
	 * extending class, and return a true boolean.
	 */
	protected boolean finalizeProperty()
	{
		// Property variables we write back into pac
		setProperty( "PROP_REMOVE_SETS_LOOKUPITEM_H", getSimpleData("wa"));
		
		return true;
	}	
	
	
	/**
	* handleUserAction - There are only a few out of scope actions so here we handle them, and do base handling of the others.
	*/
	protected void handleUserAction(ActionObject action)
	{
		// Base handling runs first. Screen data is then fetched so current edits are in the wizard
		// before the lookup child state starts.
		super.handleUserAction( action );
		switch (getActionType( action ))
		{
			case ActionObject.ACTION_SCREEN_BUTTON : // screen button
				fetchScreenData();
	
				switch (getScreenButtonActionId( action ))
				{
					case 1 :
						startChildState( new LookupItemHelperProperty() );
						break;
				}
				break;
		}
	}

	/**
	 * Only the helpers section applies here: no defaults and no behaviors.
	 */
	public boolean isPresentDefaults()
	{
		return false;
	}


	public boolean isPresentHelpers()
	{
		return true;
	}


	public boolean isPresentBehaviors()
	{
		return false;
	}	
}
