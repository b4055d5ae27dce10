package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.ActionObject;

/**
 * Class which extends the <i>FundDisplayCycleSpecificState</i> class to display the orders and invoices of a fund cycle.
 */
public class FundDisplayCycleDetailsState extends FundDisplayCycleSpecificState {

    private boolean helper = false;
    private int[] tabs = null;

    /**
     * Constructor which sets up the cycle details state
     * 
     * @param tabs -
     *                an integer array of folders to be displayed
     * @param helper -
     *                boolean indicating whether the wizard is a helper
     */
    public FundDisplayCycleDetailsState(int[] tabs, boolean helper) {
        // The action is always 3. Which folders appear is decided by tabs, not by the action.
        super(3);
        this.helper = helper;
        this.tabs = tabs;
    }

    /**
     * Updates the screen title
     */
    @Override
    protected void updateScreenTitle() {
        // The title is set only for helper runs; otherwise the current title is left unchanged.
        if (helper) {
            StringBuffer title = new StringBuffer();
            title.append("$<displaying_invoices_orders_for> ");
            title.append(this.getSimpleData("AH"));
            this.setScreenTitle(title.toString());
        }
    }

    /**
     * Adds standard buttons
     */
    @Override
    protected void addButtons() {
        addNextStep(10003, "$<nsbutton_ok:u>");
        setDefaultButton(10003);
        setDismissButton(10003);
    }

    /**
     * Does nothing
     */
    @Override
    protected void addHelpers() {
    }

    /**
     * Indicates whether the wizard is running as a helper
     * 
     * @return boolean
     */
    protected boolean isHelper() {
        return helper;
    }

    /**
     * Does nothing, so that no defaults are set.
     */
    protected void setDefaults() {
    }

    /**
     * Adds the folders
     */
    @Override
    protected void addFolders() {
        int topFolder = -1;

        // When tabs is null, no folders are added. Only 6 and 7 are used, and the first of them
        // found becomes the top tab. A repeated value adds its folder again.
        for (int i = 0; tabs != null && i < tabs.length; i++) {
            if (tabs[i] == 7) {
                addFolder(7, "$<orders:u>");
                if (topFolder == -1) {
                    topFolder = 7;
                }
            }
            if (tabs[i] == 6) {
                addFolder(6, "$<invoices:u>");
                if (topFolder == -1) {
                    topFolder = 6;
                }
            }
        }
        if (topFolder != -1) {
            setTopTab(topFolder);
        }

    }

    /**
     * Handles the specific buttons on this screen
     * 
     * @param acObj
     *                the ActionObject containing the action that was taken
     */
    @Override
    protected void handleUserAction(ActionObject acObj) {
        switch (getActionType(acObj)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(acObj)) {
            case 10003:
                // OK closes the state and still passes the folder id on to changeFolder.
                close();
                changeFolder(getFolderActionId(acObj));
                break;
            default:
                changeFolder(getFolderActionId(acObj));
            }
            break;
        // A folder action only switches folders.
        case ActionObject.ACTION_FOLDER:
            changeFolder(getFolderActionId(acObj));
            break;

        default:
            break;
        }
    }
}
