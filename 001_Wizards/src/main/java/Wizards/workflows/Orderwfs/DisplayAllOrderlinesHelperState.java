/*
 * Shows order lines on a paged screen in a wizard state, titled with a displaying label plus the
 * "QA" data value. Back and Next buttons step through the pages and a close button ends the state.
 * After each page change the buttons are re-enabled from the screen's first-page and last-page
 * checks. Printing is turned on and uses an order print template.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.DisplayAllOrderlinesHelperScreen;

import Wizards.workflows.Orderwfs.print.OrderPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class DisplayAllOrderlinesHelperState extends StateObject {
	private DisplayAllOrderlinesHelperScreen screen;
	private static final int NEXT_STEP_ACTION_BACK = 1;
	private static final int NEXT_STEP_ACTION_NEXT = 2;

	/***************************************************************************
	 * startState
	 **************************************************************************/
	protected void startState() {
		enablePrintMenu(true);
		enablePrintToolbarButton(true);

		// set the screen title
		StringBuffer title = new StringBuffer("$<displaying_cs>");
		title.append("  ");
		title.append(getSimpleData("QA"));
		setScreenTitle(title.toString());

		// draw screen
		screen = new DisplayAllOrderlinesHelperScreen();
		drawScreen(screen, true);

		// Paging buttons appear only when the newly drawn screen is not already on its last page;
		// Back starts disabled and Next enabled.
		if (!screen.isLast()) {
			addNextStep(NEXT_STEP_ACTION_BACK, "$<back>");
			setNextStepEditable(NEXT_STEP_ACTION_BACK, false);

			addNextStep(NEXT_STEP_ACTION_NEXT, "$<next>");
			setNextStepEditable(NEXT_STEP_ACTION_NEXT, true);
			addNextStep(10009, "$<nsbutton_close:u>");

			// Action id 10009 is both the close button and the dismiss button, and
			// handleUserAction answers it with close().
			setDismissButton(10009);
		} else {
			addNextStep(10009, "$<nsbutton_close:u>");
			setDismissButton(10009);
		}
	}

	/***************************************************************************
	 * handleUserAction
	 **************************************************************************/
	protected void handleUserAction(ActionObject aObj) {
		switch (getActionType(aObj)) {
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(aObj)) {
			case NEXT_STEP_ACTION_BACK:
				// After stepping back, Next is enabled again, and Back stays enabled unless the
				// screen now reports its first page, so moving from page 2 to page 1 disables
				// Back.
				screen.decrementPage();
				refreshScreen();

				setNextStepEditable(NEXT_STEP_ACTION_NEXT, true);
				setNextStepEditable(NEXT_STEP_ACTION_BACK, !screen.isFirst());

				break;
			case NEXT_STEP_ACTION_NEXT:
				// Mirrors the Back case: Back is enabled again, and Next is disabled once the
				// screen reports its last page.
				screen.incrementPage();
				refreshScreen();

				setNextStepEditable(NEXT_STEP_ACTION_NEXT, !screen.isLast());
				setNextStepEditable(NEXT_STEP_ACTION_BACK, true);

				break;
			case 10009:
				close();
				break;
			}
		}

	}

	/* Print Methods */
	@Override
	public boolean isSupported() {
		return true;
	}

	/**
	 * Each call builds a new template instance.
	 */
	public VelsanixScreenPrintTemplate getPrintTemplate() {
		return new OrderPrintTemplate();
	}

}
