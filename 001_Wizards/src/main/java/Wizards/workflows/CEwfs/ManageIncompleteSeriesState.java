/*
 * Lets the user move the volumes of chosen incomplete sets to a receiving library. startState
 * registers an exchange button (id 1) and a close button (id 10009) and draws the screen.
 * handleUserAction reads the destination and sets from the screen, runs exchangeItems and then
 * remapWindow, or closes. exchangeItems gathers failures for each item in one shared error map.
 * When a notification model is present, it records a notice for each item whose exchange added no
 * error. getIncompletSetsModel and getLocations load data and show an error message when loading
 * fails.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ManageIncompleteSeriesScreen;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.collectionexchange.ExchangeEngine;
import com.velsanix.hatwrapper.collectionexchange.ExchangeItemStatus;
import com.velsanix.hatwrapper.collectionexchange.IncompleteSets;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * ManageIncompleteSeriesState allows the user to move items in a set of
 * incomplete series to a receiving library
 */
public class ManageIncompleteSeriesState extends StateObject {
	/**
	 * May be null, as ManageIncompleteSeriesWizard passes, in which case no notices are recorded.
	 */
	private NotificationModel notificationModel;
	private ManageIncompleteSeriesScreen screen;
    
    public ManageIncompleteSeriesState(NotificationModel notificationModel) {
        super();
        this.notificationModel = notificationModel;
    }

	/**
	 * @see com.velsanix.platform.wizard.StateObject#startState()
	 */
	protected void startState() {
		// Action mappings for the buttons
		addNextStep(1, "$<exchange:u>");
		setDefaultButton(1);
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
		setScreenTitle("$<exchange_incomplete_series_helper>");
		
		// Draw the Screen
		screen = new ManageIncompleteSeriesScreen();
		drawScreen(screen, true);
	}

	/**
	 * @see com.velsanix.platform.wizard.StateObject#handleUserAction(ActionObject)
	 */
	protected void handleUserAction(ActionObject anAction) {

		switch (getActionType(anAction)) {
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(anAction)) {
			case 1:
		        // The destination and sets are read from the screen at click time, and remapWindow
		        // runs whether or not errors were shown.
		        exchangeItems(screen.getDestination(), screen.getSets());
		        remapWindow();
				break;
			case 10009:
		        close();
		        break;
			}
		}
	}

    /**
     * The user requested that the items be exchanged from the set for the given Library
     * @param destination the library to receive the items
     * @param sets which sets do we worry about?
     */
    public void exchangeItems(ExchangeLibraryHeading destination, IncompleteSets.IncompleteSet[] sets) {
        HashMap errors = new HashMap();
        // Loop through all of the items in the set
        try {
            for (int s = 0; s < sets.length; s++) {
                IncompleteSets.IncompleteSet set = sets[s];
                
                for (int i = 0; i < set.size(); i++) {
                    IncompleteSets.IncompleteSet.Volume volume = set.get(i);
                    
                    // Exchange the item and add a notice to the context
                    int errorCount = errors.size();
                    ExchangeEngine.exchangeItem(new ItemIdentifier(volume.getItemID(), ""), destination, set.isComplete(), errors);
                    
                    // The error map's size is sampled before each exchange, so growth marks this
                    // item as failed; e.g. size 2 before and 3 after means no notice for it.
                    if (notificationModel != null && errors.size() == errorCount) {
                        ExchangeItemStatus.Notification notice = new ExchangeItemStatus.Notification(volume.getItemID(), volume.getTitle(),
                                "17511", String.valueOf(destination.getKey()));
                        notificationModel.add(notice);
                    }
                }
            }
            // Collected errors are joined one per line into one message, in HashMap order rather
            // than item order, and trim drops the final newline.
            if (!errors.isEmpty()) {
                StringBuffer message = new StringBuffer();
                for (Iterator it = errors.values().iterator(); it.hasNext();) {
                    message.append(it.next()).append('\n');
                }
                displayErrorMessage(message.toString().trim());
            }
        } catch (HatWrapperException exp) {
            // A thrown exception ends both loops, so later items are not exchanged and errors
            // already in the map are not displayed.
            displayErrorMessage(exp.getMessage());
        }
    }
    
    public IncompleteSetsModel getIncompletSetsModel() {
        IncompleteSetsModel model = null;
        try {
                // Returns null when loading fails, after the error has been shown.
                model = new IncompleteSetsModel(ExchangeEngine.getIncompleteSets());
        }
        catch (HatWrapperException e) {
                displayErrorMessage(e.getMessage());
                e.printStackTrace();
        }
        return model;
    }
    
    public ExchangeLibraryHeading[] getLocations() {
        ExchangeLibraryHeading[] retVal = null;
        try {
            retVal = CEModule.getNonDisaffiliatedList(stack).getLocations();
        }
        catch (HatWrapperException exp) {
            exp.printStackTrace();
            displayErrorMessage(exp.getMessage());
            // On failure an empty array is returned rather than null.
            retVal = new ExchangeLibraryHeading[0];
        }
        return retVal;
    }
    

}
