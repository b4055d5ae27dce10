/*
 * Lets the user reorder the exchange locations of the priority list and save the new order. The
 * wizard always opens one ManagePriorityListState in wizard mode. That state registers Save and
 * Close buttons, draws its screen and routes button presses. getActiveLocationsModel wraps the
 * locations fetched once from CEModule. save fetches the priority list again, writes back each
 * model row's position and exchange date, then commits with updatePriorityList.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ManagePriorityListScreen;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.exchangelibrary.PriorityList;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ManagePriorityListWizard extends BasicWizard {

	protected StateObject wizardStart() {
		return new ManagePriorityListState(
				ManagePriorityListState.CALLEDASWIZ);

	}

	public static class ManagePriorityListState extends StateObject {

		/**
		 * Fetched lazily and cached; stays null until a fetch succeeds.
		 */
		private ExchangeLibraryHeading[] activeLocations = null;
		private ActiveLocationsModel activeLocationsModel;
		private ManagePriorityListScreen screen;

		/**
		 * Mode codes for getContext; only CALLEDASHELPER changes the help context.
		 */
		public static final int CALLEDASWIZ = 1;
		public static final int CALLEDASHELPER = 2;

		private static final String WIZHELPCONTEXT = "Manage Priority List Wizard";
		private static final String HELPERHELPCONTEXT = "Manage Priority List Helper";

		private int calledFrom;

		public ManagePriorityListState(int calledFromWiz) {
			calledFrom = calledFromWiz;
		}

		public String getContext() {
			String context = null;

			// The default branch covers CALLEDASWIZ and any unknown code, so calledFrom 7, for
			// example, still yields the wizard help context.
			switch (calledFrom) {
			default:
				context = WIZHELPCONTEXT;
				break;
			case CALLEDASHELPER:
				context = HELPERHELPCONTEXT;
				break;
			}

			return context;
		}

		protected void startState() {
			addNextStep(10002, "$<nsbutton_save:u>");
			setDefaultButton(10002);
			addNextStep(10009, "$<nsbutton_close:u>");
			setDismissButton(10009);

			setScreenTitle("$<manage_priority_list>");
			screen = new ManagePriorityListScreen();

			drawScreen(screen, true);
		}

		protected void handleUserAction(ActionObject action) {
			// Only next-step buttons are handled, and their ids match those registered in
			// startState; other action types are ignored.
			switch (getActionType(action)) {

			case ActionObject.ACTION_NEXT_STEP_BUTTON:

				switch (getNextStepActionId(action)) {

				case 10002:
					save();
					break;

				case 10009:
					close();
					break;

				default:
					break;

				}
				break;
			}
		}

		private ExchangeLibraryHeading[] getActiveLocations() {
			// After a HatWrapperException the field stays null, so null is returned and the next
			// call tries again.
			if (activeLocations == null) {
				try {
					PriorityList priorityList = CEModule
							.getPriorityList(stack, false);
					activeLocations = priorityList.getLocations();
				} catch (HatWrapperException ex) {
					displayErrorMessage(ex.getMessage());
					ex.printStackTrace();
				}
			}
			return activeLocations;
		}

		public ActiveLocationsModel getActiveLocationsModel() {
			// Built once; later calls return the same model, so the edits made through it are what
			// save reads.
			if (activeLocationsModel == null) {
				activeLocationsModel = new ActiveLocationsModel(
						getActiveLocations());
			}

			return activeLocationsModel;
		}

		private void save() {

			// Need to stop editing the table so that changes are
			// reflected in activeLocationsModel
			screen.stopEditing();

			try {
				PriorityList priorityList = CEModule
						.getPriorityList(stack, false);
				// Row i becomes position i+1, so the first row gets order 1; the row's exchange
				// date is then set at that same position.
				for (int i = 0; i < activeLocationsModel.getRowCount(); i++) {
					ExchangeLibraryHeading loc = activeLocationsModel
							.getElementAt(i);
					priorityList.changeLocationOrder(loc, i + 1);
					priorityList.changeLocationExchangeDate(i + 1, loc.getExchangeDate());
				}
				priorityList.updatePriorityList();
			} catch (HatWrapperException ex) {
				displayErrorMessage(ex.getMessage());
				ex.printStackTrace();
			}
		}
	}
}
