/*
 * Select-item gadget whose validation sends the hD command and then accepts the item only if list
 * lt holds a row whose nq field is CHARGED.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class ChargedItemList extends ItemList
{
	@Override
    protected GadgetStateObject gadgetStart()
	{
        return new SelectChargedItemStart();
	}

	protected class SelectChargedItemStart extends SelectItemStart
	{

		/**
		 * @see ItemList.SelectItemStart#validateData()
		 */
		@Override
        protected boolean validateData()
		{
			boolean result = false;

			// Copies the entered value into NQ before hD is sent; a non-zero return rejects it.
			setSimpleData("NQ", getSimpleData("q0"));

			if (sendCommand("hD") != 0)
			{
				result = false;
			}
			else
			{
				if (selectEntryFromList("lt", new SelectCharged()) != null)
				{
					result = true;
				}
				else
				{
					// No charged row was found, so this sets an MA message and rejects.
					setSimpleData("MA", "$(11)");
					result = false;
				}
			}

			return result;
		}

		class SelectCharged implements SelectComparator
		{
			public boolean select(DataList data)
			{
				return Clib.strEqual(StackSpaceAPI.getEntryData(data, "nq"), "CHARGED");
			}
		}
	} //End of inner class
}
