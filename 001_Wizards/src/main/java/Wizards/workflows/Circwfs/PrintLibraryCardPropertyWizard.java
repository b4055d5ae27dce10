package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

///
/**
* This property allows you to set defaults for the Print card information wizard.
* Select the plus symbol for the same property in Admin properties to set up defaults for the whole catalog.
*/
public class PrintLibraryCardPropertyWizard extends PropertyWizard
{
	//*** Protected Methods (PrintLibraryCardPropertyWizard) ...

	///
	/**
	* This method is called to begin the property wizard.
 	* @return The StateObject with which the property wizard starts.
 	*  This may not be null.
 	*/
	protected StateObject wizardStart()
	{
		// Unlike the hold property state, this property state takes no parent argument.
		return new PrintLibraryCardProperty();
	}
}
