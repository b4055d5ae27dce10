/*
 * Builds a two-list picker. The left list holds every wizard from VerifyWizardList, and the right
 * list holds the user's ordered choice, which is edited with add, move up/down, separator and
 * remove buttons. initializeList fills the chosen list from the gadget's comma-separated display
 * names. getGadgetReturnData turns it back into a comma-separated string. addItems, addSeparator,
 * removeItems and moveItem all work on the current selection in the lists.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.builtin.verify.VerifyWizardList;
import com.velsanix.platform.graphics.ListBox;
import com.velsanix.platform.property.WizardInfo;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.verifylist.VerifyItem;

public class SelectWizardListScreen extends BasicGadgetScreen
{
	private ListBox listFrom = new ListBox(10);
	private ListBox listTo = new ListBox(10);

	public SelectWizardListScreen()
	{
		super();
		listFrom.setListData(VerifyWizardList.getWizardList());
		// Sorting is turned off on the selected list, because moveItem sets its order and that
		// order goes into the returned string.
		listTo.sortList(false);
	}
	
	protected void drawScreen() {
		drawListSelectFrom();
		drawButtons();
		drawListSelected();
		drawMoveButtons();
		newline();
		// Runs only after listTo has been placed on the screen, and fills it from the saved gadget
		// data. With no gadget data the selected list stays empty.
		initializeList();
	}

	protected void drawButtons() {
		GroupBoxUnit panel = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setExpandableGroupBox(panel);
		addGroupBox(panel);

		ImageButtonUnit im_right = createImageButtonInGroupBox(panel, 1, "Images/Right.gif");
		setAnchorImageButton(im_right, CENTER);
		addImageButton(im_right);
		
	}

	protected void drawMoveButtons() {
		GroupBoxUnit panel = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setExpandableGroupBox(panel);
		addGroupBox(panel);
		
		ImageButtonUnit im_up = createImageButtonInGroupBox(panel, 3, "Images/UpArrow.gif");
		setAnchorImageButton(im_up, CENTER);
		addImageButton(im_up);
		
		newlineToGroupBox(panel);
		
		ImageButtonUnit im_down= createImageButtonInGroupBox(panel, 4, "Images/DownArrow.gif");
		setAnchorImageButton(im_down, CENTER);
		addImageButton(im_down);

		newlineToGroupBox(panel);
		
		ImageButtonUnit im_separator = createImageButtonInGroupBox(panel, 10, "Images/separator.gif");
		setAnchorImageButton(im_separator, CENTER);
		addImageButton(im_separator);

		newlineToGroupBox(panel);
		
		ImageButtonUnit im_remove= createImageButtonInGroupBox(panel, 2, "Images/Menus/delete1.gif");
		setAnchorImageButton(im_remove, CENTER);
		addImageButton(im_remove);
	}

	protected void drawListSelectFrom() {
		GroupBoxUnit panel = createGroupBox("$<list_from>", GROUPBOX_STYLE_FLAT);
		setExpandableGroupBox(panel);
		addGroupBox(panel);

		addComponent(createComponentInGroupBox(panel, listFrom));
	}
	
	protected void drawListSelected() {
		GroupBoxUnit panel = createGroupBox("$<list_selected>", GROUPBOX_STYLE_FLAT);
		setExpandableGroupBox(panel);
		addGroupBox(panel);

		addComponent(createComponentInGroupBox(panel, listTo));
	}

	protected void initializeList() {
		if (!isGadgetDataPresent())
			return;
		String ids = getGadgetData();
		ScanToken idTok = new ScanToken(ids, ",");
		// Each entry is looked up by display name. A name that findItemByDisplayName cannot match
		// is dropped without notice, so the restored list can be shorter than the saved string.
		while (idTok.more()) {
			String sName = idTok.getString();
			// an empty entry stands for a separator
			if (sName == null ||
				sName.length() == 0) {
				addSeparator();
				continue;
			}
			WizardInfo inf = VerifyWizardList.findItemByDisplayName(sName);
			if (inf != null)
				listTo.addValue(inf);
		}
	}

	public void addItems() {
		if (listFrom != null) {
			// Copies whatever rows are highlighted in the left list. Nothing is removed from the
			// left list, so the same wizard can be added more than once.
			Object[] items = listFrom.getSelectedValues();
			if (listTo != null)
				listTo.addValues(items);
		}
	}

	public void addSeparator() {
		addSeparator(false);
	}

	/**
	 * Puts the separator right after the selected row, or at the end when nothing is selected
	 * (index below 0). For example, with row 2 selected it lands at index 3. When doSelect is true
	 * the new separator becomes the selection, so the next call puts its separator right after
	 * this one.
	 */
	public void addSeparator(boolean doSelect) {
		if (listTo != null) {
			// Made with an empty second value, which mirrors the empty entries that initializeList
			// reads back as separators.
			VerifyItem item = new VerifyItem("$<separator:u>", "");
			int nIndex = listTo.getSelectedIndex();
			if (nIndex < 0)
				listTo.addValue(item);
			else
				listTo.insertValue(item, nIndex + 1);
			if (doSelect)
				listTo.setSelectedValue(item, true);
		}
	}
	
	public void removeItems() {
		if (listTo != null)
			listTo.removeSelected();
	}

	public void moveItem(boolean bUp) {
		if (listTo != null) {
			if (bUp)
				listTo.moveUp();
			else
				listTo.moveDown();
		}
	}

	/**
	 * Returns null only when listTo is absent. Otherwise it returns the string mergeSelectedData
	 * builds with a comma between entries, which is the form initializeList reads back.
	 */
	protected Object getGadgetReturnData() {
		String ids = null;
		if (listTo != null)
			ids = listTo.mergeSelectedData(',');
		return ids;
	}
}
