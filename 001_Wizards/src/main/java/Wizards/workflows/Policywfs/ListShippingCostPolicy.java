package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ListShippingCostPolicies;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Shipping cost list with its own text search, copy into modify, extra cleanup on removal and
 * comma separated rows.
 */
public class ListShippingCostPolicy extends ListOrderedPolicies
{
    /** The folder ID associated with the shipping cost list */
    public final static int SHIP_COST_ID = 1;

    /** Constructor */
    public ListShippingCostPolicy()
    {
        super("SPCP");
        // Turns off table sorting for this list.
        sortTable = false;
    }

    /**
     * Add the folder for listing the shipping costs.
     */
    protected void addFolders()
    {
        addFolder(SHIP_COST_ID, "$<shipping_cost_wizard>");
    }

    /**
     * Set session data path for ModifyShippingCost Display.
     */
    protected void display()
    {
        // Display never passes a source policy; only modify in copy mode does.
        call(new ModifyShippingCost(false, null));
    }

    /**
     * Handled the search button action.
     * 
     * @param currentAction
     *            the callback object
     */
    protected void handleScreenButtons(ActionObject currentAction)
    {
        int selected;
        // Button 1 searches from the start, 2 finds the next match after the selected row, 4
        // switches to exact-text search.
        switch (getScreenButtonActionId(currentAction)) {

        case 1:
            exactSearch = false;
            // Screen values are fetched first so the comparator sees the search text just typed.
            fetchScreenData();
            /*
             * select correct policy matching or else beginning matching the
             * search text
             */
            selected = new ShippingCostSearchComparator(stack).select();
            /* position on policy */
            displaySearchResult("Lp", selected);
            break;

        case 2:
            /* find selected policy */
            selected = getSelectedIndex("Lp");
            /* find next matching policy -- default to beginning matching */
            selected = new ShippingCostSearchComparator(stack, selected,
                    exactSearch).select();
            /* position on policy */
            displaySearchResult("Lp", selected);
            break;

        case 4:
            /*
             * if to search exact text string call same string search logic to
             * select correct policy
             */
            exactSearch = true;
            fetchScreenData();

            /* select correct policy on exact string search */
            selected = new ShippingCostSearchComparator(stack, -1, exactSearch)
                    .select();
            /* position on policy */
            displaySearchResult("Lp", selected);
            break;

        default:
            super.handleScreenButtons(currentAction);
            break;

        }
    }

    /** set up ListShippingCostPolicies screen */
    protected void drawPolicyListScreen()
    {
        /* clear user entered search strings */
        clearSearchCategory();

        screen = new ListShippingCostPolicies();
        drawScreen(screen, true);

        /* flush session data */
        flushCacheSimpleData("q0");
        flushCacheSimpleData("q1");
        flushCacheSimpleData("q2");
    }

    /** Set session data path for ModifyShippingCost Modify. */
    protected void modify()
    {
        // In copy mode the modify state gets the source id that remapWindow stored in "w0";
        // otherwise it gets null.
        if (Clib.strEqual(getSimpleData("wc"), "$<copy:u>")) {
            call(new ModifyShippingCost(true, getSimpleData("w0")));
        } else {
            call(new ModifyShippingCost(true, null));
        }
    }

    /* (non-Javadoc)
     * @see com.velsanix.platform.wizard.WizardState#remapWindow()
     */
    public void remapWindow()
    {
        // Copies WP into w0 before super.remapWindow() runs, so the value kept is the one WP holds
        // at this point.
        if (Clib.strEqual(getSimpleData("wc"), "$<copy:u>")) {
            /* on copy, keep the source policy for the modify state */
            setSimpleData("w0", getSimpleData("WP"));
        }
        super.remapWindow();
        
    }
    
    /** remove policy(ies) selected */
    protected int removePolicy()
    {
        // "uh" holds selected ids separated by commas, e.g. "A,B" gives two passes; when null the
        // loop is skipped.
        String codes = getSimpleData("uh");
        if (codes != null) {
            String[] ids = codes.split(",");
            for (int i = 0; i < ids.length; i++) {
                // Each id runs in its own pushed frame with data cleared, so values from one id do
                // not reach the next.
                pushStack();
                deleteSimpleDataExcept((String[]) null);
                clearSimpleDataEditedFlags("WP");
                setSimpleData("Ws", ids[i]);
                // For each id, command "gc" is sent with MCST as WQ and the result is saved.
                setSimpleData("WQ", "MCST");
                sendCommand("gc");
                savePolicy();
                popStack();
            }
        } 
        // The parent removal always runs, whether or not "uh" held any ids.
        return super.removePolicy();
    }

    /**
     * Return the RenameMultiplePolicies child state to set up list for users to
     * change shipping policy names.
     */
    protected RenameMultiplePolicies getNewPolicyNamesState(DataList dataList,
            DataList[] fieldListArray, boolean duplicatePolicies,
            int defaultLayoutId)
    {
        // Supplies the shipping cost rename state that the duplicate and rename flow uses.
        return new ShippingCostRenameMultiple(dataList, fieldListArray,
                duplicatePolicies, defaultLayoutId);

    }

    /**
     * Return comma seperated list of field data.
     */
    protected String formatPolicyData(DataList dataList)
    {
        StringBuffer fieldData = new StringBuffer();
        // Five fields in the same order as the five header columns; only the "ud" value is
        // translated.
        fieldData.append(getEntryData(dataList, "uc")).append(",");
        fieldData.append(Translation
                .translate(getEntryData(dataList, "ud"))).append(",");
        fieldData.append(getEntryData(dataList, "ue")).append(",");
        fieldData.append(getEntryData(dataList, "uf")).append(",");
        fieldData.append(getEntryData(dataList, "ui"));
        return (fieldData.toString());
    }

    /**
     * Return comma seperated list of header data.
     */
    protected String formatHeaderData()
    {
        // Column order must stay in step with formatPolicyData; every label here is translated.
        StringBuffer headerInfo = new StringBuffer();
        headerInfo.append(Translation.translate("$<name:u>")).append(",");
        headerInfo.append(Translation.translate("$<description:u>"))
                .append(",");
        headerInfo.append(Translation.translate("$<user_uprf:c>")).append(",");
        headerInfo.append(Translation.translate("$<mail_service_policy>"))
                .append(",");
        headerInfo.append(Translation.translate("$<library:u>"));

        return (headerInfo.toString());
    }
}
