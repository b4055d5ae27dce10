/*
 * Edits one order picked from a selection list, either on the order screen or by stepping through
 * its order lines one after another. startState loads the entry's record, keeps its order kind
 * and, in auto mode, starts an OrderlineModifyHelperState for the first row of list "LL".
 * remapWindow handles each returning child: it moves on to the next line, or returns to the order
 * screen, or closes after a finish-dates child. isClosed reports whether action 10009 was chosen,
 * which parent states check to close as well.
 */
package Wizards.workflows.Selectionwfs;

import Wizards.workflows.Orderwfs.FinishOrderDatesState;
import Wizards.workflows.Orderwfs.OrderModifyState;
import Wizards.workflows.Orderwfs.OrderlineModifyHelperState;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SelectionlistOrderModifyState extends OrderModifyState {


	/**
	 * When true, lines are opened in turn from startState, and the state closes after the last
	 * line instead of returning to the order screen.
	 */
	private boolean	autoOpenOrderlines	= false;

	/**
	 * Set only by action 10009 and read by parents through isClosed.
	 */
	private boolean	bClosed				= false;

	private DataList	entry				= null;

	/**
	 * Row of list "LL" being edited in auto mode; starts at 0 and is advanced in remapWindow.
	 */
	private int	currentOrderLine	= 0;

	/**
	 * Order kind read from the loaded record and passed to every line helper.
	 */
	private int	orderType			= 0;

	public SelectionlistOrderModifyState(
			DataList entry,
			boolean autoOpenOrderlines) {
		super(0, 2, null);
		this.autoOpenOrderlines = autoOpenOrderlines;
		this.entry = entry;
	}

	protected void startState() {
		enablePrintMenu(false);
		enablePrintToolbarButton(false);
		setScreenTitle("$<modify_order>");
		addFolders(true);
		addButtons();
		initializeScreen();
		// With a null entry no record is loaded and no screen is drawn.
		if (entry != null) {
			setEntryData(entry, "wa", "ORDER");
			// If the record cannot be read the state closes at once, before anything is drawn.
			if (getRecord(entry)) {
				orderType = getOrderKind();

				// The first line helper starts before the order screen is drawn, so the screen is
				// ready when the helper returns.
				if (autoOpenOrderlines) {
					openModifyOrderline();
				}
				drawScreen(orderModifyScreen, true);
				setSelectedIndex("LL", 0);
			} else {
				close();
			}
		}
	}

	protected void addButtons() {
		addNextStep(10005, "$<save_your_changes_button>");
		if (action == 2) {
			addNextStep(7, "$<finish:u>");
		}
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDefaultButton(10005);
	}

	protected void handleUserAction(ActionObject aco) {
		int actionType = getActionType(aco);
		switch (actionType) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON :
				switch (getNextStepActionId(aco)) {
					case 7 :
						startActionHelper(new FinishSelectionlistOrderDatesState(
								getDateReady()));
						break;

					case 10005 :
						fetchScreenData();
						// Closes only when saveData succeeds, so a failed save leaves the user on
						// the screen with their edits.
						if (saveData()) {
							close();
						}
						break;

					case 10008 :
						close();
						break;
					// Marks the close so isClosed tells the parent to close too.
					case 10009 :
						bClosed = true;
						close();
						break;
					default :
						super.handleUserAction(aco);
				}
				break;

			default :
				super.handleUserAction(aco);
		}
	}

	protected void openModifyOrderline() {
		DataList listEntry = getListEntry(
				"LL",
				currentOrderLine);
		if (listEntry != null) {
			setEntryData(listEntry, "wa", "ORDERLINE");
			// Fills QT, QA and AH on the line from the order-level data codes when the line lacks
			// them, so the helper has all three.
			if (missingRequiredEntryData(listEntry, "QT")) {
				setEntryData(
						listEntry,
						"QT",
						getSimpleData("QT"));
			}
			if (missingRequiredEntryData(listEntry, "QA")) {
				setEntryData(
						listEntry,
						"QA",
						getSimpleData("QA"));
			}
			if (missingRequiredEntryData(
					listEntry,
					"AH")) {
				setEntryData(
						listEntry,
						"AH",
						getSimpleData("AH"));
			}

			OrderlineModifyHelperState helper = new OrderlineModifyHelperState(
					listEntry,
					orderType,
					2,
					null);
			startChildState(helper);
		}
	}

	public void remapWindow() {
		StateObject state = getReturnedFromState();
		// If the dates child was not cancelled, the order is updated and the state closes only if
		// updateOrder succeeds. If it was cancelled, the state closes without updating.
		if (state instanceof FinishSelectionlistOrderDatesState) {
			if (!((FinishSelectionlistOrderDatesState) state).isCancelled()) {
				if (updateOrder()) {
					close();
				}
			} else {
				close();
			}
		} else if (state instanceof OrderlineModifyHelperState) {
			if (((OrderlineModifyHelperState) state).isClosed()) {
				close();
			} else if (!autoOpenOrderlines) {
				refreshOrderInfo();
				super.remapWindow();
				setSelectedIndex("LL", selectedIndex);
			} else {
				currentOrderLine++;
				if (currentOrderLine < getListSize("LL")) {
					openModifyOrderline();
				} else {
					close();
				}
			}
		}
	}

	public boolean isClosed() {
		return bClosed;
	}

	/**
	 * Finish-dates step that offers save-and-close (10003) and close-without-save (10009) buttons.
	 */
	class FinishSelectionlistOrderDatesState extends FinishOrderDatesState {
		public FinishSelectionlistOrderDatesState(String dateReady) {
			super(2, dateReady);
		}

		protected void addButtons() {
			addNextStepWithToolTip(
					10003,
					"$<cattb_tm_save_and_close>",
					"$<close_save_tooltip>");
			addNextStepWithToolTip(
					10009,
					"$<nsbutton_close:u>",
					"$<close_nosave_tooltip>");
		}
	}
}
