/*
 * Reuses the inherited string-select flow but draws an unsorted DisplayItemList sized from the
 * inherited size, and runs each entry through a command before accepting it.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayItemList;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * The ItemList wizard displays a string list wizard screen, where a list of item IDs can be entered
 * and validated.
 */
public class ItemList extends StringList_16
{
	protected GadgetStateObject gadgetStart()
	{
		return new SelectItemStart();
	}

	protected class SelectItemStart extends SelectStrings.SelectStringsStart
	{
		protected SelectItemStart()
		{
			super(ItemList.this);
		}

		protected void gadgetStartState()
		{
			setScreenTitle("$<select_item_ids:c>");
			screen = new DisplayItemList(size);
	    screen.sortList(false);
			drawScreen(screen, true);
		}

		protected boolean validateData()
		{
			boolean valid = true;
			// The value in q0 goes to "cd" through NQ, and a nonzero result rejects it. When
			// _CFG_BARCODE_VALIDATION is 1 or 2, NQ as left by the command replaces q0.
			setSimpleData("NQ", getSimpleData("q0"));
			if(sendCommand("cd") != 0)
			    valid = false;
			else
			{
				if(ConfigLib.isConfigured("_CFG_BARCODE_VALIDATION", "2")||ConfigLib.isConfigured("_CFG_BARCODE_VALIDATION", "1"))
	    			setSimpleData("q0", getSimpleData("NQ"));
			}
			return valid;
		}
	}
}
