/*
 * Removes a serial control record after warning about issues and routings still attached to it.
 * The state supplies the property names, folder tabs, helpers and buttons the parent state uses,
 * and button 10007 starts removeControl. That method queries expected, received and claimed issues
 * in turn through command "gR", then counts routings through the routing tab. It asks for
 * confirmation when anything is found and finally sends "FP". A successful removal clears "TT" and
 * "tz" and returns to lookup.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;

public class SerctlRemoveState extends SerctlStateObject
{
    /**
     * Index 0 is the remove-anyway choice; removeControl proceeds when displayCompletionDialog
     * returns 0.
     */
    private static final String buttons[] = { "$<remove_anyway_btn>", "$<nsbutton_cancel>" };
    private String confirmTitle = "$<confirm_delete>";

    public SerctlRemoveState()
    {
        super(5);
    }

    @Override
    protected void setLookupPropNames()
    {
        propLookupType = "PROP_CONTROLREMV_LKUP_RBD";
        propLookupIndex = "PROP_CONTROLREMV_LKUPTYPE_D";
        propLookupLibr = "PROP_CONTROLREMV_LKUP_LIBR_D";
    }

    @Override
    protected void addHelpers()
    {
        addHelper(1, "PROP_CONTROLREMV_BIBDESC_H");
        addHelper(2, null);
    }

    @Override
    protected void addFolders()
    {
        // Tabs appear in the order added. The distribution tab needs _CFG_USE_SERDISTS equal to
        // "1", and the orders tab needs _CFG_ACQUISITIONS equal to "1". Tab ids 4, 7 and 14 are
        // also the options checkForIssues maps to filter keys.
        activeFolderId = 0;
        addTab(1, "PROP_CONTROLREMV_BASIC_D");
        addTab(13, "PROP_CONTROLREMV_PATTERNS_D");
        addTab(11, "PROP_CONTROLREMV_OPAC_D");
        addTab(9, "PROP_CONTROLREMV_HLDG_D");
        addTab(17, "PROP_CONTROLREMV_SUBSCRPT_D");

        if (Clib.strEqual(ConfigLib.getConfig("_CFG_USE_SERDISTS"), "1"))
        {
            addTab(6, "PROP_CONTROLREMV_DIST_D");
        }
        addTab(2, "PROP_CONTROLREMV_BINDING_D");
        addTab(8, "PROP_CONTROLREMV_EXTINFO_D");
        addTab(7, "PROP_CONTROLREMV_EXPD_D");
        addTab(14, "PROP_CONTROLREMV_RCVD_D");
        addTab(4, "PROP_CONTROLREMV_CLMD_D");
        addTab(15, "PROP_CONTROLREMV_RTNGS_D");

        if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACQUISITIONS"), "1"))
        {
            addTab(12, "PROP_CONTROLREMV_ORDERS_D");
        }

        super.addFolders();
    }

    @Override
    protected void addButtons()
    {
        addNextStep(10007, "$<remove_control_button>");
        addNextStep(1, "$<return_to_lookup_btn>");
        addNextStep(10015, "$<new_lookup_button>");
        addNextStep(10009, "$<nsbutton_close:u>");
    }

    @Override
    protected void updateHelpers()
    {
        // Helper 2 is editable only while isIssueTab reports true.
        setHelperEditable(2, isIssueTab());
    }

    @Override
    protected void updateTitle()
    {
        // The trailing space separates the prefix from "TT", which is appended only when present.
        StringBuffer sb = new StringBuffer("$<displaying_serial> ");

        if (!missingRequiredSimpleData("TT"))
        {
            sb.append(getSimpleData("TT"));
        }
        setScreenTitle(sb.toString());
        drawScreenTitle();
    }

    @Override
    protected void setNumberToDisplay()
    {
        // checkForIssues calls this before each "gR" query, so "DC" always carries the configured
        // issue count.
        setSimpleData("DC", getProperty("PROP_CONTROLREMV_NUMISSUES_D"));
    }

    @Override
    protected void setRecSortOrder()
    {
        setSimpleData("w1", getProperty("PROP_CONTROLREMV_ORDISSUES_RBD"));
        setSimpleData("wz", getProperty("PROP_CONTROLREMV_SORTISSUES_RBD"));
    }

    //
    // Methods to handle and respond to an action:
    //

    @Override
    public void handleUserAction(ActionObject actionObj)
    {
        // The parent handles every action first; this override adds only the removal button 10007.
        super.handleUserAction(actionObj);

        switch (getActionType(actionObj))
        {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(actionObj))
                {
                    case 10007:
                    {
                        removeControl();
                    }
                    break;
                    
                }
                break;
        }
    }

    @Override
    protected void handleFolderAction(ActionObject actionObj)
    {
        // The patterns and orders folders need their lists initialized first.

        int actionId = getFolderActionId(actionObj);

        // Folders 12 and 13 fill their list before activeFolderId changes and displayFolder draws
        // it; every other folder is left to the parent.
        switch (actionId)
        {
            case 12:
            case 13:
            {
                if (actionId == 13)
                {
                    initializePatternList();
                }
                else
                {
                    initializeOrderHistoryList();
                }

                activeFolderId = actionId;
                displayFolder();
            }
                break;

            default:
                super.handleFolderAction(actionObj);
                break;
        }
    }

    @Override
    protected boolean getControlRecord()
    {
        return display2Control();
    }

    //
    // Methods to remove a control record:
    //

    private int checkForIssues(int checkOption)
    {
        int issueCount = -1;
        String fKey;

        // The query fields are reset on every call, so an earlier check cannot leak its settings
        // into this one.
        deleteSimpleData("Nl");
        setSimpleData("DA", "START");
        setNumberToDisplay();

        setSimpleData("aw", "1");
        setSimpleData("EA", "NEVER");

        fKey = "";

        switch (checkOption)
        {
            case 4:
                fKey = "C";
                break;

            case 7:
                fKey = "E";
                break;

            case 14:
                fKey = "R";
                break;

            default:
                break;
        }
        setSimpleData("GK", fKey);
        int status = sendCommand("gR");
        switch (status)
        {
            case 0:
                issueCount = getListSize("LQ");
                break;

            // Status 175 counts as no matching issues: "LQ" is dropped and the status cleared so
            // no message follows.
            case 175:
                removeList("LQ");
                status = 0;
                issueCount = 0;
                break;

            default:
                // map the lookup failure to a folder specific exception
                if (checkOption == 4)
                {
                    status = 17066;
                    break;
                }
                if (checkOption == 7)
                {
                    status = 17067;
                    break;
                }
                if (checkOption == 14)
                {
                    status = 17068;
                }
                break;
        }

        // Only remapped or unrecognised failures reach here, because both handled cases reset
        // status to 0.
        if (status != 0)
        {
            displayExceptionMessage(status);
            refreshScreen();
        }

        return issueCount;
    }

    /**
     * Each issue check runs only when the previous one found nothing, so once received issues are
     * found, claimed ones are not queried. Example: expected 0, received 2, routings 3 gives count
     * 2 and message 19142. All checks 0 with no routings skips the dialog and removes at once. Any
     * -1 ends at activateLookup(false) with nothing removed.
     */
    private void removeControl()
    {
        // The order of checks must be expected,
        // received, claimed, routings, control

        int issueCount;
        int routingCount;
        String message = "";
        int response = 0;

        issueCount = checkForIssues(7);
        if (issueCount == 0)
        {
            issueCount = checkForIssues(14);
            if (issueCount == 0)
            {
                issueCount = checkForIssues(4);
            }
        }

        // check for routings
        if (issueCount == 0)
        {
            issueCount = checkForRoutings();
            if (issueCount > 0)
            {
                message = "$(17085)";
            }
        }
        else if (issueCount > 0)
        {
            // there are items to warn about
            message = "$(17084)";
            // are routings going to be removed?
            routingCount = checkForRoutings();
            if (routingCount > 0)
            {
                message = "$(19142)";
            }
            else if (routingCount < 0)
            {
                // any warning was in calling the routings routine.
                issueCount = routingCount;
            }
        }

        // Only a positive count asks for confirmation; any response other than 0 leaves the record
        // in place.
        if (issueCount > 0)
        {
            response = displayCompletionDialog(confirmTitle, message, buttons);
        }

        // if there was an error then we need to go back to Lookup on the Top
        // folder.
        if (issueCount < 0)
        {
            activateLookup(false);
        }

        // if we should continue
        else if (issueCount == 0 || response == 0)
        {
            // call Remove Control Part B:
            if (sendRemoveControlPartB())
            {
                // The removed serial's "TT" and "tz" are cleared before updateCurrentSerial and
                // the return to lookup.
                deleteSimpleData("TT");
                deleteSimpleData("tz");

                updateCurrentSerial();
                activateLookup(true);
            }
        }
    }

    /**
     * Returns the size of "Lr" when setRoutingTab succeeds and -1 when it fails, which
     * removeControl treats as an error.
     */
    private int checkForRoutings()
    {
        int count;
        if (setRoutingTab())
        {
            count = getListSize("Lr");
        }
        else
        {
            count = -1;
        }
        return count;
    }

    /**
     * Sets "D0" from _CFG_VERIFY_REMOVE and "wa" to "Y" before sending "FP". Success needs both
     * status 0 and a message number "MN" of 147, which is then shown. Status 0 without that number
     * returns false with no message, and a nonzero status goes to handleStandardError.
     */
    private boolean sendRemoveControlPartB()
    {
        boolean removed = false;
        int deleteStatus = 0;

        setSimpleData("D0", ConfigLib.getConfig("_CFG_VERIFY_REMOVE"));
        setSimpleData("wa", "Y");

        deleteStatus = sendCommand("FP");
        if (deleteStatus == 0)
        {
            if (isSimpleDataPresent("MN")
                    && Ulib.atoi(getSimpleData("MN")) == 147)
            {
                removed = true;
                displayMessage("$<complete:u>", "$(147)");
            }
        }
        else
        {
            handleStandardError(deleteStatus);
        }

        return removed;
    }
}
