package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplaySpineIDs;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;

/**
 * Display spine labels for items.  This subclasses ItemList to provide the items.
 */
public class SpineIDs extends ItemList
{
	protected GadgetStateObject gadgetStart() {
		return(new SelectSpineIDStart());
	}
	//------------------------------------------------------------
	protected class SelectSpineIDStart extends ItemList.SelectItemStart {

		protected SelectSpineIDStart() { super(); }

		@Override
		protected void gadgetStartState() {
			setScreenTitle ("$<spine_labels_for_items>");

			// The label count is reset to 1 on every start.
			setSimpleData(DisplaySpineIDs.NUMBER_OF_LABELS_DATACODE, "1");
			//
			//  Draw the screen
			//
			screen = new DisplaySpineIDs(size);
			// Items keep the order ItemList supplied instead of being sorted.
			screen.sortList(false);
			drawScreen(screen, true);	
		} // gadgetStartState()
		
	}
}
