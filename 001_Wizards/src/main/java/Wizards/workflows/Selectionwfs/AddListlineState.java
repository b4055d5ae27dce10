package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.ListlineScreen;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

/**
 * Interactive workflow to add a single listline.
 *
 */

public class AddListlineState extends CommonListlineState {

    /**
     * Set only after a created listline both updates and passes validateISXN; cancelling with this
     * false removes the listline.
     */
    private boolean actionCompleted = false;
    /**
     * Becomes true once createListline succeeds and goes back to false only after the "yh" command
     * succeeds.
     */
    private boolean bCreated = false;


    /**
     * ADD_LISTLINE workflow. Prompts for and adds a new listline
     * to a selectlist.  It populates the listline with some defaults.
     *
     * @param props a <code>HashMap</code> used to pass property values
     */
    public AddListlineState(HashMap props) {
        super(null, props, true);

        // Set the title for the screen
        screenTitle = new StringBuffer("$<add_listline>");
    }

    /**
     * Triggered when the state is started. Prepares the listline and draws the screen.
     */
    protected void startState() {
        disablePrinting();

        // Clears data left in the state, keeping only retainDataCodes, and drops the LC and l3
        // lists before the new listline is primed.
        deleteSimpleDataExcept(retainDataCodes);
        removeList("LC");
        removeList("l3");

        // Prime with defaults for add listlines properties
        //
        if (setupForAddListline() == true) {

            //show first one
            String title = "$<item_lookup>";

            removeList("LT");

            setScreenTitle(title);

            addButtons();
            addFolders();
            drawScreen(new ListlineScreen(true), true);
            showPanel();

        } else {
            // Exit the wizard on any setup error
            close();
        }
    }

    /**
     *  Return a boolean indicating if the listline was created or not...
     *
     * @return	boolean - state of bCreated on whether we created the listline or not
     */
    public boolean listlineCreated() {
        return bCreated;
    }

    /**
     * Set the defaults.
     */
    private void setDefaults() {
        setSimpleData("E1", getPropertyValue("BINDING"));
        setSimpleData("C4", getPropertyValue("DISCOUNT"));
        setSimpleData("E7", getPropertyValue("BIBENTRIES"));
        setSimpleData("E0", getPropertyValue("MULTI_PARTS"));
        setSimpleData("B7", getPropertyValue("REQNO"));
        setSimpleData("C3", getPropertyValue("PRICE"));
        setSimpleData("E4", getPropertyValue("VENDOR"));

        String sCurrDefault = getPropertyValue("CURRENCY");
        // A null, empty or whitespace-only CURRENCY property falls back to NATIVE_CURRENCY from
        // the properties map.
        if (sCurrDefault != null && sCurrDefault.trim().length() != 0) {
            setSimpleData("C5", getPropertyValue("CURRENCY"));
        } else {
            setSimpleData("C5", (String) properties.get("NATIVE_CURRENCY"));
        }
    }

    /**
     * Add the wizard buttons.
     */
    protected void addButtons() {
        addNextStep(1, "$<add_listline>");

        // default button
        setDefaultButton(1);

        // wizard buttons
        addCommonButtons();
    }

    /**
     *  Prepare for adding a listline and set the defaults.
     *
     * @return	boolean - true = SUCCESS so far, false = problem...
     */
    private boolean setupForAddListline() {
        int nResult = 0;
        boolean bResponse = false;
        nResult = sendCommand("ya");
        // Setup counts as successful only when the command returns 0 and the response code is
        // "yd"; any other code fails even with a zero result.
        if (nResult == 0 && Clib.strEqual(getCurrentResponseCode(), "yd")) {
            bResponse = true;
            setDefaults();

        } else {
            displayExceptionMessage(nResult);

            // clean up a possible problem state
            //
            refreshScreen();
        }
        return bResponse;
    }

    /**
     * Activate the panel.
     */
    protected void showPanel() {
        searchPanel = new ItemSearchPanel(
                new ButtonInfo("$<add_listline>",
                        "$<add_listline>",
                        "$<add_listline_mnm>"));

        if (searchPanel != null) {
            ((ItemSearchPanel) searchPanel).addListeners();
            searchPanel.addWizardButtonsActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The action command must be numeric or parseInt throws; only id 2 is handled
                    // here.
                    int nAction = Integer.parseInt(e.getActionCommand());
                    switch (nAction) {
                        case 2:
                            // Clear the current item
                            CurrentAPI.updateCurrentItem(null, null, null, null, null, null);
                            showRecord();
                            break;
                        default:
                            break;
                    }
                }
            });

            activate(searchPanel);
        }
    }

    // create listline
    //
    private boolean createListline() {
        // The same update path is used for edits, so B6 must be set to "NEW" first.
        setSimpleData("B6", "NEW");

        return updateListline();
    }


    /**
     * Handle wizard action.
     */
    protected boolean onWizardAction() {

        fetchScreenData();

        // The first action creates the listline; later actions update it, and only a passing ISXN
        // validation completes it.
        if (bCreated) {
            if (updateListline() && validateISXN()) {
                actionCompleted = true;
            }
        } else {
            // Nothing is created until an item has been selected.
            if (itemSelected(getPropertyValue("BIBENTRIES"))) {
                bCreated = createListline();
                if (bCreated && bPanel) {
                    // Clear the current item
                    setCurrentItem(null);
                    showRecord();
                    focusSimpleDataField("C3");
                }
            }
        }
        return actionCompleted;
    } // ends onWizardAction


    /**
     * Handle the user action.
     */
    protected void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                currentButton = getNextStepActionId(action);
                switch (currentButton) {
                    case 4:
                    case 5:
                    case 10008:
                    case 10009:
                        // Delete the listline only if it has been created
                        // and not yet completed
                        if (bCreated && actionCompleted == false) {

                            int nResult = sendCommand("yh");
                            if (nResult != 0) {
                                handleError(nResult);
                            } else {
                                bCreated = false;
                            }
                        }
                        close();
                        break;

                    default:
                        super.handleUserAction(action);
                }
                break;
            default:
                super.handleUserAction(action);
        }
    } // ends handleUserAction


    /**
     * Handle screen buttons.
     */
    protected void handleScreenButtons(ActionObject action) {
        switch (getScreenButtonActionId(action)) {
            case 7:
                boolean doNext = true;
                // If a listline was created but not completed, it is saved first; the decision
                // state starts only if that save completes. With no listline created, it starts at
                // once.
                if (bCreated && actionCompleted == false) {
                    doNext = onWizardAction();
                }
                //doNext be false indicates it's still in editing mode. Still stay.
                if (doNext) {
                    startChildState(new AddDecisionState(properties));
                }
                break;
            default:
                super.handleScreenButtons(action);

        }
    }

}
