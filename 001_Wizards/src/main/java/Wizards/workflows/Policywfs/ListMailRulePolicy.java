/*
 * Ordered list of "MRUL" mail-rule policies with its own list screen, search buttons, print
 * template, export format and rename state. Search state is kept in the inherited exactSearch
 * field across button presses. Screen ids 1, 2 and 4 run searches over the "Lp" list, and all
 * other actions go to the parent class.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ListMailRulePolicies;

import Wizards.workflows.Policywfs.print.MailRuleListPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;

public class ListMailRulePolicy extends ListOrderedPolicies
{
    public static final int MAIL_RULE_ID = 1;

    public ListMailRulePolicy()
    {
        super("MRUL");
        // Clears the inherited sortTable flag for this list.
        sortTable = false;
    }


    /**
     * Clears the search category before drawing the ListMailRulePolicies screen and keeps that
     * screen in the inherited field. After drawing, it flushes cached data for "q0".
     */
    protected void drawPolicyListScreen()
    {
        clearSearchCategory();
        screen = new ListMailRulePolicies();
        drawScreen(screen, true);
        flushCacheSimpleData("q0");
    }


    protected void addFolders()
    {
        addFolder(MAIL_RULE_ID, "$<mail_rule:c>");
    }


    protected void modify()
    {
        call(new ModifyMailRulePolicy(true));
    }

    protected void display()
    {
        call(new ModifyMailRulePolicy(false));
    }


    /**
     * Action 1 starts an inexact search from freshly fetched screen data. Action 2 continues from
     * the index selected in "Lp", using the exactSearch value left by the last 1 or 4. Action 4
     * starts an exact search at index -1. For example, pressing 4 and then 2 repeats an exact
     * search from the current caret position.
     */
    protected void handleScreenButtons(ActionObject actionObject)
    {
        switch (getScreenButtonActionId(actionObject))
        {
            case 1:
                exactSearch = false;
                fetchScreenData();
                displaySearchResult("Lp", new MailRuleSearchComparator(stack).select());
                break;
            case 2:
                int caret = getSelectedIndex("Lp");
                displaySearchResult("Lp", new MailRuleSearchComparator(stack, caret, exactSearch).select());
                break;
            case 4:
                exactSearch = true;
                fetchScreenData();
                displaySearchResult("Lp", new MailRuleSearchComparator(stack, -1, exactSearch).select());
                break;
            default:
                super.handleScreenButtons(actionObject);
                break;
        }
    }


    /**
     * Print template for this list.
     */
    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new MailRuleListPrintTemplate();
    }

    /**
     * Row of five values: "uc" as stored, "ud" translated, "ue" as stored, then "uf" and "ug"
     * inside double quotes, for example a,b,c,"d","e". The order matches formatHeaderData's five
     * titles.
     */
    protected String formatPolicyData(DataList dl)
    {
        StringBuffer retVal = new StringBuffer();
        retVal.append(getEntryData(dl, "uc"));
        retVal.append(",");
        retVal.append(Translation.translate(getEntryData(dl, "ud")));
        retVal.append(",");
        retVal.append(getEntryData(dl, "ue"));
        retVal.append(",\"");
        retVal.append(getEntryData(dl, "uf"));
        retVal.append("\",\"");
        retVal.append(getEntryData(dl, "ug"));
        retVal.append('\"');
        return retVal.toString();
    }

    /**
     * Five translated titles in the same column order as formatPolicyData.
     */
    protected String formatHeaderData()
    {
        StringBuffer retVal = new StringBuffer();
        retVal.append(Translation.translate("$<name:u>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<description:u>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<library:u>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<user_uprf:c>"));
        retVal.append(",");
        retVal.append(Translation.translate("$<item_type:c>"));
        return retVal.toString();
    }

    /**
     * Supplies the mail-rule rename state, passing all four arguments through unchanged.
     */
    protected RenameMultiplePolicies getNewPolicyNamesState(DataList dl1, DataList[] dl2, boolean b, int i)
    {
        return new MailRuleRenameMultiplePolicies(dl1, dl2, b, i);
    }

}
