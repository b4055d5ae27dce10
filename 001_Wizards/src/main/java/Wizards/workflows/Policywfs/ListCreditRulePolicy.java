/*
 * Lists CRRL policies as an ordered list with its own screen, search buttons, print template,
 * comma-separated rows and multi-rename state. drawPolicyListScreen sets up the screen, and button
 * ids 1, 2 and 4 run CreditRuleSearchComparator searches over the Lp list. Those searches share
 * the exactSearch field, so a continued search (button 2) keeps the mode of the last search
 * started with button 1 or 4. formatHeaderData and formatPolicyData build four columns whose
 * labels and fields line up by position.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ListCreditRulePolicies;

import Wizards.workflows.Policywfs.print.CreditRuleListPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;

public class ListCreditRulePolicy extends ListOrderedPolicies
{
    public static final int CREDIT_RULE_ID =1;

    public ListCreditRulePolicy() {
        super("CRRL");
        // Runs after the parent constructor, so this false value replaces whatever the parent set
        // for sortTable.
        sortTable = false;
    }

    protected void drawPolicyListScreen()
    {
        // The search category is cleared before the new screen is drawn, and the q0 and q1 cache
        // entries are flushed only after drawScreen has run.
        clearSearchCategory();
        screen = new ListCreditRulePolicies();
        drawScreen(screen, true);
        flushCacheSimpleData("q0");
        flushCacheSimpleData("q1");
    }

    protected void addFolders()
    {
        addFolder(CREDIT_RULE_ID, "$<credit_rule:c>");
    }

    protected void modify()
    {
        call(new ModifyCreditRulePolicy(true));
    }

    protected void display()
    {
        call(new ModifyCreditRulePolicy(false));
    }
	
    protected void handleScreenButtons(ActionObject actionobject)
    {
        // The default branch is listed first but only runs for ids other than 1, 2 and 4, handing
        // them to the parent handler.
        switch(getScreenButtonActionId(actionobject))
        {
        default:
            super.handleScreenButtons(actionobject);
            break;

        // Starts a fresh non-exact search: reads the screen fields into the data first, then
        // selects matches with a comparator built from the stack alone.
        case 1:
            exactSearch = false;
            fetchScreenData();
            displaySearchResult("Lp", (new CreditRuleSearchComparator(stack)).select());
            break;

        // Continues from the row selected in Lp with the exactSearch mode of the last started
        // search; fetchScreenData is not called, so the data fetched by that search is reused.
        case 2:
            int selectedIndex = getSelectedIndex("Lp");
            displaySearchResult("Lp", (new CreditRuleSearchComparator(stack, selectedIndex, exactSearch)).select());
            break;

        // Starts an exact search with -1 as the start row; setting exactSearch here also makes a
        // later button 2 continue exactly.
        case 4:
            exactSearch = true;
            fetchScreenData();
            displaySearchResult("Lp", (new CreditRuleSearchComparator(stack, -1, exactSearch)).select());
            break;
        }
    }

	
    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new CreditRuleListPrintTemplate();
    }

    /**
     * Joins uc, translated ud, ue and uf with commas; only ud goes through Translation. For uc A,
     * ud B, ue C, uf D the row is A, then B's translation, then C and D.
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
        return stringbuffer.toString();
    }

    /**
     * Each label is translated and sits over the field in the same position of formatPolicyData:
     * name over uc, description over ud, library over ue and the user_uprf key over uf.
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
        return stringbuffer.toString();
    }

    /**
     * Hands all four arguments unchanged to the CRRL-specific rename state.
     */
    protected RenameMultiplePolicies getNewPolicyNamesState(DataList datalist, DataList adatalist[], boolean flag, int i)
    {
        return new CreditRuleRenameMultiplePolicies(datalist, adatalist, flag, i);
    }

}
