package Wizards.workflows.Catwfs.VolumeCallNumber;

import Wizards.workflows.Catwfs.AbstractCatWizardWSearch;

import com.velsanix.cat.wizard.panes.TitleProperties;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard to edit items
 */
public class CopyEditWizard extends VolumeCallNumbersMaintenanceWizard
{
	/**
	 * Initialized state machine for wizard
	 */
	protected StateObject wizardStart()
	{
		// The item info state is both the first state and the return state.
		m_State = new CopyEditAdapter();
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
		properties.setAddItem(false);
		// This is fixed at false because adding items is off, whatever AUTO_GEN_ITEM_ID holds.
		properties.setAutoGenItemIdWithNewItem(false);

		// modify call/vol
		properties.setAllowModifyItems(true);
		// Modifying items is the only edit allowed. Adding, deleting and all call-number changes
		// are off.
		properties.setAllowModifyCallNumbers(false);

		// delete call/vol
		properties.setAllowDeleteItems(false);
		properties.setAllowDeleteCallNumbers(false);

		// Misc call number search properties
		properties.setAllowModifyNewCallNumbers(false);

		// collection exchange
		properties.setCEAllowModifyOrigLibrary(getBehaviorValue(VCNBehaviorProperties.MODIFY_ORIG_LOC));

		// defaults
		properties.setDisplayStaffNote(getDefaultValueAsBoolean("DSN"));
		properties.setDisplayPublicNote(getDefaultValueAsBoolean("DPN"));
	}

	/**
	 * Item info state for this wizard.
	 */
	private class CopyEditAdapter extends AbstractCatWizardWSearch.ItemInfoAdapter
	{
		/**
		 * Reports this state as supported unconditionally.
		 */
		@Override public boolean isSupported() { return true; }
	}
}
