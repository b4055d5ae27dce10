package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/// 
/**
* The Hold/Request property will allow you to define default values for the Place Hold Wizard.
* To make an user admin property, select the plus symbol on the admin properties hold request property
* and press enter. The hold/request Property will display items used in the Hold/Request Wizard.
*/
public class PlaceHoldPropertyWizard extends PropertyWizard
{

	//*** Protected Methods (PlaceHoldPropertyWizard) ...

	///
	/**
	* This method is called to begin the property wizard.
 	* @return The StateObject with which the property wizard starts.
 	*  This may not be null.
 	*/
	protected StateObject wizardStart()
	{
		// The property state ignores its parent argument, so null is passed. The result is never
		// null, as wizardStart requires.
		return new PlaceHoldProperty(null);
	}
}
