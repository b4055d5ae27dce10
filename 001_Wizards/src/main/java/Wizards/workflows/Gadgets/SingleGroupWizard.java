package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.SingleGroupScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SingleBrowseWizard;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;

/**
 * The <code> SingleGroupWizard </code> class provides a gadget which allows
 * users to browse/search for a single user group by its name and view its membership. 
 *
 */
public class SingleGroupWizard extends SingleBrowseWizard
{

	/**
	 * Holds the user group data passed to this gadget.
	 */
	public DataList gadgetUserGroup;

	/**
	 * Constructs SingleGroupWizard.  
	 * 
	 * @param ugrp  the user group data passed to this gadget.   
	 */
	public SingleGroupWizard(DataList ugrp)
	{
		super();
		// Kept on the gadget and handed to each new start state by gadgetStart.
		this.gadgetUserGroup = ugrp;
	}

	/**
	 * Returns the <code> GadgetStateObject </code> used as the starting
	 * GadgetState.
	 * 
	 * @return SingleGroupState the starting GadgetState.
	 */
	protected GadgetStateObject gadgetStart()
	{
		return new SingleGroupState(gadgetUserGroup);
	}

	/**
	 * Single browse state which determines the behavior for browse operation.
	 * 
	 */
	class SingleGroupState extends SingleBrowseStartState
	{
		/**
		 * Holds the user group data passed to this state.
		 */
		public DataList gadgetUserGroup;
		/**
		 * Row to reselect after returning from the membership view. It starts at 0.
		 */
		private int selectedIndex = 0;

		/**
		 * Constructs a SingleGroupState (single browse state).  
		 * 
		 * @param ugrp the user group data passed to this state.   
		 */
		public SingleGroupState(DataList ugrp)
		{
			super(SingleGroupWizard.this);		
			this.gadgetUserGroup = ugrp;
		}

		/**
		 * Gets the search window screen to display the search or browse output.  
		 * 
		 * @see com.velsanix.platform.builtin.gadgets.Wizards.SingleBrowseWizard.SingleBrowseStartState#drawBrowseScreen()
		 */
		public void drawBrowseScreen()
		{
			setScreenTitle("$<browse_ugrp>");

			screen = new SingleGroupScreen();
			drawScreen(screen, true);
		}

		/*
		 *  @see com.velsanix.platform.builtin.gadgets.Wizards.SingleBrowseWizard.SingleBrowseStartState#gadgetHandleUserAction(com.velsanix.platform.wizard.ActionObject)
		 */		
		protected void gadgetHandleUserAction(ActionObject uao)
		{
			// screen button action with the membership button
			if (getActionType(uao) == ActionObject.ACTION_SCREEN_BUTTON
					&& getScreenButtonActionId(uao) == 6)
			{
				//retrieve group id from the user group list
				DataList entry = getSelected(getResultListcode());
				// Saved before the membership state starts so remapWindow can restore it. It is
				// saved even when no row is selected.
				selectedIndex = getSelectedIndex(getResultListcode());
				if (entry != null)
				{
					String ugrp = getIdData(entry);

					// Membership opens with the entry's Vk, which getIdData returns.
					if (ugrp != null)
					{
						startActionHelper(new GroupMembershipState(ugrp));

					}
				}
			}
			else
			{
				super.gadgetHandleUserAction(uao);
			}

		}

		/**
		 * Always browses by NAME, overwriting any EB set elsewhere, then sends Yf.
		 */
		protected int sendBrowseCommand()
		{
			setSimpleData("EB", "NAME");
			return sendCommand("Yf");
		}

		protected int getInitialList()
		{
			return sendBrowseCommand();
		}

		protected String getNameData(DataList entry)
		{
			return getEntryData(entry, "P2");
		}

		protected String getIdData(DataList entry)
		{
			return getEntryData(entry, "Vk");
		}

		/**
		 * Uses Vk, the same field as getIdData.
		 */
		protected String getOtherData(DataList entry)
		{
			return getEntryData(entry, "Vk");
		}

		protected String[] getEntrycodes()
		{
			return SingleGroupScreen.entrycodes;
		}

		protected String getResultListcode()
		{
			return "LJ";
		}

		protected String getInitialSearchCategory()
		{
			return "NAME";
		}

		/**
		 * Restores the row saved when membership was opened; before that, it selects index 0.
		 */
		public void remapWindow()
		{
			super.remapWindow();
			setSelectedIndex(getResultListcode(), selectedIndex); 
		}
		
		/*
		 * @see com.velsanix.platform.builtin.gadgets.Wizards.SingleBrowseWizard.SingleBrowseStartState#setGadgetData()
		 */
		protected void setGadgetData()

		{
			// Returns the group's P2 value, not its Vk, then closes. With nothing selected, it
			// closes without setting return data.
			DataList entry = getSelected(getResultListcode());
			if (entry != null)
			{
				setGadgetReturnData(getNameData(entry));
			}

			close();
		}
		
	} 

}
