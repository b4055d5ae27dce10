/*
 * Lets the user choose set names through the inherited SelectStrings start state, which draws a
 * DisplaySetList sized by the inherited size.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplaySetList;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

/**
 * A <code> SetList </code> lets the user select a subset of set names.
 * 
 */
public class SetList extends StringList
{

	@Override
	protected GadgetStateObject gadgetStart()
	{
		return new SelectSetStart();
	}

	protected class SelectSetStart extends SelectStrings.SelectStringsStart
	{
		protected SelectSetStart()
		{
			super(SetList.this);
		}

		protected void gadgetStartState()
		{
			setScreenTitle("$<select_set_ids:c>");
			screen = new DisplaySetList(size);
			drawScreen(screen, true);
		}

		/**
		 * Copies q0 into 4y and sends the "ds" command; any nonzero status marks the entry
		 * invalid.
		 */
		protected boolean validateData()
		{
			boolean valid = true;
			setSimpleData("4y", getSimpleData("q0"));
			int error = sendCommand("ds");
			if (error != 0)
			{
				valid = false;
			}

			return valid;
		}

	}

}
