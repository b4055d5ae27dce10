package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;

/**
 * This gadget allows the user to create or select a list of closed dates.
 *
 */
public class ClosedDateList extends DateRangeList
{
	public ClosedDateList()
	{
		super("$<closed_dates:c>", "$<closed_from:u>", "$<until:u>");
	}

	protected GadgetStateObject gadgetStart()
	{
		return new ClosedDateRangeListStartState();
	}

	protected class ClosedDateRangeListStartState extends DateRangeListStartState
	{
		public ClosedDateRangeListStartState()
		{
			super();
		}

		protected void addObject()
		{
			
			//Can only add up to 64 objects to screen.
			if(getListSize(screen.getListCode()) >= 64)
			{
				// At 64 or more entries the add is refused and the list is left unchanged.
				displayExceptionMessage(9329);
			}
			else
			{
				super.addObject();
			}
		}
	}
}
