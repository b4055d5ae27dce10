package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ActivateLocationScreen;

import Wizards.workflows.Catwfs.Authority.ViewGlobalChangeOptionState;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibrary;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryList;
import com.velsanix.hatwrapper.exchangelibrary.InactiveListExchangeOnly;
import com.velsanix.hatwrapper.exchangelibrary.PriorityList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;

public class ActivateExchangeLibraryWizard extends BasicWizard {
	/**
	 * Creates the starting state for the Activate Exchange Library wizard.
	 * 
	 * @return A new <CODE>ActivateLocationState</CODE> that will show the
	 *         activate exchange library workform.
	 */
	protected StateObject wizardStart() {
		// Started as a wizard, so getContext returns the wizard help context rather than the
		// helper one.
		return new ActivateLocationState(ActivateLocationState.CALLEDASWIZ);
	}

	/**
	 * This state displays the Activate Exchange Library workform. It can be
	 * called as a wizard or as a helper.
	 */
	public static class ActivateLocationState extends StateObject {
		/**
		 * All the locations in the system.
		 */
		private ExchangeLibraryHeading[] allLocations = null;

		/**
		 * All the active locations in the system.
		 */
		private ExchangeLibraryHeading[] activeLocations = null;

		/**
		 * Wrapper for the exchange locations.
		 */
		ExchangeLibraryList locations = null;

		/**
		 * The screen for displaying all the active locations in the system as
		 * well as the inactive locations.
		 */
		private ActivateLocationScreen screen;

		/**
		 * Table model for active locations.
		 */
		private ActiveLocationsModel activeLocationsModel;

		/**
		 * List model for inactive locations.
		 */
		private SortedListModel inactiveLocationsModel;

		/**
		 * The ExchangeLibrary objects representing the locations activated
		 * in this session.
		 */
		private HashSet activatedLibraries = new HashSet();

		/**
		 * The location name for the library in which the state is
		 * executing.
		 */
		private String stationLib = "";

		/*
		 * Constants for state calling context.
		 */
		public static final int CALLEDASWIZ = 1;
		public static final int CALLEDASHELPER = 2;
		private static final String WIZHELPCONTEXT =
			"Activate Exchange Library Wizard";
		private static final String HELPERHELPCONTEXT =
			"Activate Exchange Library Helper";

		/** Caching the calling state as a wizard or helper */
		private int calledFrom;

		/*
		 * Action constants
		 */
		/**
		 * Helper action constant.
		 */
		public static final int PRODUCE_REPORT_HELPER = 1;
		/**
		 * Helper action constant.
		 */
		public static final int VIEW_REPORTS_HELPER = 2;

		/**
		 * Constructor for ActivateLocationState.
		 * 
		 * @param calledFrom
		 *            The context type in which the state was called. Can be
		 *            CALLEDASWIZ for Wizard, CALLEDASHELPER for Helper.
		 */
		public ActivateLocationState(int calledFrom) {
			super();
			this.calledFrom = calledFrom;
		}

		/**
		 * Defines the opening parameters for the activate locations screen.
		 */
		protected void startState() {
			addNextStep(10002, "$<nsbutton_save:u>");
			setDefaultButton(10002);
			addNextStep(10009, "$<nsbutton_close:u>");
			setDismissButton(10009);

			// * - add helper buttons
			if (Clib.strEqual(getProperty("PROP_DISPLAY_SCHED_SUGG_REPORT_SCHED"), "Y"))
				addActionHelper(PRODUCE_REPORT_HELPER, "0ordproduce", "$<schedule_suggestion_report:c>");

			if (Clib.strEqual(getProperty("PROP_DISPLAY_FINISHED_SUGG_REPORT"), "Y"))
				addActionHelper(VIEW_REPORTS_HELPER, "0ordrevrept", "$<view_finished_suggestion_report:c>");

			// Must run before the loop below; if the module call fails, allLocations stays null
			// and the loop is skipped.
			getLocations();

			// * - preset the station library as default selection screen load.
			String pubLoc = getSimpleData("FE");
			int allLocs = allLocations == null ? 0 : allLocations.length;
			for (int i = 0; i < allLocs; i++) {
				String publoc = allLocations[i].getLibraryName();

				// The station library is matched by library name, ignoring case, and the first
				// match wins; with no match stationLib stays "", and that is what the report
				// helper receives.
				if (publoc != null && publoc.equalsIgnoreCase(pubLoc)) {
					stationLib = allLocations[i].getName();
					setSimpleData("q1", allLocations[i].getData("q1"));
					break;
				}
			}

			setScreenTitle("$<activate_locations>");
			screen = new ActivateLocationScreen();

			drawScreen(screen, true);
		}

		/**
		 * Get the help context string for this state, which depends on whether
		 * it was called as a wizard or as a helper.
		 * 
		 * @return Context string
		 */
		public String getContext() {
			String context;

			// Any value other than CALLEDASHELPER, including unexpected ones, falls back to the
			// wizard help context.
			switch (calledFrom) {
				case CALLEDASHELPER :
					context = HELPERHELPCONTEXT;
					break;
				case CALLEDASWIZ :
				default :
					context = WIZHELPCONTEXT;
					break;
			}

			return (context);
		}

		/**
		 * Handles the save and close buttons and the helper actions.
		 */
		protected void handleUserAction(ActionObject action) {
			switch (getActionType(action)) {
				// Only action helper and next-step actions reach the helper dispatch below; every other type
				// returns here.
				case ActionObject.ACTION_ACTION_HELPER :
					break;
				case ActionObject.ACTION_NEXT_STEP_BUTTON :
					switch (getNextStepActionId(action)) {
						case 10002 :
							save();
							break;
						case 10009 :
							close();
							break;
					}
					break;
				default :
					return;
			}

			switch (getHelperActionId(action)) {
				case PRODUCE_REPORT_HELPER :
					startChildState(new ProduceSuggReportHelperState(activatedLibraries, stationLib));
					break;
				case VIEW_REPORTS_HELPER :
					startChildState(new ViewGlobalChangeOptionState("$<xsuggestion:u>", "Wizards.workflows.CEwfs.ViewSuggReportHelperState"));
					break;
			}
		}

		/**
		 * Retrieves all the locations in the system via the module call.
		 */
		public void getLocations() {
			// Loaded once per state; after a failed call both fields stay null, so the next call
			// retries.
			if (allLocations == null || locations == null) {
				try {
					locations = CEModule.getExchangeLocationList(stack);
					allLocations = locations.getLocations();
				} catch (HatWrapperException ex) {
					displayErrorMessage(ex.getMessage());
					ex.printStackTrace();
				}
			}
		}

		/**
		 * Retrieves only the active locations in the system via the module call.
		 */
		private void getActiveLocations() {
			// Cached; save() sets activeLocations to null to force a fresh read from the server.
			if (activeLocations == null) {
				try {
					PriorityList list = CEModule.getPriorityList(stack,false);
					activeLocations = list.getLocations();
				} catch (HatWrapperException ex) {
					displayErrorMessage(ex.getMessage());
					ex.printStackTrace();
				}
			}
		}

		/**
		 * Gets the AbstractTableModel that contains all the active locations.
		 */
		public ActiveLocationsModel getActiveLocationsModel() {
			// Built once from the cached active list; if that list could not be loaded, the model
			// starts with zero rows.
			if (activeLocationsModel == null) {
				getActiveLocations();

				activeLocationsModel =
					new ActiveLocationsModel(activeLocations);
			}

			return activeLocationsModel;
		}

		/**
		 * Retrieves the list of Inactive libraries.
		 * 
		 * @return array of inactive libraries
		 */
		private ExchangeLibraryHeading[] getInactiveLocations() {
			// Starts as an empty array so a failed module call gives an empty inactive list
			// instead of null.
			ExchangeLibraryHeading[] inactive = new ExchangeLibraryHeading[0];

			try {
				InactiveListExchangeOnly inactiveList = CEModule.getInactiveListExchangeOnly(stack);
				inactive = inactiveList.getLocations();
			} catch (HatWrapperException ex) {
				displayErrorMessage(ex.getMessage());
				ex.printStackTrace();
			}

			return inactive;
		}

		/**
		 * Gets the ListModel that contains all the inactive locations.
		 * 
		 * @return The inactive locations list model
		 */
		public ListModel getInactiveLocationsModel() {
			if (inactiveLocationsModel == null) {
				inactiveLocationsModel =
					new SortedListModel(getInactiveLocations());
			}

			return inactiveLocationsModel;
		}

		/**
		 * Save the library activation information.
		 */
		private void save() {
			// Commits any date cell still being edited, so the rows read below hold the user's
			// last value.
			screen.stopEditing();
			// * - keep the locations that could not be removed. This
			// will store the locations that could not be removed.
			// so that the user knows which ones could not be
			// removed.
			ArrayList failedRemoves = new ArrayList();
			StringBuffer errTrail = new StringBuffer();
			try {
				// * - activate any newly enabled/listed libraries
				for (int i = 0; i < activeLocationsModel.getRowCount(); i++) {
					ExchangeLibraryHeading elh =
						activeLocationsModel.getElementAt(i);
					int libid = elh.getKey();
					boolean needsActivation = true;
					for (int j = 0; j < activeLocations.length
						&& needsActivation; j++) {
						needsActivation = (libid == activeLocations[j].getKey() ? false : true);
					}
					// * - activate this new library
					if (needsActivation) {
						ExchangeLibrary el = locations.getLocation(libid,false);
						try {
							el.activateLocation(
								elh.getExchangeDate(),
								elh.getReturnRequired());
							activatedLibraries.add(el);
						} catch (HatWrapperException ex) {
							// * - display the warning message and
							// move it back to the inactive list
							activeLocationsModel.removeRow(i--);
							inactiveLocationsModel.addElement(elh);
							errTrail.append(el.getName() + " - " + ex.getMessage());
							errTrail.append('\n');
						}
					}
				}

				if (errTrail.length() > 0)
					displayWarningMessage(errTrail.toString());

				// * - disable any that were removed
				activeLocations = null; // force reload
				getActiveLocations();

				for (int i = 0; i < this.inactiveLocationsModel.getSize(); i++) {
					ExchangeLibraryHeading elh =
						(ExchangeLibraryHeading) inactiveLocationsModel.getElementAt(i);
					int libid = elh.getKey();
					boolean needsDeactivation = false;
					for (int j = 0; activeLocations != null && j < activeLocations.length
						&& !needsDeactivation; j++) {
						needsDeactivation =
							(libid == activeLocations[j].getKey() ? true : false);
					}
					// * - deactivate libraries removed from the active list
					if (needsDeactivation) {
						ExchangeLibrary el = locations.getLocation(libid,false);
						try {
							el.deactivateLocation();
							// * - remove from list that may contain
							// other activations
							activatedLibraries.remove(el);
						} catch (HatWrapperException e) {
							failedRemoves.add(elh);
						}
					}
				}

				// * - show a warning message if there were libraries that
				// could not be removed
				if (failedRemoves.size() > 0) {
					// After any failed removal both models are rebuilt from the server, so the
					// screen shows what is really active.
					activeLocationsModel = null;
					inactiveLocationsModel = null;
					activeLocations = null; // force reload
					getActiveLocationsModel();
					getInactiveLocationsModel();

					// * - single failure has a different message than
					// multiple failures
					String key = failedRemoves.size() == 1 ? "$(17652)" : "$(17651)";
					StringBuffer m = new StringBuffer(Translation.translate(key));
					for (int i = 0; i < failedRemoves.size(); i++) {
						m.append('\n');
						m.append(((ExchangeLibraryHeading) failedRemoves.get(i)).getName());
					}
					displayWarningMessage(m.toString());
				}

				// * - update the priorites and exchange dates
				PriorityList plist = CEModule.getPriorityList(stack,false);
				for (int i = 0; i < plist.size(); i++) {
					ExchangeLibraryHeading elthisi =
						this.activeLocationsModel.getElementAt(i);
					plist.changeLocationOrder(elthisi, i + 1);
					plist.changeLocationExchangeDate(i + 1,elthisi.getExchangeDate());
				}

				plist.updatePriorityList();

			} catch (HatWrapperException e) {
				// * - fatal error
				displayErrorMessage(e.getMessage());
				e.printStackTrace();
			}
			// Runs on success and on failure, so the screen always redraws.
			refreshScreen();
		}

		/**
		 * Activates the given elements in the active library list. Inactive
		 * libraries should be passed in.
		 * 
		 * @param elements
		 *            objects to activate
		 * @param defaultDate
		 *            the default date given to the newly activated libraries.
		 * @param defaultReturnRequired
		 *            the default return required value
		 */
		public void activateElements(
			Object[] elements,
			Date defaultDate,
			boolean defaultReturnRequired) {
			// * - add elements to active list
			activeLocationsModel.addElements(
				elements,
				defaultDate,
				defaultReturnRequired,
				locations);

			// * - remove elements from inactive list
			inactiveLocationsModel.removeElements(elements);
		}

		/**
		 * Moves the given rows of the active library list to the inactive
		 * library list.
		 * 
		 * @param rows
		 *            the rows selected to deactivate
		 */
		public void deactivate(int[] rows) {
			// * - go though list backwards
			for (int i = rows.length - 1; i >= 0; i--) {
				// Rows are walked from last to first, so removing one does not shift the indexes
				// still to be processed; this expects rows in ascending order.
				ExchangeLibraryHeading toRemove =
					activeLocationsModel.getElementAt(rows[i]);

				// * - add elements to inactiveLibraries.
				inactiveLocationsModel.addElement(toRemove);

				// * - at last remove from active libraries
				activeLocationsModel.removeRow(rows[i]);
			}
		}

		/**
		 * Inner class for a sorted list model.
		 */
		private static class SortedListModel extends AbstractListModel {
			private List delegate = null;

			/**
			 * Constructs a <code>SortedListModel</code> with items from the
			 * given <code>Object[]</code> list.
			 * 
			 * @param objs -
			 *            items to add to model
			 */
			public SortedListModel(Object[] objs) {
				// objs must not be null; each item is inserted in sorted position as it is added.
				delegate = new ArrayList(objs.length);

				for (int i = 0; i < objs.length; i++)
					addElement(objs[i]);
			}

			/**
			 * Adds an element to the correct sorted position.
			 * 
			 * @param o -
			 *            object to add.
			 */
			public void addElement(Object o) {
				int index = delegate.size();

				// Finds the first element whose text sorts after o; the loop stops once index
				// changes. Equal text goes after existing entries. Example: adding "B" to [A, C]
				// gives index 1. String.compareTo is case-sensitive, so "a" sorts after "Z".
				for (int i = 0; i < delegate.size() && index == delegate.size(); i++) {
					if (o.toString().compareTo(delegate.get(i).toString()) < 0)
						index = i;
				}

				delegate.add(index, o);
				fireIntervalAdded(this,index,index);
			}

			/**
			 * Adds multiple elements.
			 * 
			 * @param elements
			 *            elements to add.
			 */
			public void addElements(Object[] elements) {
				for (int i = 0; i < elements.length; i++)
					addElement(elements[i]);
			}

			/**
			 * Removes the element if it exists.
			 * 
			 * @param o -
			 *            object to remove.
			 */
			public void removeElement(Object o) {
				// Matching uses equals, the same test List.remove uses, so the fired index is the
				// one removed.
				int index = delegate.indexOf(o);

				if (index >= 0) {
					delegate.remove(o);
					fireIntervalRemoved(this,index,index);
				}
			}

			/**
			 * Removes multiple elements.
			 * 
			 * @param elements
			 *            elements to remove.
			 */
			public void removeElements(Object[] elements) {
				for (int i = 0; i < elements.length; i++)
					removeElement(elements[i]);
			}

			/**
			 * Implementing method.
			 */
			public Object getElementAt(int index) {
				return delegate.get(index);
			}

			/**
			 * Implementing method.
			 */
			public int getSize() {
				return delegate.size();
			}
		};
	}

}
