package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundCompositeScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Class which extends the <i>FundLookupState</i> class to display fund cycles. This state is used for invocation as both parented and unparented.
 */
public class FundDisplayCycleAllState extends FundLookupState {

    // Field codes copied into the single cycle entry when only one cycle is displayed.
    protected static final String[] singleCycleCodes = { "AH", "AA", "AB", "AR", "AE", "Af", "AU", "Ao", "An", "Ag", "Ah", "AF", "AD", "AW", "AT", "Aj", "Ak", "AQ", "AZ", "AP", "AY" };

    protected String currentFundId = ""; // the fund id of the fund currently being displayed

    /**
     * Constructor which invokes super and sets the action
     * 
     * @param action
     *                the action to be performed on entering the state
     */
    public FundDisplayCycleAllState(int action) {
        super(action);
    }

    /**
     * First state of the wizard. Used to draw the first screen of the wizard and add the initial buttons
     */
    @Override
    protected void startState() {
        boolean stateIncomplete = true;
        updateScreenTitle();
        addButtons();
        // A parented run displays the fund given by the parent's AC, AH and QT. If that display
        // fails, the state closes without drawing a screen.
        if (getParentState() != null) {
            // No hitlist is needed because the parent has already named the fund.
            setHitlist(false);
            this.initializeFundIdEntry(getSimpleData("AC"), getSimpleData("AH"), getSimpleData("QT"));
            stateIncomplete = display1Fund();
        } else {
            // A stand-alone run leaves stateIncomplete true, so the lookup screen is always drawn.
            setLookupPreferences();
        }
        if (!stateIncomplete) {
            close();
        } else {
            drawScreen(new FundCompositeScreen(), true);
            focusSimpleDataField("k1");
        }
    }

    /**
     * Adds the buttons to the wizard
     */
    protected void addButtons() {
        // When running stand-alone, this wizard will include some additional
        // buttons
        if (getParentState() == null) {
            addNextStepWithToolTip(100, "$<display_this_fund_btn>", "$<display_this_fund_tooltip>");
            setNextStepEditable(100, false);
            addNextStepWithToolTip(101, "$<display_another_fund_btn>", "$<start_over_tooltip>");
        }

        addNextStepWithToolTip(10009, "$<nsbutton_close:u>", "$<close_tooltip>");
    }

    /**
     * Adds folders to the screen
     */
    @Override
    protected void addFolders() {
        // Parented states pick folders by action. Actions other than 4, 5, 7, 8 or 12 add no tabs
        // and leave folder 0 on top.
        activeFolderId = 0;

        if (getParentState() != null) {
            switch (action) {
            case 4:
            case 12:
                activeFolderId = 2;
                addTab(2, null);
                addTab(3, "PROP_FUNDDISPLAY_SPECIFIC_COPIES_S");
                addTab(4, "PROP_FUNDDISPLAY_SPECIFIC_PERFORMANCE_S");
                addTab(5, "PROP_FUNDDISPLAY_SPECIFIC_AMOUNTS_S");
                break;
            case 5:
            case 7:
            case 8:
                addTab(5, null);
                break;
            default:
                break;
            }
        } else {
            // A stand-alone run always offers folders 1 to 5 and 8, with folder 1 on top.
            activeFolderId = 1;
            addTab(1, null);
            addTab(2, null);
            addTab(3, "PROP_FUNDDISPLAY_ALL_COPIES_S");
            addTab(4, "PROP_FUNDDISPLAY_ALL_PERFORMANCE_S");
            addTab(5, "PROP_FUNDDISPLAY_ALL_AMOUNTS_S");
            addTab(8, "PROP_FUNDDISPLAY_ALL_EXT_INFO_S");
        }
        setTopTab(activeFolderId);
    }

    /**
     * Clears the datalists of the fund data
     */
    @Override
    protected void clearDataSpace() {
        // The cycle lists LH, LC and LG are dropped too, so a new lookup never shows cycles from
        // the previous fund.
        super.clearDataSpace();
        removeList("LH");
        removeList("LC");
        removeList("LG");
    }

    /**
     * Calls the subroutine to display the fund being looked up
     * 
     * @return boolean - indicates whether the state should be completed.
     */
    @Override
    protected boolean display1Fund() {
        boolean success = false;
        clearDataSpace();
        setFundIdData();
        // AH is set to ALL before the lookup. reverseCycles builds a single entry only when AH no
        // longer holds ALL afterwards.
        this.setSimpleData("AH", "ALL");
        setSimpleData("de", getProperty("PROP_FUNDDISPLAY_ALL_EXT_INFO_S"));
        setSimpleData("df", getProperty("PROP_FUNDDISPLAY_ALL_AMOUNTS_S"));
        setSimpleData("dg", getProperty("PROP_FUNDDISPLAY_ALL_COPIES_S"));
        // dj and dl are always Y here, whatever the site properties say.
        setSimpleData("dj", "Y");
        setSimpleData("dl", "Y");
        setSimpleData("dm", getProperty("PROP_FUNDDISPLAY_ALL_LEVELS_S"));
        setSimpleData("dn", getProperty("PROP_FUNDDISPLAY_ALL_PERFORMANCE_S"));

        if (super.display1Fund()) {
            success = true;

            // The cycles are reordered and the folders rebuilt only after a successful display; on
            // failure the caller removes the folders.
            reverseCycles();

            removeFolders();
            addFolders();

        }
        return (success);
    }

    /**
     * Reverse the order of the cycles the first cycle will be the most recent (generally speaking).
     */
    private void reverseCycles() {
        // For example, LH entries c0, c1, c2 are copied into LG as c2, c1, c0, and LG then
        // replaces LH. With zero or one entry nothing is reordered.
        int cnt = getListSize("LH");
        if (cnt > 1) {
            createList("LG");
            ListData cycles = this.getList("LG");
            int cur = cnt;
            // cur runs from cnt-1 down to 0, so every entry is copied exactly once.
            while (--cur >= 0) {
                DataList listEntry = this.copyListEntry("LH", cur);
                // Each copied entry gets its overencumbered data set before it is added.
                this.setOverencumberedData(listEntry);
                if (cycles != null) {
                    cycles.add(listEntry);
                }
            }
            copyList("LG", "LH");
        } else if (!Clib.strEqual(getSimpleData("AH"), "ALL")) {
            // create empty list so we can continue to create merged data
            if (!isListPresent("LH")) {
                // The list is created only if absent, so an existing LH is kept.
                createList("LH");
            }

            // create a single item entry list.
            DataList listEntry = createListEntry("LH", FIRST);
            // The single entry is filled from the simple data codes in singleCycleCodes, so a
            // one-cycle fund still shows through the LH list.
            copyToEntry(listEntry, singleCycleCodes);
        }
    }

    /**
     * Sets the fund id data for the fund being looked up
     */
    @Override
    protected void setFundIdData() {
        if (fundIdEntry != null) {
            // AC and QT are overwritten only when the entry holds them; otherwise their earlier
            // values stay.
            if (!missingRequiredEntryData(fundIdEntry, "AC")) {
                setSimpleData("AC", this.getEntryData(fundIdEntry, "AC"));
            }
            if (!missingRequiredEntryData(fundIdEntry, "QT")) {
                setSimpleData("QT", this.getEntryData(fundIdEntry, "QT"));
            }
        }
    }

    /**
     * Updates the screen title of the current screen
     */
    protected void updateScreenTitle() {
        if (!missingFundId()) {
            StringBuffer title = new StringBuffer(" $<displaying_information_for> ");
            title.append(getSimpleData("AC"));
            this.setScreenTitle(title.toString());
        } else {
            setScreenTitle("$<fund_lookup>");
        }
        this.drawScreenTitle();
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
            case 100:
                super.handleUserAction(acObj);
                // The fund is displayed only when the superclass handling leaves wh set to Y.
                if (Clib.strEqual(getSimpleData("wh"), "Y")) {
                    if (!display1Fund()) {
                        // On failure the data is cleared, wk is set to Y, the folders are removed
                        // and the hitlist is restored so another fund can be chosen.
                        clearDataSpace();
                        this.setSimpleData("wk", "Y");
                        removeFolders();
                        setHitlist(true);
                    }
                    this.refreshScreen();
                    updateScreen();
                }
                break;
            case 10009:
                close();
                break;
            default:
                super.handleUserAction(acObj);
                break;
            }
            break;
        default:
            super.handleUserAction(acObj);
            break;
        }
    }

    /**
     * Updates the screen after the first version of the screen has been drawn.
     */
    @Override
    protected void updateScreen() {
        // Button 100 is disabled again on every update, not only on the first draw.
        setNextStepEditable(100, false);

        updateHelpers();
        updateScreenTitle();
    }
}
