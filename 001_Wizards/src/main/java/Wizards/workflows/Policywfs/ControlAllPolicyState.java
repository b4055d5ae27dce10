/*
 * Abstract tabbed browser in which each folder is a module from "LM" and the "Lp" table lists the
 * policies of that module. startState loads the module names with "gq" and has the subclass load
 * every policy into "LA". It then adds the buttons, adds a folder for each module that passes two
 * checks, fills "Lp" for the first module with policies, and draws the screen. Folder ids are the
 * "LM" index plus one, so folder actions subtract one. selectedIndex restores the chosen row after
 * each rebuild of "Lp". Subclasses supply the button label, the full list, the screen, field
 * copying and the row action.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

public abstract class ControlAllPolicyState extends StateObject
{
    /**
     * Id of the subclass-labelled default button; 10009 is the close button.
     */
    public static final int NEXT_STEP_ACTION_DEFAULT = 1;

    public static final String MODULE_LIST = "LM";

    public static final String ALL_LIST = "LA";

    /**
     * Row reselected after every rebuild of "Lp". It is updated when a row is selected.
     */
    protected int selectedIndex = 0;

    protected void startState()
    {
        int retval = getModuleNames();
        if (retval == 0) retval = getAllPolicyList();
        if (retval != 0)
        {
            displayExceptionMessage(retval);
            close();
        }
        else
        {
            // -1 when no module has any policy in "Lp".
            int firstTab = getFirstModuleIndex();
            addButtons();
            addFolders(firstTab + 1);
            createList(firstTab);
            drawControlScreen();
            setSelectedIndex("Lp", selectedIndex);
        }
    }

    private void addButtons()
    {
        addNextStep(NEXT_STEP_ACTION_DEFAULT, getButtonName());
        addNextStep(10009, "$<nsbutton_close:u>");
        setDefaultButton(NEXT_STEP_ACTION_DEFAULT);
        setDismissButton(10009);
    }

    private void addFolders(int selected)
    {
        for (int j = 0; j < getListSize(MODULE_LIST); j++)
        {
            DataList dl = getListEntry(MODULE_LIST, j);
            // A module gets a folder only if its "uc" code appears in some "Lp" entry and its
            // configuration check passes. The id j + 1 maps back to "LM" row j.
            if (hasAnyPolicyInModule(getEntryData(dl, "uc"))
                && isModuleConfigured(getEntryData(dl, "uc")))
            {
                addFolder(j + 1, getEntryData(dl, "ud"));
            }
        }

        setTopTab(selected);
    }
    
    private boolean isModuleConfigured(String v)
    {
        // Modules not named below count as configured. Most need their setting to be one; EXCHANGE
        // passes on any value above zero.
        boolean retval = true;
        if (Clib.strEqual(v, "ACNT"))
        {
           retval = ConfigLib.isConfiguredToOne("_CFG_ACCOUNTABILITY");
        }
        else if (Clib.strEqual(v, "ACQ") || Clib.strEqual(v, "VENDOR"))
        {
           retval = ConfigLib.isConfiguredToOne("_CFG_ACQUISITIONS");
        }
        else if (Clib.strEqual(v, "AUTH"))
        {
           retval = ConfigLib.isConfiguredToOne("_CFG_AUTHORITIES");
        }
        else if (Clib.strEqual(v, "BOOKING"))
        {
           retval= ConfigLib.isConfiguredToOne("_CFG_BOOKING");
        }
        else if (Clib.strEqual(v, "CAT"))
        {
           retval= ConfigLib.isConfiguredToOne("_CFG_BIBLIOGRAPHIC");
        }
        else if (Clib.strEqual(v, "CIRC") || Clib.strEqual(v, "USER"))
        {
           retval= ConfigLib.isConfiguredToOne("_CFG_CIRCULATION");
        }
        else if (Clib.strEqual(v, "EXCHANGE"))
        {
           retval = Ulib.atoi(ConfigLib.getConfig("_CFG_COLLECTION_EXCHANGE"))>0;
        }
        else if (Clib.strEqual(v, "RESERVE"))
        {
           retval = ConfigLib.isConfiguredToOne("_CFG_RESERVES");
        }
        else if (Clib.strEqual(v, "SELECTLIST"))
        {
           retval = ConfigLib.isConfiguredToOne("_CFG_ACQUISITION_SELECTIONLIST");
        }
        else if (Clib.strEqual(v, "SERIALS"))
        {
           retval = ConfigLib.isConfiguredToOne("_CFG_SERIALS_CONTROL");
        }
        
        return retval;
    }
    
    private int getFirstModuleIndex()
    {
        int selected = -1;
        int j = 0;

        // Stops at the first "LM" row whose code occurs in "Lp". Unlike addFolders, it does not
        // apply the configuration check.
        while ((selected < 0) && (j < getListSize(MODULE_LIST)))
        {
            if (hasAnyPolicyInModule(getEntryData(getListEntry(MODULE_LIST, j),
                "uc")))
            {
                selected = j;
            }

            j++;
        }

        return selected;
    }

    protected void handleUserAction(ActionObject userAction)
    {
        switch (getActionType(userAction))
        {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                handleNextStepButtons(userAction);
                break;
            case ActionObject.ACTION_FOLDER:
                // Folder 3 rebuilds "Lp" from "LM" row 2, then switches to that folder and
                // restores the row.
                createList(getFolderActionId(userAction) - 1);
                changeFolder(getFolderActionId(userAction));
                setSelectedIndex("Lp", selectedIndex);
                break;
            case ActionObject.ACTION_TABLE_ROW:
                handleTableRow(userAction);
                break;
            default:
                break;
        }
    }

    protected void handleTableRow(ActionObject userAction)
    {
        switch (getTableRowActionId(userAction))
        {
            case TableRowAction.TABLE_ROW_ACTION_SELECT:
                // A single click only remembers the row. A double click runs doAction, as the
                // default button does.
                selectedIndex = getSelectedIndex("Lp");
                break;
            case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
                doAction();
                break;
            default:
                break;
        }
    }

    protected void handleNextStepButtons(ActionObject userAction)
    {
        switch (getNextStepActionId(userAction))
        {
            case NEXT_STEP_ACTION_DEFAULT:
            	doAction();
            	break;
            case 10009:
                close();
                break;
            default:
                break;
        }
    }

    protected abstract String getButtonName();

    protected abstract int getAllPolicyList();

    protected abstract void drawControlScreen();

    protected abstract void copyEntries(DataList s, DataList d);

    protected abstract void doAction();

    private boolean hasAnyPolicyInModule(final String name)
    {
        DataList entry = selectEntryFromList("Lp", new SelectComparator()
        {
            public boolean select(DataList data)
            {
                // Matches when "ue" contains the module code anywhere as a substring.
                return StackSpaceAPI.getEntryData(data, "ue").indexOf(name) >= 0;
            }
        });

        return entry != null;
    }

    private int getModuleNames()
    {
        int retval;
        setSimpleData("WQ", "POLICY_GROUP");
        retval = sendCommand("gq");
        if (retval == 0)
        {
            // Only the module groups are kept, in "LM"; "Lp" is rebuilt per module later.
            copyList("Lp", MODULE_LIST);
        }

        return retval;
    }

    protected void createList(int index)
    {
        DataList dl = getListEntry(MODULE_LIST, index);
        createCurrentList(getEntryData(dl, "uc"));
    }

    private void createCurrentList(String module)
    {
        // "Lp" is recreated empty and filled with every "LA" entry whose "ue" contains the module
        // code, appended at the end.
        removeList("Lp");
        createList("Lp");
        for (int j = 0; j < getListSize(ALL_LIST); j++)
        {
            DataList dl = getListEntry(ALL_LIST, j);
            if (getEntryData(dl, "ue").indexOf(module) >= 0)
            {
                copyEntries(dl, createListEntry("Lp", LAST));
            }
        }
    }

    public void remapWindow()
    {
        // If reloading the full list fails, neither the rebuild nor the base remap runs.
        if (getAllPolicyList() == 0)
        {
            createList(getTopTab() - 1);
            super.remapWindow();
            System.out.println(selectedIndex);
            setSelectedIndex("Lp", selectedIndex);
        }
    }
}
