/*
 * Lets the operator pick one user from the "LA" list. Entries without a "UO" value are dropped
 * first. If one entry remains it is accepted at once, and if none remain the state closes with
 * "wa" set to "Y". OK, or a double-click on a row, copies the selected entry's "UO" into simple
 * data, sets "wa" to "Y" and closes. Cancel sets "wa" to "N".
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.MultipleUserSelectionScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

public class MultipleUserSelectionState extends StateObject {
	MultipleUserSelectionScreen screen;

	/**
	 * Hook for adding helpers to the screen.
	 */
	void addHelpers() {
	}

	@Override
	protected void startState() {
		int i = 0;

		// The index advances only when nothing was removed, because a removal shifts the later
		// entries down into slot i.
		while (i < this.getListSize("LA")) {
			if (missingRequiredEntryData(this.getListEntry("LA", i), "UO")) {
				this.removeEntry("LA", i);
			}
			else {
				i++;
			}
		}

		addHelpers();
		addButtons();
		screen = new MultipleUserSelectionScreen();
		this.drawScreen(screen, true);

		// With one entry left, okAction runs right after drawing. It closes only if getSelected
		// returns that entry.
		if (this.getListSize("LA") == 1) {
			okAction();
		}
		else if (this.getListSize("LA") == 0) {
			// "wa" is "Y" here even though no "UO" was chosen.
			this.setSimpleData("wa", "Y");
			close();
		}
	}

	/**
	 * Empty hook, called from addButtons, refreshScreen and remapWindow.
	 */
	protected void updateButtons() {
	}

	protected void addButtons() {
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDismissButton(10008);
		setDefaultButton(10003);
		updateButtons();
	}

	@Override
	public void refreshScreen() {
		updateButtons();
		super.refreshScreen();
	}

	@Override
	public void remapWindow() {
		updateButtons();
		super.remapWindow();
	}

	/**
	 * Stores the selected user's ID and closes the state.
	 */
	public void okAction() {
		DataList dl = getSelected("LA");
		// With no selected row nothing changes and the state stays open.
		if (dl != null) {
			setSimpleData("UO", getEntryData(dl, "UO"));
			setSimpleData("wa", "Y");
			close();
		}
	}

	public void handleUserAction(ActionObject action) {
		switch (this.getActionType(action)) {

		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(action)) {
			case 10003:
				fetchScreenData();
				okAction();
				break;
			case 10008:
				setSimpleData("wa", "N");
				close();
				break;
			}
			break;
		case ActionObject.ACTION_TABLE_ROW:
			switch (this.getTableRowActionId(action)) {
			// A double-clicked row accepts the row like OK, but without fetchScreenData.
			case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
				okAction();
				break;
			}
			break;
		}
	}

}
