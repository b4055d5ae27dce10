/*
 * Base for selection-list property editors that turns on the defaults, helpers and behaviors
 * sections. handleUserAction lets the superclass handle every action first. For screen buttons it
 * then fetches the screen data and starts Z3950HelperProperty (24),
 * BibliographicDescriptionHelperProperty (1) or AddTemporaryTitleProperty (23).
 */
package Wizards.workflows.Selectionwfs;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Orderwfs.AddTemporaryTitleProperty;
import Wizards.workflows.Orderwfs.Z3950HelperProperty;

import com.velsanix.platform.wizard.ActionObject;

public abstract class SelectionlistPropertyState
		extends
			SubroutineProperty {


	public boolean isPresentDefaults() {
		return true;
	}

	public boolean isPresentHelpers() {
		return true;
	}

	public boolean isPresentBehaviors() {
		return true;
	}

	protected void handleUserAction(ActionObject aco) {
		super.handleUserAction(aco);
		switch (getActionType(aco)) {
			case ActionObject.ACTION_SCREEN_BUTTON :
				// Fetched before any child starts, so screen edits are kept in the data codes.
				fetchScreenData();
				switch (getScreenButtonActionId(aco)) {
					case 24 :
						startChildState(new Z3950HelperProperty());
						break;
					case 1 :
						startChildState(new BibliographicDescriptionHelperProperty());
						break;
					case 23 :
						startChildState(new AddTemporaryTitleProperty());
						break;
				}
				break;
		}
	}
}
