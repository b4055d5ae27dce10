/*
 * Lists FLMP policies on an ordered-list screen with search buttons, printing, multi-rename and
 * five-column comma-separated rows. drawPolicyListScreen sets up the screen, and
 * handleScreenButtons runs FloatingMapSearchComparator searches over the Lp list. Those searches
 * share the exactSearch field, so continuing a search repeats the mode of the one last started.
 * modify and display open ModifyFloatingMapPolicy with true or false. The header labels line up by
 * position with the fields written for each policy.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ListFloatingMapPolicies;

import Wizards.workflows.Policywfs.print.FloatingMapListPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;

public class ListFloatingMapPolicy extends ListOrderedPolicies
{
    public static final int FLOATING_MAP_ID =1;

    public ListFloatingMapPolicy() {
        // This constructor does not touch sortTable, so it keeps whatever value the parent sets,
        // unlike the CRRL, DEFP and FMAP lists that set it to false.
        super("FLMP");
    }

    protected void drawPolicyListScreen()
    {
        // The search category is cleared before the new screen is drawn, and q0 and q1 are flushed
        // only after drawScreen has run.
        clearSearchCategory();
        screen = new ListFloatingMapPolicies();
        drawScreen(screen, true);
        flushCacheSimpleData("q0");
        flushCacheSimpleData("q1");
    }

    protected void addFolders()
    {
        addFolder(FLOATING_MAP_ID, "$<floating_map:c>");
    }

    protected void modify()
    {
        call(new ModifyFloatingMapPolicy(true));
    }

    protected void display()
    {
        call(new ModifyFloatingMapPolicy(false));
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
            displaySearchResult("Lp", (new FloatingMapSearchComparator(stack)).select());
            break;

        case 2:
            // Continues from the selected Lp row without calling fetchScreenData, keeping the
            // exactSearch mode of the last button 1 or 4.
            int selectedIndex = getSelectedIndex("Lp");
            displaySearchResult("Lp", (new FloatingMapSearchComparator(stack, selectedIndex, exactSearch)).select());
            break;

        case 4:
            // Starts an exact search from start row -1; setting exactSearch here also makes a
            // later button 2 continue exactly.
            exactSearch = true;
            fetchScreenData();
            displaySearchResult("Lp", (new FloatingMapSearchComparator(stack, -1, exactSearch)).select());
            break;
        }
    }

	
    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new FloatingMapListPrintTemplate();
    }

    /**
     * Joins uc, translated ud, ue, uf and ug with commas; only ud goes through Translation.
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
     * The include/exclude label is one translated string with no comma, so it still fills a single
     * column; the five labels sit over uc to ug in order.
     */
    protected String formatHeaderData() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(Translation.translate("$<name:u>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<description:u>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<library:u>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<include:u>/<exclude:u>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<item_types:u>"));
        return stringbuffer.toString();
    }

    /**
     * Hands all four arguments unchanged to the FLMP-specific rename state.
     */
    protected RenameMultiplePolicies getNewPolicyNamesState(DataList datalist, DataList adatalist[], boolean flag, int i)
    {
        return new FloatingMapRenameMultiplePolicies(datalist, adatalist, flag, i);
    }

}
