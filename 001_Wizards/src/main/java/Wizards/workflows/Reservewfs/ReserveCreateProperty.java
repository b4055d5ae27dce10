/*
 * Edits the reserve-creation settings on ReservesPropertyScreen. initializeProperty copies each
 * PROP_RESVCREATE setting into a short data field, and the screen edits those fields.
 * finalizeProperty writes every field back under the same key and always reports success. The
 * three isPresent methods return true, and screen button 1 opens LookupItemHelperProperty as a
 * child state.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReservesPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.LookupItemHelperProperty;

import com.velsanix.platform.wizard.ActionObject;

public class ReserveCreateProperty extends SubroutineProperty
{

	protected void drawPropertyScreen() {
		setScreenTitle("$<set_properties>");
		drawScreen(new ReservesPropertyScreen(), true);
	}

	/**
	 * All three return true, so defaults, helpers and behaviors are each reported as present.
	 */
	public boolean isPresentDefaults() { return true; }
	public boolean isPresentHelpers() { return true; }
	public boolean isPresentBehaviors() { return true; }

	/**
	 * Field names do not follow key order; for example, wa holds INDIV_EXPIRES and wy holds
	 * LOOKUPITEM_H. finalizeProperty must use the same pairs, or values are saved under the wrong
	 * key.
	 */
	public void initializeProperty() {
		setSimpleData("ws", getProperty("PROP_RESVCREATE_ALLOW_MANUAL_CIRC_S"));
		setSimpleData("wb", getProperty("PROP_RESVCREATE_ALT_CIRC_RULE_D"));
		setSimpleData("wc", getProperty("PROP_RESVCREATE_AUTO_SELECT_COPIES_S"));
		setSimpleData("wd", getProperty("PROP_RESVCREATE_BOOKING_PROFILE_D"));
		setSimpleData("we", getProperty("PROP_RESVCREATE_CIRC_RULE_D"));
		setSimpleData("wf", getProperty("PROP_RESVCREATE_CONTROL_STATUS_D"));
		setSimpleData("wg", getProperty("PROP_RESVCREATE_COPIES_STATUS_D"));
		setSimpleData("wh", getProperty("PROP_RESVCREATE_COPIES_STATUS_ALL_D"));
		setSimpleData("wj", getProperty("PROP_RESVCREATE_EXPIRES_D"));
		setSimpleData("wk", getProperty("PROP_RESVCREATE_INDIV_STAGE_D"));
		setSimpleData("wl", getProperty("PROP_RESVCREATE_INDIV_STAGE_ALL_D"));
		setSimpleData("wa", getProperty("PROP_RESVCREATE_INDIV_EXPIRES_D"));
		setSimpleData("wn", getProperty("PROP_RESVCREATE_KEEP_COPIES_AT_DESK_S"));
		setSimpleData("wy", getProperty("PROP_RESVCREATE_LOOKUPITEM_H"));
		setSimpleData("wq", getProperty("PROP_RESVCREATE_CARRYOVER_COURSE_ID_S"));
		setSimpleData("wr", getProperty("PROP_RESVCREATE_CARRYOVER_USER_ID_S"));
		setSimpleData("zl", getProperty("PROP_RESVCREATE_LOOKUP_FIRST"));
	}

	/**
	 * Writes all 17 fields back without checking them and returns true, so the edit is never
	 * refused here.
	 */
	protected boolean finalizeProperty() {
		setProperty("PROP_RESVCREATE_ALLOW_MANUAL_CIRC_S", getSimpleData("ws"));
		setProperty("PROP_RESVCREATE_ALT_CIRC_RULE_D", getSimpleData("wb"));
		setProperty("PROP_RESVCREATE_AUTO_SELECT_COPIES_S", getSimpleData("wc"));
		setProperty("PROP_RESVCREATE_BOOKING_PROFILE_D", getSimpleData("wd"));
		setProperty("PROP_RESVCREATE_CIRC_RULE_D", getSimpleData("we"));
		setProperty("PROP_RESVCREATE_CONTROL_STATUS_D", getSimpleData("wf"));
		setProperty("PROP_RESVCREATE_COPIES_STATUS_D", getSimpleData("wg"));
		setProperty("PROP_RESVCREATE_COPIES_STATUS_ALL_D", getSimpleData("wh"));
		setProperty("PROP_RESVCREATE_EXPIRES_D", getSimpleData("wj"));
		setProperty("PROP_RESVCREATE_INDIV_STAGE_D", getSimpleData("wk"));
		setProperty("PROP_RESVCREATE_INDIV_STAGE_ALL_D", getSimpleData("wl"));
		setProperty("PROP_RESVCREATE_INDIV_EXPIRES_D", getSimpleData("wa"));
		setProperty("PROP_RESVCREATE_KEEP_COPIES_AT_DESK_S", getSimpleData("wn"));
		setProperty("PROP_RESVCREATE_LOOKUPITEM_H", getSimpleData("wy"));
		setProperty("PROP_RESVCREATE_CARRYOVER_COURSE_ID_S", getSimpleData("wq"));
		setProperty("PROP_RESVCREATE_CARRYOVER_USER_ID_S", getSimpleData("wr"));
		setProperty("PROP_RESVCREATE_LOOKUP_FIRST", getSimpleData("zl"));
		return true;
	}

	/**
	 * The superclass handles the action first. Only screen button 1 of the screen button actions is handled
	 * here; everything else falls through.
	 */
	protected void handleUserAction(ActionObject action) {
		// The superclass runs first, so button 1 starts the child state only after any handling
		// the superclass does.
		super.handleUserAction(action);
		switch(getActionType(action)) {
			case ActionObject.ACTION_SCREEN_BUTTON:
				// Screen button 1 opens the item lookup helper properties.
				switch(getScreenButtonActionId(action)) {
					case 1:
						this.startChildState(new LookupItemHelperProperty());
						break;
				}
				break;
		}
	}

}
