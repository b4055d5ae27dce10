package Screens.shared;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;

/**
 * The screen of the bibliographic description helper, in pages. The first page shows the
 * bibliographic lines of the zM reply ("LT": tag NH, data NP); the pages after it show the call
 * numbers (IQ) and items (NQ) of "LN", ITEMS_PER_PAGE entries each. Every item has a holds
 * button whose id is the item's index in "LN".
 */
public class BibliographicDescriptionHelperScreen extends BasicScreen {

	public static final int ITEMS_PER_PAGE = 10;

	private int page = 0;

	protected void drawScreen() {
		GroupBoxUnit page_box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setExpandableGroupBox(page_box);
		setAnchorGroupBox(page_box, LEFT);
		addGroupBox(page_box);

		if (page == 0)
			drawDescription(page_box);
		else
			drawItems(page_box);
	}

	/**
	 * One row per bibliographic line; the tag is shown only when the station shows numeric tags.
	 */
	private void drawDescription(GroupBoxUnit box) {
		boolean show_tags = Clib.strEqual(getProperty("PROP_SR_BIBDISP_NUMERIC_TAGS_D"), "Y");
		for (int i = 0; i < getListSize("LT"); i++) {
			DataList entry = getListEntry("LT", i);
			if (show_tags)
				addEntryField(box, entry, "NH", 4);
			addEntryField(box, entry, "NP", 60);
			newlineToGroupBox(box);
		}
	}

	/**
	 * The "LN" entries of the current page: a call number row, or an item row with its holds
	 * button.
	 */
	private void drawItems(GroupBoxUnit box) {
		int first = (page - 1) * ITEMS_PER_PAGE;
		int last = Math.min(first + ITEMS_PER_PAGE, getListSize("LN"));
		for (int i = first; i < last; i++) {
			DataList entry = getListEntry("LN", i);
			if (missingRequiredEntryData(entry, "NQ")) {
				addEntryField(box, entry, "IQ", 40);
			} else {
				addEntryField(box, entry, "NQ", 20);
				ButtonUnit holds_button = createButtonInGroupBox(box, i, "$<holds:u>");
				addButton(holds_button);
			}
			newlineToGroupBox(box);
		}
	}

	private void addEntryField(GroupBoxUnit box, DataList entry, String code, int length) {
		ReadFieldUnit field = createReadFieldInGroupBox(box, length);
		setEntryCodeReadField(field, entry, code);
		setAnchorReadField(field, LEFT);
		addReadField(field);
	}

	/**
	 * The number of pages: the description, then one page per ITEMS_PER_PAGE "LN" entries.
	 */
	private int getPageCount() {
		return 1 + (getListSize("LN") + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE;
	}

	public boolean isFirst() {
		return page == 0;
	}

	public boolean isLast() {
		return page >= getPageCount() - 1;
	}

	public void incrementPage() {
		if (!isLast())
			page++;
	}

	public void decrementPage() {
		if (!isFirst())
			page--;
	}
}
