/*
 * Lists FMAP policies on an ordered-list screen with search buttons, printing, multi-rename and
 * five-column comma-separated rows. drawPolicyListScreen sets up the screen, and
 * handleScreenButtons runs FeeMapSearchComparator searches over the Lp list. Those searches share
 * the exactSearch field, so continuing a search repeats the mode of the one last started. display
 * and modify open ModifyFeeMapPolicy with false or true. The header labels line up by position
 * with the fields written for each policy.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ListFeeMapPolicies;

import Wizards.workflows.Policywfs.print.FeeMapListPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;

public class ListFeeMapPolicy extends ListOrderedPolicies
{

    public static final int FEE_MAP_ID = 1;

    public ListFeeMapPolicy() {
        super("FMAP");
        // Runs after the parent constructor, so this false value replaces whatever the parent set
        // for sortTable.
        sortTable = false;
    }

    protected void drawPolicyListScreen()
    {
        // The search category is cleared before the new screen is drawn, and q0 and q1 are flushed
        // only after drawScreen has run.
        clearSearchCategory();
        screen = new ListFeeMapPolicies();
        drawScreen(screen, true);
        flushCacheSimpleData("q0");
        flushCacheSimpleData("q1");
    }

    protected void addFolders()
    {
        addFolder(FEE_MAP_ID, "$<fee_map_policy:c>");
    }

    protected void display()
    {
        call( new ModifyFeeMapPolicy(false) );
    }

    protected void modify()
    {
        call( new ModifyFeeMapPolicy(true) );
    }
	
    protected void handleScreenButtons(ActionObject actionobject)
    {
        switch(getScreenButtonActionId(actionobject))
        {
        // The default branch is listed first but only runs for ids other than 1, 2 and 4, handing
        // them to the parent handler.
        default:
            super.handleScreenButtons(actionobject);
            break;

        case 1:
            // Starts a fresh non-exact search; screen fields are fetched before the comparator
            // reads the stack.
            exactSearch = false;
            fetchScreenData();
            displaySearchResult("Lp", new FeeMapSearchComparator( stack ).select());
            break;

        case 2:
            // Continues from the selected Lp row without calling fetchScreenData, keeping the
            // exactSearch mode of the last button 1 or 4.
            int selectedIndex = getSelectedIndex("Lp");
            displaySearchResult("Lp", new FeeMapSearchComparator( stack, selectedIndex, exactSearch ).select());
            break;

        case 4:
            // Starts an exact search from start row -1; setting exactSearch here also makes a
            // later button 2 continue exactly.
            exactSearch = true;
            fetchScreenData();
            displaySearchResult("Lp", new FeeMapSearchComparator( stack, -1, exactSearch ).select());
            break;
        }
    }

	
    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new FeeMapListPrintTemplate();
    }

    /**
     * Joins uc, translated ud, ue, uf and ug with commas; only ud goes through Translation, so the
     * other four are written as stored.
     */
    protected String formatPolicyData(DataList datalist) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(getEntryData(datalist, "uc"));
        stringbuffer.append(",");
        String description = Translation.translate(getEntryData(datalist, "ud"));
        stringbuffer.append(description);
        stringbuffer.append(",");
        stringbuffer.append(getEntryData(datalist, "ue"));
        stringbuffer.append(",");
        stringbuffer.append(getEntryData(datalist, "uf"));
        stringbuffer.append(",");
        stringbuffer.append(getEntryData(datalist, "ug"));
        return stringbuffer.toString();
    }

    /**
     * Five translated labels matching formatPolicyData by position: name, description, library,
     * the user_uprf key and fee_for_group over uc to ug.
     */
    protected String formatHeaderData() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(Translation.translate("$<name:u>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<description:u>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<library:u>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<user_uprf:c>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<fee_for_group:c>"));
        return stringbuffer.toString();
    }
	
    /**
     * Hands all four arguments unchanged to the FMAP-specific rename state.
     */
    protected RenameMultiplePolicies getNewPolicyNamesState(DataList datalist, DataList adatalist[], boolean flag, int i)
    {
        return new FeeMapRenameMultiplePolicies(datalist, adatalist, flag, i);
    }

}
