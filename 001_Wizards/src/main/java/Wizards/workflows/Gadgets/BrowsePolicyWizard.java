package Wizards.workflows.Gadgets;

import Screens.shared.BrowsePolicyTableUnit;
import Screens.workflows.Gadgets.BrowsePolicyScreen;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.BrowseWizard;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.graphics.ListTableModel;
import com.velsanix.platform.graphics.Table;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * The wizard to browse and select policies.
 * 
 */
public class BrowsePolicyWizard extends BrowseWizard
{
    /**
     * Create the first state object of this wizard and return
     * it back.
     */
    protected GadgetStateObject gadgetStart()
    {
        // The first state has a null policy type, so initializeDatacodes stores null as the "WQ"
        // query value.
        return new BrowsePolicyState (null);
    }
    
    /**
     * The base class of the policy browser wizard state objects.
     * <P>
     * <UL>
     * <B>Data Elements:</B>
     * <LI>lt -> the list of selected policies.
     * </UL>
     */
    protected class BrowsePolicyState extends BrowseStartState
    {
        private String policyType;
        
        /** 
         * Construct a BrowsePolicyState for a policy type.
         * @param policyType the policy type used as the wizard query.
         */
        protected BrowsePolicyState (String policyType)
        {
            super(BrowsePolicyWizard.this);
            this.policyType = policyType;
        }
        
        /**
         * Prepare the screen to be shown for users.
         */
        protected void gadgetStartState ()
        {
            // Order matters: initializeGadgetData sets the "q0" mode that initializeSelectedList
            // reads, and both need the datacodes set first.
            initializeDatacodes();
            initializeGadgetData();            
            // A non-zero result from the browse command means failure: the "MA" message is shown
            // and the wizard closes without drawing the screen.
            if (getInitialList() != 0) {
            	displayErrorMessage(getSimpleData("MA"));
                close();
            } else {
                initializeSelectedList();
                drawBrowseScreen();
                setInitialFocus();
            }
        }
        
        /**
         * Handle user actions; a double-click on a table row moves the
         * selected rows between the browse table and the selected table.
         */
        @Override
        protected void gadgetHandleUserAction (ActionObject action)
        {
            int actionType = getActionType(action);
            switch (actionType){
                case ActionObject.ACTION_TABLE_ROW :
                    // Only a double-clicked row moves rows. A click in the browse ("from") table adds the
                    // selected rows; a click in any other table removes them.
                    if (getTableRowActionId(action) == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED)
                    {
                        Table table = ((TableRowAction) action).getClickTable();
                        if (table != null)
                        {
                            BrowsePolicyTableUnit tableUnit = ((BrowsePolicyScreen) screen).getFromTable();
                            if (tableUnit != null)
                            {
                                if (tableUnit.getComponent() == table)
                                {
                                    addToSelectedTable();
                                }
                                else
                                {
                                    removeFromSelectedTable();
                                }
                            }
                        }
                    }    
                    // The default button is reset after every table row action, whether or not any
                    // rows moved.
                    setDefaultButton(10003);                
                    break;             
                default :
                    super.gadgetHandleUserAction(action);
                    break;
            }
        }
        
        /**
         * Initialize all the datacodes used in this wizard.
         */
        protected void initializeDatacodes()
        {
            setSimpleData("WQ",  policyType);                  
            // Paging starts at START; browseForward and browseBackward replace it with FORWARD or
            // BACKWARD and set the key in "Vk".
            setSimpleData("DA", "START");
            setSimpleData("DC", String.valueOf(1000));
            setSimpleData("aw",  "1");
            setSimpleData("Wz",  "POLNUM|POLNAME");            
            // "lt" holds the selected entries. It starts empty and is filled by
            // initializeSelectedList from the gadget data.
            createList("lt");
            setSimpleData("w0", "NAME");
            clearSimpleData("w1");
        }
    
        /**
         * Initialize the simple data by the gadget data passed in before.
         */
        protected void initializeGadgetData()
        {
            // INVALID and EMPTY pass through as the mode. Input starting with '~' means
            // NOT_CONTAIN, e.g. "~A,B". Any other input, or no gadget data, means CONTAIN.
            if (isGadgetDataPresent()) { 
                String inputData = getGadgetData();
                if (Clib.strEqual (inputData, "INVALID") ||
                    Clib.strEqual (inputData, "EMPTY")) {
                    setSimpleData("q0", inputData);
                } else {
                    if (Clib.charAt(inputData,0) == '~') { 
                        setSimpleData("q0", "NOT_CONTAIN");
                    } else {
                        setSimpleData("q0", "CONTAIN");
                    }
                }                    
            } else {
                setSimpleData("q0", "CONTAIN");
            } 
        }
        
        /**
         * Draw the browsing screen for policies.
         */
        public void drawBrowseScreen ()
        {
            setScreenTitle("$<holding_code:c>"); //$NON-NLS-1$
            screen = new BrowsePolicyScreen();
            drawScreen (screen, true);
        }

        /**
         * Join the ids of the selected entries with commas.
         */
        private String mergeSelectedList()
        {
            StringBuffer buffer = new StringBuffer();
            // Ids are joined with no trailing comma, e.g. A, B, C gives "A,B,C". An empty list
            // gives an empty string.
            for (int i = 0; i < getListSize("lt"); i++) {
                DataList dl = getListEntry("lt", i);
                if (i > 0)
                    buffer.append(",");
                buffer.append(getIdData(dl));
            }
            return buffer.toString();
        }
        
        /**
         * Select the entry of the result list whose key matches the page position,
         * or the first entry if none matches.
         */
        protected void selectClosestMatch()
        {
            // Looks for the entry whose "ub" equals the "Vk" key, ignoring case. With no match the
            // first row, index 0, is selected.
            DataList dl = selectEntryFromList("Lp", new ExactMatching (getSimpleData("Vk")));
            int pos;
            if (dl != null)
                pos = getIndexPosition("Lp",dl);
            else
                pos = 0;
            setSelectedIndex("Lp",pos);
        }
        
        /**
         * Set the selected entries into the gadget return data.
         * Close the wizard at the end
         */
        @Override
        protected void setGadgetData()
        {
            StringBuffer buffer = new StringBuffer();
            // CONTAIN returns "A,B" and NOT_CONTAIN returns "~A,B", the same format
            // initializeGadgetData and initializeSelectedList parse.
            if (Clib.strEqual(getSimpleData("q0"), "CONTAIN") || 
                Clib.strEqual(getSimpleData("q0"), "NOT_CONTAIN")) {
                if (Clib.strEqual( getSimpleData("q0"), "NOT_CONTAIN"))
                    buffer.append("~");
                buffer.append(mergeSelectedList());
            } else { // Invalid and Empty data should be set directly into
                buffer.append(getSimpleData("q0")); // the returned arguments
            }
            setGadgetReturnData(buffer.toString());
            close();
        }
        
        protected int sendBrowseCommand()
        {
            return sendCommand("mo");
        }
        
        protected int getInitialList()
        {
            return sendBrowseCommand();
        }
        
        /**
         * Name, id and other value all come from "uc", so the value shown is the same value joined
         * into the return data.
         */
        protected String getNameData (DataList entry)
        {
            return getEntryData(entry,"uc");
        }
        
        protected String getIdData (DataList entry)
        {
            return getEntryData(entry,"uc");
        }
        
        protected String getOtherData (DataList entry)
        {
            return getEntryData(entry,"uc");
        }
        
        protected int browseForward ()
        {
            // Forward paging uses the last entry's "ub" as the key. On an empty result list "Vk"
            // and "DA" keep their old values and the command is sent again.
            DataList last = getListEntry(getResultListcode(), LAST);
            if (last != null) {
                setSimpleData("Vk", getEntryData(last, "ub"));
                setSimpleData("DA", "FORWARD");
            }
            return sendBrowseCommand();
        }
        
        protected int browseBackward ()
        {
            // Backward paging uses the first entry's "ub" as the key. An empty result list leaves
            // "Vk" and "DA" unchanged.
            DataList first = getListEntry(getResultListcode(), FIRST);
            if (first != null) {
                setSimpleData("Vk", getEntryData(first, "ub"));
                setSimpleData("DA", "BACKWARD");
            }
            return sendBrowseCommand();
        }
        
        protected String[] getEntrycodes()
        {
            return BrowsePolicyScreen.entrycodes;
        }
        
        protected String getResultListcode()
        {
            return "Lp";
        }
        
        /**
         * Set the initial focus to the first item of the browsing list.
         */
        protected void setInitialFocus ()
        {
            setSelectedIndex(getResultListcode(),0);
        }

        /**
         * Get an array of selected rows from the table unit.
         * @param tableUnit the table unit.
         * @return the entries of the selected rows, or null if none are selected.
         */
        public DataList[] getSelectedEntries (TableUnit tableUnit)
        {
            DataList[] selectedEntries = null;            
            // Only a Table component yields entries. The model must be a ListTableModel or the
            // cast throws ClassCastException.
            if (tableUnit != null && tableUnit.getComponent() instanceof Table) {
                Table table = (Table)tableUnit.getComponent();
                int[] rows = table.getSelectedRows();        
                ListData list = ((ListTableModel) table.getModel()).getList();
                // Returns null, not an empty array, when no rows are selected.
                if (rows != null && rows.length > 0) {
                    selectedEntries = new DataList[rows.length];
                    for (int i = 0; i < rows.length; i++) {
                        selectedEntries[i] = (DataList) list.get (rows[i]);
                    }
                }
            }
            return selectedEntries;
        }
        
        protected void addToSelectedTable ()
        {
            DataList[] dl = getSelectedEntries(((BrowsePolicyScreen) screen).getFromTable());
            DataList aDaataList;
            if (dl != null) {
                for (int i = 0; i < dl.length; i++) {
                    aDaataList = dl[i];
                    // Entries already selected are skipped, so repeated double-clicks add no
                    // duplicates. The screen refreshes after each added entry.
                    if (!findEntryFromSelected(aDaataList)) {  
                        addEntryToSelected(aDaataList);
                        refreshScreen();
                    }                    
                }
            }
        }
        
        protected void removeFromSelectedTable ()
        {
            DataList[] dl = getSelectedEntries(((BrowsePolicyScreen) screen).getToTable());
            DataList aDaataList;
            if (dl != null) {
                for (int i = 0; i < dl.length; i++) {
                    aDaataList = dl[i];
                    // Only entries present in the selection are removed. The screen refreshes
                    // after each removal.
                    if (findEntryFromSelected(aDaataList)) {  
                        removeEntryFromSelected(aDaataList);
                        refreshScreen();
                    }                
                }
            }
        }
        
        protected void initializeSelectedList ()
        {
            DataList dl;
            if (isGadgetDataPresent()) {
                String ids = getGadgetData();
                // Drops the leading '~' that marked NOT_CONTAIN, so only the ids remain.
                if (Clib.strEqual(getSimpleData("q0"), "NOT_CONTAIN"))
                    ids = Clib.substring(ids, 1, -1);

                // INVALID and EMPTY carry no ids. Otherwise each comma-separated token becomes a
                // new entry with only "uc" set.
                if (Clib.strEqual(getSimpleData("q0"), "CONTAIN") || 
                    Clib.strEqual(getSimpleData("q0"), "NOT_CONTAIN")) {
                    ScanToken scan = new ScanToken (ids,",");
                	while (scan.more()) {
                		dl = new DataList(null);
                        setEntryData(dl,"uc",scan.getString());
                        addEntryToSelected(dl);
                	}
                }
            }
        }
        
        /**
         * Exact match comparator which will compare the string with the strings from the 
         * entries.  This matching is not case sensitive.
         */
        protected class ExactMatching implements SelectComparator
        {
            private String value;
    
            ExactMatching (String value)
            {
                this.value = value;
            }
    
            public boolean select (DataList entry)
            {
                // Compares the key with the entry's "ub", ignoring case. A null "ub" gives false.
                String wsif = StackSpaceAPI.getEntryData(entry,"ub");
                return (value.equalsIgnoreCase(wsif));
            }
        }
    }
}
