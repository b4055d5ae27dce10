package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

///
/**
* Hold/Request function will allow you to place a request on a particular item or set of items.
* This function will allow you to place copy holds, title and volume level holds when placing a hold on an item.
* Also, the copy number is optional. For example, if the item has "1" copies, you need only place the hold with
* just the title. If the item has more than one copy, you may place a title hold OR place a hold using the title
* and a copy number that corresponds to the item being requested. The hold/request wizard will allow you to
* place a hold when the Catalog attribute is turned on or off.
*/


public class PlaceHoldWizard extends BasicWizard
{
	//*** Protected Methods (PlaceHoldWizard) ...

	///
	/**
	* This method is called to begin the wizard.
 	* @return The StateObject with which the wizard starts.  This may not be null.
 	*/
	protected StateObject wizardStart()
	{
		// Each run starts from a new PlaceHoldState, so no state object is shared between runs.
		return new PlaceHoldState();
	}
}
