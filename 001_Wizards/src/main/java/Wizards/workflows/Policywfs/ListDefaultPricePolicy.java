/*
 * Lists DEFP policies on an ordered-list screen with search buttons, printing, multi-rename and
 * eight-column comma-separated rows. drawPolicyListScreen sets up the screen and flushes four
 * cached values, and handleScreenButtons searches the Lp list through
 * DefaultPriceSearchComparator. Those searches share the exactSearch field, so continuing a search
 * repeats the mode of the one last started. modify and display open ModifyDefaultPricePolicy with
 * true or false. The header labels from formatHeaderData line up by position with the fields that
 * formatPolicyData writes for each policy.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ListDefaultPricePolicies;

import Wizards.workflows.Policywfs.print.DefaultPriceListPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;

public class ListDefaultPricePolicy extends ListOrderedPolicies
{
    public static final int DEFAULT_PRICE_ID =1;

    public ListDefaultPricePolicy() {
        super("DEFP");
        // Runs after the parent constructor, so this false value replaces whatever the parent set
        // for sortTable.
        sortTable = false;
    }

    protected void drawPolicyListScreen()
    {
        // The search category is cleared before the new screen is drawn, and the four cache
        // entries q0 to q3 are flushed only after drawScreen has run.
        clearSearchCategory();
        screen = new ListDefaultPricePolicies();
        drawScreen(screen, true);
        flushCacheSimpleData("q0");
        flushCacheSimpleData("q1");
        flushCacheSimpleData("q2");
        flushCacheSimpleData("q3");
    }

    protected void addFolders()
    {
        addFolder(DEFAULT_PRICE_ID, "$<default_price:c>");
    }

    protected void modify()
    {
        call(new ModifyDefaultPricePolicy(true));
    }

    protected void display()
    {
        call(new ModifyDefaultPricePolicy(false));
    }
	
    /**
     * Button 1 starts a search and clears exactSearch. Button 2 searches on from the
     * selected row. Button 4 starts an exact search with -1 in place of a row. Any other id goes
     * to the parent.
     */
    protected void handleScreenButtons(ActionObject actionobject)
    {
        switch(getScreenButtonActionId(actionobject))
        {
        default:
            super.handleScreenButtons(actionobject);
            break;
                                    
        case 1:
            // fetchScreenData runs before the comparator is built, so the search uses the fields
            // as they are now on screen.
            exactSearch = false;
            fetchScreenData();
            displaySearchResult("Lp", (new DefaultPriceSearchComparator(stack)).select());
            break;

        case 2:
            // Button 2 skips fetchScreenData, so it goes on with the data and exactSearch mode
            // left by the last button 1 or 4.
            int selectedIndex = getSelectedIndex("Lp");
            displaySearchResult("Lp", (new DefaultPriceSearchComparator(stack, selectedIndex, exactSearch)).select());
            break;

        case 4:
            exactSearch = true;
            fetchScreenData();
            displaySearchResult("Lp", (new DefaultPriceSearchComparator(stack, -1, exactSearch)).select());
            break;
        }
    }

	
    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new DefaultPriceListPrintTemplate();
    }

    /**
     * Field order is uc, ud, uf, ue, uh, ug, ui, uj, so ue and uf, and also ug and uh, appear in
     * swapped order; only ud is translated. With the header this puts uf under library, ue under
     * item type, uh under process fee and ug under default price.
     */
    protected String formatPolicyData(DataList datalist) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(getEntryData(datalist, "uc"));
        stringbuffer.append(",");
        String description = Translation.translate(getEntryData(datalist, "ud"));
        stringbuffer.append(description);
        stringbuffer.append(",");
        stringbuffer.append(getEntryData(datalist, "uf"));
        stringbuffer.append(",");
        stringbuffer.append(getEntryData(datalist, "ue"));
        stringbuffer.append(",");
        stringbuffer.append(getEntryData(datalist, "uh"));
        stringbuffer.append(",");
        stringbuffer.append(getEntryData(datalist, "ug"));
        stringbuffer.append(",");
        stringbuffer.append(getEntryData(datalist, "ui"));
        stringbuffer.append(",");
        stringbuffer.append(getEntryData(datalist, "uj"));
        return stringbuffer.toString();
    }

    /**
     * Eight translated labels in the same order as the fields of formatPolicyData; adding or
     * moving a column means changing both methods together.
     */
    protected String formatHeaderData()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(Translation.translate("$<name:u>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<description:u>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<library:u>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<item_type:c>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<process_fee:c>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<default_price:c>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<auto_rmv_pfee:c>"));
        stringbuffer.append(",");
        stringbuffer.append(Translation.translate("$<use_def_price:c>"));
        return stringbuffer.toString();
    }

    /**
     * Hands all four arguments unchanged to the DEFP-specific rename state.
     */
    protected RenameMultiplePolicies getNewPolicyNamesState(DataList datalist, DataList adatalist[], boolean flag, int i)
    {
        return new DefaultPriceRenameMultiplePolicies(datalist, adatalist, flag, i);
    }

}
