package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.CombineIssuesOptionsBlock;
import Screens.workflows.Serctlwfs.SerctlHeaderBlock;

import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.Table;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Lists the issues in LQ and combines those checked in the "wa" column: their GA values are
 * collated and sent with gX, and the result is kept in status.
 */
public class CombineIssuesState extends StateObject {
    /**
     * Stays -1 until gX is sent, and is set back to -1 on Cancel; if no issue is checked, Combine
     * sends nothing and leaves it unchanged.
     */
    private int status = -1;
    private static final int COMBINE_ISSUES_OPTIONS_HELPER = 1;
    /**
     * Only GA is carried from each checked issue into Ls and into the collated buffer.
     */
    private static String[] dataCodesToCombine = { "GA" };
    private String currentDate = "";
    /**
     * Shared with the options helper: the helper copies the "huht" codes into it on OK, and
     * remapWindow copies them back.
     */
    private DataList optionsEntry = new DataList(null);
    
    /**
     * Cleared on entry so values from an earlier checkin do not carry into this wizard.
     */
    private static String[] issueDataCodes = { "Tz", "Tw", "TV", "tI", "GB", "GC", "JA",
                                               "JC", "t6", "t7" };
    

    /**
     * Constructs the Combine Issues Wizard for the SerialsControl Module.
     */
    public CombineIssuesState() {
        // empty
    }

    /**
     * Constructs the Combine Issues Wizard for the SerialsControl Module, using
     * the provided date as the initial issue dates.
     */
    public CombineIssuesState(String currentDate) {
        this.currentDate = currentDate;
    }
        
    public int getStatus() {
        return status;
    }
   
    /**
     * Returns whether the checkin has Numeration.
     * 
     * @return True if the checkin has Numeration.
     */
    private boolean isNumeration( ) 
    {
    	return( Clib.strEqual( getSimpleData( "Tv" ), "NUMERATION" ) );
    }

    protected void startState() {
        // Default combine options from the properties.
        //
        setSimpleData( "ht", getProperty( "PROP_CHKINRECV_COMBENUM_D" ) );
        setSimpleData( "hu", getProperty( "PROP_CHKINRECV_COMBCHRON_D" ) );
        // Each code falls back independently when its property is missing: ht to "0", hu to "2".
        if ( missingRequiredSimpleData( "ht" ) ) {
        	setSimpleData( "ht", "0" );
        }

        if ( missingRequiredSimpleData( "hu" ) ) {
        	setSimpleData( "hu", "2" );
        }

        // Clear data-items we will no longer use.
        clearSimpleData(issueDataCodes);
        
        // With the no-argument constructor, TB and TO get the default held in currentDate. GD and
        // TA both copy TE.
        setSimpleData("TB", currentDate);
        setSimpleData("TO", currentDate);
        setSimpleData("GD", getSimpleData("TE"));
        setSimpleData("TA", getSimpleData("TE"));
        setScreenTitle("$<select_issues_to_combine:c>");
        // Helpers and buttons must be registered before drawScreen builds the window.
        addHelpers();
        addButtons();
        drawScreen(new SelectIssueToCombineScreen(), true);
        
        // Preselects the first LQ entry whose t4 is "Y". The loop stops at that match, and nothing
        // is selected if no entry qualifies. It runs after drawScreen, so the LQ table already
        // exists.
        int itemCount = getListSize("LQ");
        boolean foundOKToCombineItem = false;
        for (int i = 0; i < itemCount && !foundOKToCombineItem; i++) {
            DataList item = getListEntry("LQ", i);
            if (Clib.strEqual(getEntryData(item,"t4"), "Y")) {
                setSelectedIndex("LQ", i);
                foundOKToCombineItem = true;
            }
        }
    }

    
    /**
     * Add the Combine Issues and Cancel buttons.
     */
    protected void addButtons() {
        addNextStep(10003, "$<combine_issues_button>");
        addNextStep(10009, "$<nsbutton_cancel>");
    }
            
    /**
     * Adds the helper choice for Combine Issues Options, if the Properties Set
     * allows it.
     */
    protected void addHelpers() {
        // The options helper is offered only when this property is exactly "Y".
        if (Clib.strEqual(getProperty("PROP_CHKINRECV_COMBOPT_H"), "Y")) {
            addActionHelper( COMBINE_ISSUES_OPTIONS_HELPER, "0combiss", "$<sctl_ckin_wfsl2_balloon>");
        }
    }
    
    
    /**
     * Activates the helpers for the screen and onscreen object flagging based
     * on the current dataset.
     */
    protected void updateHelpers() {
        // Uses the same test as isNumeration, so the helper is editable when Te is "Y" or the
        // checkin has numeration.
        setHelperEditable(COMBINE_ISSUES_OPTIONS_HELPER, 
            Clib.strEqual(getSimpleData("Te"), "Y") || Clib.strEqual(getSimpleData("Tv"), "NUMERATION"));
    }
    
    /**
     * Handles the Combine Issues Options action for the user, or combines
     * the issues checked for combining and closes the wizard.
     */
    protected void handleUserAction(ActionObject action) {
        // An action helper is a helper choice and a next-step action is a next-step button; other action types are
        // ignored.
        switch(getActionType(action)) {
            case ActionObject.ACTION_ACTION_HELPER:
                switch (getHelperActionId(action)) {
                    case COMBINE_ISSUES_OPTIONS_HELPER:
                        copyToEntry(optionsEntry, "huht");
                        startChildState(new CombineIssueOptionsHelper());
                    break;
                }
            break;
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {
                    case 10003:
                    	// Order matters. With numeration, hu takes ht; then, unless Te is "Y", ht
                    	// takes hu. For example, ht=0 and hu=2 with numeration and Te not "Y" end
                    	// as ht=0, hu=0; without numeration they end as ht=2, hu=2.
                    	if ( isNumeration() ) 
                    	{
                            setSimpleData( "hu", getSimpleData( "ht" ) );
                        }

                         if ( !Clib.strEqual( getSimpleData( "Te" ), "Y" ) ) 
                         {
                         	setSimpleData( "ht", getSimpleData( "hu" ) );
                         }

                        // Copy all checked-items to the selected-items list.
                        //
                        removeList( "Ls" );
                        // Ls is rebuilt on every press, so only the issues checked now are sent.
                        createList( "Ls" );

                        int itemcount = getListSize("LQ");

                        for ( int i=0; i < itemcount; i++) {
                            DataList items = getListEntry("LQ", i);

                            // If this item is checked, copy it to the
                            // selected-item-set list.
                            //
                            if (Clib.strEqual(getEntryData(items, "wa"), "Y")) {
                                copyFromEntry(items, "GA");
                                copyToEntry(createListEntry("Ls", LAST), "GA");
                            }
                        }

                        // Check that at least one issue is checked to be combined.
                        //
                        if (!isListEmpty("Ls")) {
                            // Collate the 'selected-item' fields into a buffer to pass
                            // to gX to combine all selected issues.
                            //
                            setSimpleData("GA", collateEntry("Ls", ",", "*", dataCodesToCombine));
                            // Sent only when Ls has entries. In every case the marks are then
                            // cleared and the wizard closes.
                            status = sendCommand("gX"); // DS Transaction to combine the issues.
                        }

                        // Unselect all entries in the issue selection list.
                        //
                        markListEntries("LQ", new UnselectAllEntries());

                        close();
                    break;

                    case 10009:
                        // Unselect all entries in the issue selection list.
                        // Also, unset the flag so we know if the wizard
                        // completed succesfully.
                        //
                        markListEntries("LQ", new UnselectAllEntries());
                        // -1 tells the caller the wizard was cancelled.
                        status = -1;
                        close();
                    break;
                }
            break;
        }
    }
    
    /**
     * Takes over the options chosen in the options helper and redraws the
     * window.
     */
    @Override
    public void remapWindow() {
        // Only a return from the options helper copies the chosen ht and hu back and redraws.
        if (getReturnedFromState() instanceof CombineIssueOptionsHelper) {
            copyFromEntry(optionsEntry, "huht");
            super.remapWindow();
        }
    }
          
        
    /******************************************************************************
     * Subclasses
     ******************************************************************************/    
    
    /**
     * This class creates the helper to combine issue options.
     * 
     */
    class CombineIssueOptionsHelper extends StateObject {
        
        /**
         * Constructor for the Combine Issue Options helper.
         */
        public CombineIssueOptionsHelper() {
        }
        
        /**
         * Call the methods to set the screen title, set default values for the 
         * GUI, add the required buttons, and draw the screen.
         */        
        
        protected void startState() {
            setScreenTitle("$<combine_issues_options>");
        
            // Start from the combine options currently chosen in the wizard.
            //
            copyFromEntry(optionsEntry, "huht");

            addButtons();
            drawScreen(new CombineIssueOptionsScreen(), true);
        }
        
        
        /**
         * Add the Ok button.
         */
        protected void addButtons() {
            addNextStep(10003,  "$<nsbutton_ok:u>");
        }
        
        
        /**
         * Save the options selected by the user to the optionsEntry. Then close
         * the wizard.
         */
        protected void handleUserAction(ActionObject action) {
            switch(getActionType(action)) {
                case ActionObject.ACTION_NEXT_STEP_BUTTON:
                    switch (getNextStepActionId(action)) {
                        case 10003:
                            // The screen must be fetched first, or the values copied into
                            // optionsEntry are not the ones the user edited.
                            fetchScreenData();
                            copyToEntry(optionsEntry, "huht");
                            
                            close();
                        break;
                    }
                break;
            }
        }
        
        
        /**********************************************************************
         * Subclasses
         **********************************************************************/
        
        /**
         * This class draws the screen for the helper.
         *
         */
        class CombineIssueOptionsScreen extends BasicScreen {

            /**
             * Constructor for Combine Issues Options Screen.
             */
            public CombineIssueOptionsScreen() {
            }
            
            /**
             * Adds a group box to the helper screen.
             */
            protected void drawScreen() {
                GroupBoxUnit combIssueOptions = 
                    createGroupBox(" $<options_for_combining_issues> ", GROUPBOX_STYLE_FLAT);

                // Expand group box when window is expanded.
                setExpandableGroupBox(combIssueOptions);
                addGroupBox(combIssueOptions);
                // The block receives two flags: whether Te is "Y", and whether the checkin lacks
                // numeration.
                addScreenBlock(createScreenBlockInGroupBox(combIssueOptions,
                				 new CombineIssuesOptionsBlock(Clib.strEqual(getSimpleData("Te"), "Y"), 
                				 	 		!Clib.strEqual( getSimpleData( "Tv" ), "NUMERATION" ))));
            }
        }
    }
    
    /**
     * Draws the current screen for the Combine Issues Wizard.
     * 
     */
    public class SelectIssueToCombineScreen extends BasicScreen {
        
        /**
         * Constructor for the Select Issue to Combine Screen.
         */
        public SelectIssueToCombineScreen() {
            super(false, false);
        }
        
        /**
         * Adds the Select Issue to Combine table, as well as adding color 
         * scheme. Has checkboxes for the table in which users may select the
         * issues they wish to combine. 
         */
        protected void drawScreen() {
            addScreenBlock(createScreenBlock(new SerctlHeaderBlock()));
            
            newline();
            
            GroupBoxUnit issues = createGroupBox("$<select_issues_to_combine:3>", GROUPBOX_STYLE_FLAT);

            // Expand the group box when the window expands.
            setExpandableGroupBox(issues);
            issues.setWeight(1.0, 1.0);
            addGroupBox(issues);
            
            newlineToGroupBox(issues);
            
            // Adjust values before display.
            prepareListForDisplay();
            
            // Get checkin type.
            int checkinType = Ulib.atoi(getSimpleData("DC"));

            // Create Select Issue table.
            // 
            TableUnit chooseIssues = createTableInGroupBox(issues, "LQ", 0);
            sortTable(chooseIssues, false);
            
             // Expand the table when the window expands.
            setExpandableTable(chooseIssues);
            
            // Five columns, matching the addColumnTable calls below.
            chooseIssues.setGridSize(5, 1);
            addColumnTable(chooseIssues, "zY", "$<enumeration>", 0, false);
            addColumnTable(chooseIssues, "zv", "$<chronology>", 0, false);
            addColumnTable(chooseIssues, "TB", "$<date_expected:u>", 
                            5, false);
            addColumnTable(chooseIssues, "wa", "$<combine>", 1, true);
            addColumnTable(chooseIssues, "yy", "$<C34:c>", 0, false);
            
            // Remember table focus on click.
            // 
            chooseIssues.retainFocus(true);
            
            addTable(chooseIssues);
            
            // Add the checkbox color scheme.
            // 
            Table theIssuesTable = (Table)chooseIssues.getComponent();
            // Column 3 is the fourth added, "wa" (combine). The custom renderer and editor are
            // installed only when the table reports it as Boolean.
            TableColumn columnModel = theIssuesTable.getColumnModel().getColumn(3);
            if (columnModel != null && theIssuesTable.getColumnClass(3) == Boolean.class) {
                columnModel.setCellRenderer(new BooleanRenderer());
                columnModel.setCellEditor(new BooleanEditor(new JCheckBox()));
            }
            
            // Set the first column to only 2 characters wide.
            chooseIssues.setColumnWidth(0, 2);
        }
        
        /*
         * Fills the display columns of each checkin: the combine marker and
         * the enumeration and chronology to show.
         *
         */
        private void prepareListForDisplay() {
            // yy carries the marker when hx or hy is "Y". This is the same test isOKtoCombine
            // uses, so marked rows are exactly the ones whose checkbox is disabled.
            int itemcount = getListSize("LQ");
            for (int i=0;i < itemcount; i++) {
                // Get the checkin entry.
                DataList items = getListEntry("LQ", i);
                // Mark issues that cannot be combined.
                setEntryData(items, "yy", 
                			 !Clib.strEqual(getEntryData(items, "hx"), "Y") 
                				&& !Clib.strEqual(getEntryData(items, "hy"), "Y") 
                				? "" : "$<C34:c>");
            	
            	// Without numeration, zv always shows Tw, and zY shows Tz only when Tz differs
            	// from Tw. With numeration, only zY is set, from Tz.
            	if( !isNumeration() ) 
            	{
                    // Enumeration differs from chronology: show both.
                    if (!Clib.strEqual(getEntryData(items, "Tz"), getEntryData(items, "Tw"))) {
                    	setEntryData( items, "zY", getEntryData(items, "Tz" ) );
                    	setEntryData( items, "zv", getEntryData(items, "Tw" ) );
                    }
                    else {
                    	setEntryData( items, "zv", getEntryData(items, "Tw" ) );
                    }
                }
                else {
                	setEntryData( items, "zY", getEntryData(items, "Tz" ) );
                }
            }
        }   
        
        /**
         * Returns true if the specified item can be combined.
         */
        private boolean isOKtoCombine(int modelRow) {
            // An entry that is not found counts as not combinable.
            boolean isOKtoCombine = false;
            DataList item = getListEntry("LQ", modelRow);
            if (item != null &&  !Clib.strEqual(getEntryData(item, "hx"), "Y") 
                 && !Clib.strEqual(getEntryData(item, "hy"), "Y")) {
                isOKtoCombine = true;
            } 
            return isOKtoCombine;
        }
        
        /******************************************************************
         * Sub classes 
         ******************************************************************/ 
        
        /**
         * This class creates the boolean check box cell renderer.
         * 
         *
         */
        class BooleanRenderer extends JCheckBox implements TableCellRenderer {
            
            /**
             * Constructor for the Boolean Renderer.
             */
            public BooleanRenderer() {
                setHorizontalAlignment(JLabel.CENTER);
                setBackground(Color.white);
            }
            
            /**
             * Formats the checkbox cell and sets its selected state.
             */
            public Component getTableCellRendererComponent(
                    JTable table, Object value, boolean isSelected, boolean hasFocus,
                    int row, int column) {
                // Selected rows use the selection colours. Otherwise odd rows (1, 3, ...) use
                // evenRowBackground and the rest use the table background.
                if (isSelected) {
                    setForeground(((Table)table).getSelectionForeground());
                    super.setBackground(((Table)table).getSelectionBackground());
                }
                else {
                    setForeground(((Table)table).getForeground());
                    if (row % 2 == 1) {
                        setBackground(Table.evenRowBackground);
                    }
                    else {
                        setBackground(((Table)table).getBackground());
                    }
                }
                // Swing reuses this one component for every cell, so the enabled state must be set
                // on every call.
                if (!isOKtoCombine(row)) {
                    setEnabled(false);
                }
                else {
                    setEnabled(true);
                }
                // value must be a non-null Boolean; unboxing null throws.
                setSelected((Boolean)value);
                return this;
            }
        }
        
        /**
         * This class creates the boolean check box editor.
         * 
         *
         */
        class BooleanEditor extends DefaultCellEditor {
            
            /**
             * Formats the check box.
             * 
             * @param checkBox
             */
            public BooleanEditor(JCheckBox checkBox) {
                super(checkBox);
                checkBox.setHorizontalAlignment(JLabel.CENTER);
            }
            
            /**
             * If the issue chosen is not able to be combined, then the mouse
             * will not be able to select a checkbox for it and return false.
             * Otherwise, returns true.
             */
            @Override
            public boolean isCellEditable(EventObject eventObject) {
                // Only mouse events are checked; any other event always allows editing.
                if (eventObject instanceof MouseEvent) {
                    int x = ((MouseEvent)eventObject).getX();
                    int y = ((MouseEvent)eventObject).getY();
                    // The row under the click, passed to isOKtoCombine as the LQ index.
                    int modelRow = ((Table)eventObject.getSource()).rowAtPoint(new Point(x,y));
                    if (!isOKtoCombine(modelRow)) {
                        return false;
                    }
                }
                return true;
            }
        }
    }
        
}
