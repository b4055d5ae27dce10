package Wizards.workflows.Catwfs.VolumeCallNumber;

import Wizards.workflows.Catwfs.AbstractCatWizardWSearch;

import com.velsanix.cat.wizard.panes.TitleProperties;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard to add new items
 */
public class CopyAddWizard extends VolumeCallNumbersMaintenanceWizard
{
	/**
	 * Initialized state machine for wizard
	 */
	protected StateObject wizardStart()
	{
		// The item info state is both the first state and the return state, so m_State and the
		// return state refer to the same object.
		m_State = new CopyAddAdapter();
		setReturnState(m_State);
				
		return m_State;
	}

	/**
	 *	Used to populate property object
	 *	@param properties	object that will be populated with call number behaviors
	 */
	public void initCallNumItemBehaviorFromProperties(TitleProperties properties)
	{
		// add call/vol
		properties.setAddCallNumber(false);
		properties.setLibPromptWithNewCallNum(false);
		properties.setAutoGenCallNum(false);

		// add item
		properties.setAddItemWithNewCallNum(false);
		// Adding and deleting items are the only edits allowed. Every call-number add, modify and
		// delete flag stays off.
		properties.setAddItem(true);
		// Item id generation follows the configured behavior, not a fixed value.
		properties.setAutoGenItemIdWithNewItem(getBehaviorValue(VCNBehaviorProperties.AUTO_GEN_ITEM_ID));

		// modify call/vol
		properties.setAllowModifyItems(false);
		properties.setAllowModifyCallNumbers(false);

		// delete call/vol
		properties.setAllowDeleteItems(true);
		properties.setAllowDeleteCallNumbers(false);

		// Misc call number search properties
		properties.setAllowModifyNewCallNumbers(false);

		// collection exchange
		properties.setCEAllowModifyOrigLibrary(getBehaviorValue(VCNBehaviorProperties.MODIFY_ORIG_LOC));

		// defaults
		properties.setDisplayStaffNote(getDefaultValueAsBoolean("DSN"));
		properties.setDisplayPublicNote(getDefaultValueAsBoolean("DPN"));
		
		// The originating location is read as a string default, not as a boolean like the note
		// flags.
		properties.setOriginatingLocation(getDefaultValue("DEFAULT_ORIGINATING_LIBRARY"));
		
		// other properties
		properties.setAvailableSoon(getBehaviorValue(VCNBehaviorProperties.AVAILABLE_SOON));
	}

	/**
	 * Item info state for this wizard.
	 */
	private class CopyAddAdapter extends AbstractCatWizardWSearch.ItemInfoAdapter
	{
		/**
		 * Reports this state as supported unconditionally.
		 */
		@Override public boolean isSupported() { return true; }
	}
}
