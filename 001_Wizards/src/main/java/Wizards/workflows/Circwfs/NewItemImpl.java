/*
 * Tracks the item last marked current, by item ID "NQ" and call number "IQ", so it can tell when
 * simple data names a different item. It also pushes item details to CurrentAPI and reads them
 * back. setCurrentItem records the snapshot and isNewItem compares simple data against it.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;

public class NewItemImpl extends StackSpaceAPI {

	/**
	 * Empty strings mean no item has been recorded.
	 */
	private String strCurrentItemId = "";
	private String strCurrentItemCallNbr = "";

	/**
	 * Codes copied from a list entry and cleared again in setCurrentAPIItemFromEntry.
	 */
	static final String[] itemDataCodes = new String[] { "NQ", "IB", "IQ" };

	public NewItemImpl(StackSpace stack) {
		this.stack = stack;
	}

	public NewItemImpl() {

	}

	public void clearCurrentItem() {
		strCurrentItemId = "";
		strCurrentItemCallNbr = "";
	}

	public boolean isNewItem() {

		boolean isNew = true;

		// Both NQ and IQ must match the snapshot. For example, a snapshot of "123"/"A1" against
		// screen "123"/"A2" counts as new. clearScreen(true) clears nothing.
		if (isItemDefined() && Clib.strEqual(getSimpleData("NQ"), strCurrentItemId) && Clib.strEqual(getSimpleData("IQ"), strCurrentItemCallNbr)) {
			isNew = false;
		} else
			clearScreen(true);

		return isNew;
	}

	public boolean isItemDefined() {
		boolean defined = false;
		// Either a non-empty ID or a non-empty call number counts as defined.
		if (!(Clib.strEqual(strCurrentItemId, "")) || !(Clib.strEqual(strCurrentItemCallNbr, ""))) {
			defined = true;
		}

		return defined;
	}

	protected boolean isItemIDEmpty() {
		boolean itemEntryEmpty = false;

		if (missingRequiredSimpleData("NQ"))
			itemEntryEmpty = true;

		return itemEntryEmpty;
	}

	protected boolean isItemIDCallNumEmpty() {
		boolean itemAndCallEntriesEmpty = false;

		// True only when both NQ and IQ are missing.
		if (missingRequiredSimpleData("NQ") && (missingRequiredSimpleData("IQ")))
			itemAndCallEntriesEmpty = true;

		return itemAndCallEntriesEmpty;
	}

	public void setCurrentItem() {
		strCurrentItemId = getSimpleData("NQ");
		strCurrentItemCallNbr = getSimpleData("IQ");
	}

	/**
	 * Clear screen and current item unless the selection is kept.
	 */
	public void clearScreen(boolean keepSelection) {

		// When keepSelection is true, both the snapshot and the simple data stay unchanged.
		if (!keepSelection) {
			clearCurrentItem();

			clearSimpleData("NQ");
			clearSimpleData("IQ");
		}
	}

	/**
	 * Updates the current item, preserving the item simple data elements.
	 */
	public void setCurrentAPIItemFromEntry(DataList entry) {

		if (entry != null && !missingRequiredEntryData(entry, "NQ")) {

			String savedItemNbr = null, savedTitle = null, savedCallNbr = null;

			// Screen values are saved only if NQ is present. Otherwise the item codes end up
			// cleared after the entry's values pass through to CurrentAPI.
			if (!missingRequiredSimpleData("NQ")) {
				savedItemNbr = getSimpleData("NQ");
				savedTitle = getSimpleData("IB");
				savedCallNbr = getSimpleData("IQ");
			}

			copyFromEntry(entry, this.itemDataCodes);
			setCurrentAPIItem();
			this.clearSimpleData(this.itemDataCodes);

			if (savedItemNbr != null) {
				setSimpleData("NQ", savedItemNbr);
				setSimpleData("IB", savedTitle);
				setSimpleData("IQ", savedCallNbr);
			}
		}
	}

	public void setCurrentAPIItem() {
		if (!missingRequiredSimpleData("NQ")) {
			String bcid = getSimpleData("NQ");
			String title = getSimpleData("IB");
			String callNum = "";
			int size = this.getListSize("LN");

			// find the call list entry that contains the selected bcid
			if (!missingRequiredSimpleData("IQ")) {
				callNum = getSimpleData("IQ");
			} else if (size > 0) {
				for (int i = 0; i < size; i++) {
					DataList entry = getListEntry("LN", i);
					String tempID = getEntryData(entry, "NQ");
					if (tempID != null && tempID.equals(bcid)) {
						callNum = getEntryData(entry, "IQ");
						break;
					}
				}
			}

			CurrentAPI.updateCurrentItem(bcid, callNum, title, null, null, null);
		}
	}

	public void getCurrentAPIItem() {
		// NQ is overwritten with whatever ID CurrentAPI holds.
		setSimpleData("NQ", CurrentAPI.getCurrentItem().getItemID());
	}

	public void getCurrentAPICallNum() {
		CurrentAPI.Item currentItem = CurrentAPI.getCurrentItem();
		// NQ is replaced only by a non-empty ID, while IQ and IB are always overwritten.
		if (currentItem.getItemID() != null && currentItem.getItemID().length() != 0)
			setSimpleData("NQ", currentItem.getItemID());
		setSimpleData("IQ", currentItem.getCallNumber());
		setSimpleData("IB", currentItem.getTitle());
	}

}
