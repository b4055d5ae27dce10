/*
 * Shows one selected catalog record in an internal frame, either read-only or as an editable
 * bibliographic record, depending on the mode passed to the constructor. startState builds the
 * editor panel for that mode, loads the record into it, titles and draws the screen, then makes
 * the wizard panel the frame's content. A missing record or a failed load closes the state
 * instead. In edit mode a change listener, the Save and Close buttons and four field toolbar
 * helpers all act on the same tabbed panel, and button enabling is recomputed after each change or
 * save. Menu actions are routed to the matching toolbar component, and dispose detaches the
 * listeners and drops both panels.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlCompositeScreen;

import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.cat.wizard.panes.CatalogingTabbedPanel;
import com.velsanix.cat.wizard.panes.TitleProperties;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.MenuAction;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DetailedItemDisplayState extends StateObject {
    /**
     * Modes passed to the constructor. Any value other than BIBDESCVIEW or BIBDESCEDIT, including
     * DETAILEDVIEW, builds the read-only detailed panel.
     */
    public final static int DETAILEDVIEW = 1;
    public final static int BIBDESCVIEW = 2;
    public final static int BIBDESCEDIT = 3;
    /**
     * Wizard button ids, compared against the parsed action command in the button listeners.
     */
    private final static int CLOSE_BUTTON = 1;
    private final static int SAVE_BUTTON = 2;
    /**
     * Toolbar helper ids. They are enabled only in edit mode while the active tab key is 2, and
     * handleUserAction also looks toolbar components up by a menu action id.
     */
    private final static int APPEND_FIELD_HELPER = 3;
    private final static int INSERT_FIELD_HELPER = 4;
    private final static int ADD_FIELD_HELPER = 5;
    private final static int REMOVE_FIELD_HELPER = 6;
    private CatalogingTabbedPanel m_pnlTitle = null;
    private BasicWizardPanel m_wzrdTitle = null;
    private IRecordSetElement selected = null;
    private int mode = DETAILEDVIEW;
    /**
     * Shared display settings. Each create method sets marc view, labels and shelving key on it
     * before building the panel, and only the shelving key differs between modes.
     */
    private TitleProperties titleProperties = new TitleProperties(true);
    /**
     * Listens for data modifications.
     */
    private ChangeListener changeListener;

    /**
     * The mode is not checked here. The record may be null, in which case startState closes at
     * once.
     */
    public DetailedItemDisplayState(IRecordSetElement selected, int mode){
        this.selected = selected;
        this.mode = mode;
    }

    @Override
    protected void startState() {
        // Without a record there is nothing to load, so the state closes without drawing a screen.
        if (selected == null){
            close();
        }else{
            createEditorPanel();
            try{
                // A false result from loadRecord is handled like a missing record and closes the
                // state.
                if (m_pnlTitle != null && m_pnlTitle.loadRecord(selected)){
                    StringBuffer strTitle = new StringBuffer("");
                    // DETAILEDVIEW matches no case, so its screen title is the empty string.
                    // BIBDESCVIEW appends the TT simple data after its label.
                    switch (mode){
                        case BIBDESCVIEW:
                            strTitle.append("$<catalog_information_for_serial> ").append(getSimpleData("TT"));
                            break;
                        case BIBDESCEDIT:
                            strTitle.append("$<modify_bibliographic_record>");
                            break;
                    }
                    setScreenTitle(strTitle.toString());
                    
                    String counter = "12345678901234567890";
                    addFolder(1, counter);
                    addFolder(13, counter);
                    addFolder(4, counter);
                    addFolder(8, counter);
                    
                    drawScreen(new SerctlCompositeScreen(), false);
                    // The wizard panel is shown only after drawScreen, and it replaces the frame's
                    // content pane.
                    activate(m_wzrdTitle);
                }else{
                    close();
                }
            }catch (HatWrapperException hwe){
            	// Log the exception
                hwe.printStackTrace();
                // A load failure is reported to the user, and the state closes instead of showing
                // a partly loaded panel.
                displayErrorMessage(hwe.getMessage());
                close();
            }
        }
    }
    
    /**
     * Assigns both m_pnlTitle and m_wzrdTitle. startState needs m_pnlTitle to be set before it
     * calls loadRecord.
     */
    protected void createEditorPanel(){
        switch (mode){
            case BIBDESCVIEW:
                createBibDesc();
                break;
            case BIBDESCEDIT:
                createBibDescEdit();
                break;
            default:
                createDetailed();
                break;
        }
    }
    
    /**
     * The bibliographic view builds the same read-only panel as the detailed view. Only the title
     * set in startState differs.
     */
    private void createBibDesc(){
        createDetailed();
    }
    
    private void createBibDescEdit(){
        int titleIndex = 10;
        int PageSize = 8;
        
        // Unlike createDetailed, edit mode hides the shelving key and passes no index list. It
        // uses a title index of 10 with a page size of 8.
        titleProperties.setMarcView(false);
        titleProperties.setLabels(true);
        titleProperties.setShowShelvingKey(false);
        m_pnlTitle = new CatalogingTabbedPanel("DetailedItemDisplayState",
            titleIndex, titleProperties, PageSize, null);
        // The listener is kept in a field so dispose can remove it. Each panel change re-runs
        // enableButtons, so the Save button follows isModified.
        m_pnlTitle.addChangeListener(changeListener = new ChangeListener() {
            public void stateChanged(final ChangeEvent e) {
                m_wzrdTitle.enableButtons();
            }
        });
        
        m_wzrdTitle = new BasicWizardPanel() {
            protected void configureWizardButtons(final ButtonsPanel bpButtons) {
                bpButtons.addButton(SAVE_BUTTON, "$<cattb_tm_save>",
                    "$<cattb_tm_mnm_save>", "$<cattb_tm_tt_save>", true);
                bpButtons.addButton(CLOSE_BUTTON, "$<cattb_tm_close>",
                    "$<cattb_tm_mnm_close>", "$<cattb_tm_close>", true);
            }
            
            protected void configureToolBarButtons(final JToolBar bar) {
                String resourceLocation = "Images/Helpers";
                
                int x = 0;
                
                // Insert Field Before
                addToolBarButton(INSERT_FIELD_HELPER, resourceLocation, "insertrow-before", "$<cattb_tm_insert_field_before>", true);
                
                // Add Field After
                addToolBarButton(ADD_FIELD_HELPER, resourceLocation, "insertrow-after", "$<cattb_tm_add_field_after>", true);
                
                // Append Field
                addToolBarButton(APPEND_FIELD_HELPER, resourceLocation, "FieldAppend", "$<cattb_tm_append_field>", true);
                
                // Remove Field
                addToolBarButton(REMOVE_FIELD_HELPER, resourceLocation, "deleterow", "$<cattb_tm_remove_current_field>", true);
            }
            
            // Runs the base enabling first, then disables Save unless the record is modified. The
            // four field helpers are enabled only when the active tab key is 2 and are disabled on
            // any other tab.
            public void enableButtons() {
                super.enableButtons();
                boolean isTitleTab = (m_pnlTitle.getActiveTabKey() == 2);
                getWizardButton(SAVE_BUTTON).setEnabled(m_pnlTitle.isModified());
                m_wzrdTitle.enableToolBarControl(INSERT_FIELD_HELPER, isTitleTab);
                m_wzrdTitle.enableToolBarControl(ADD_FIELD_HELPER, isTitleTab);
                m_wzrdTitle.enableToolBarControl(APPEND_FIELD_HELPER, isTitleTab);
                m_wzrdTitle.enableToolBarControl(REMOVE_FIELD_HELPER, isTitleTab);
            }
        };
        
        m_wzrdTitle.setWizardPanel(null, m_pnlTitle, false);
        
        // Add an action listener for the toolbar buttons.
        m_wzrdTitle.addToolBarButtonsActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                // The action command holds the helper id. A non-numeric command would throw
                // NumberFormatException here.
                int spec = Integer.parseInt(ev.getActionCommand());
                // The editor is fetched on each click, so the helpers act on the panel's current
                // record editor.
                CatalogEditor editor = m_pnlTitle.getRecordEditorPanel().getEditor();
                
                // Ids other than the four helpers are ignored.
                switch (spec) {
                    case INSERT_FIELD_HELPER:
                        editor.addRowBefore();
                        break;
                    case ADD_FIELD_HELPER:
                        editor.addRowAfter();
                        break;
                    case APPEND_FIELD_HELPER:
                        editor.appendRow();
                        break;
                    case REMOVE_FIELD_HELPER:
                        editor.removeRow();
                        break;
                }
            }
        });
            
        m_wzrdTitle.addWizardButtonsActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent e){
                int spec = Integer.parseInt(e.getActionCommand());
                switch (spec){
                    case CLOSE_BUTTON:
                        // Make sure that either this record hasn't been modified,
                        // or the user confirms a discard of the changes
                        if (m_pnlTitle.canClose()){
                            close();    				
                        }
                        break;
                    case SAVE_BUTTON:
                        // After saving, enableButtons re-reads isModified so the Save button can
                        // be disabled again.
                        m_pnlTitle.save();
                        m_wzrdTitle.enableButtons();
                        break;				
                    default :
                        // no action required
                        break;
                }
            }
        });
    }
    
    /**
     * Builds a read-only panel with only a Close button. The title index and page size are both
     * 75, and an index list holding 1 and 2 is passed to the panel.
     */
    private void createDetailed(){
        int titleIndex = 75;
        int PageSize = 75;
        List indexList = new ArrayList();
        indexList.add(new Integer(1));
        indexList.add(new Integer(2));
        
        titleProperties.setMarcView(false);
        titleProperties.setLabels(true);
        titleProperties.setShowShelvingKey(true);
        m_pnlTitle = new CatalogingTabbedPanel("DetailedItemDisplayState", titleIndex, titleProperties,
            PageSize, indexList);
        m_wzrdTitle = new BasicWizardPanel() {
            protected void configureWizardButtons(final ButtonsPanel bpButtons) {
                bpButtons.addButton(CLOSE_BUTTON, "$<cattb_tm_close>",
                    "$<cattb_tm_mnm_close>", "$<cattb_tm_close>", true);
            }
        };
        
        if (m_pnlTitle != null && m_wzrdTitle != null){
            m_wzrdTitle.setWizardPanel(null, m_pnlTitle, false);
            // This panel offers no Save action, so Close ends the state directly without a
            // modification check.
            m_wzrdTitle.addWizardButtonsActionListener(new java.awt.event.ActionListener(){
                public void actionPerformed(java.awt.event.ActionEvent e){
                    AbstractButton button = (AbstractButton)e.getSource();
                    int spec = Integer.parseInt(e.getActionCommand());
                    switch (spec){
                        case CLOSE_BUTTON:
                            close();
                            break;
                        default :
                            // no action required
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void dispose() {
        // The base dispose runs first. The change listener is then detached before cleanup, so a
        // later change event cannot call enableButtons through the cleared wizard field.
        super.dispose();
        titleProperties = null;
        if (m_pnlTitle != null){
            m_pnlTitle.removeChangeListener(changeListener);
            changeListener = null;
            m_pnlTitle.cleanup();
            m_pnlTitle = null;
        }
        
        if (m_wzrdTitle != null){
            m_wzrdTitle.removeListeners();
            m_wzrdTitle = null;
        }
    }

    /**
     * Display the object on the JInternalFrame
     */
    private void activate(BasicWizardPanel activeDocument) {
        ((JInternalFrame)container).setContentPane(activeDocument);
        // setSelected can throw PropertyVetoException. Any exception here is printed rather than
        // propagated, and nothing closes the state.
        try{
            ((JInternalFrame)container).show();
            ((JInternalFrame)container).setVisible(true);
            ((JInternalFrame)container).setSelected(true);
            // reset runs once the frame is selected, so the helpers menu and button enabling match
            // the new content pane.
            reset();
            BasicScreen.requestFocus(activeDocument);
        } catch(Exception e){
            Subroutine.printDebug("exception");
            Subroutine.printException(e);
        }
    }
    
    /**
     * Reset the screen when it is returned to.
     */
    public void reset(){
        // Only a frame whose content pane is a BasicWizardPanel gets panel-specific handling.
        // Everything else falls back to the base reset.
        if (container instanceof JInternalFrame){
            Container c = ((JInternalFrame)container).getContentPane();
            
            if (c instanceof BasicWizardPanel){
                // resetFromList is given the panel's helpers menu list, and enableButtons then
                // recomputes the wizard and toolbar enabling.
                resetFromList(((BasicWizardPanel)c).getHelpersMenuList());
                ((BasicWizardPanel)c).enableButtons();
            }else{
                super.reset();
            }
        }else{
            super.reset();
        }
    }
    
    /**
     * State specific handling of action objects currently on the queue.
     * 
     * @param action The ActionObject currently being processed.
     */
    protected void handleUserAction(ActionObject action) {
        // Only menu item actions are handled here; other action types have no effect.
        int type = getActionType(action);
        
        switch (type) {
            case ActionObject.ACTION_MENU_ITEM:
                Object cntr = ((JInternalFrame)container).getContentPane();
                
                if (cntr instanceof BasicWizardPanel) {
                    JComponent component =
                        ((BasicWizardPanel)cntr).getToolBarComponent(((MenuAction)(Object)action).getActionId());
                    
                    // The menu action id is used as a toolbar id, so a menu item runs the same
                    // toolbar listener through doClick. A component that is missing or is neither
                    // button type is ignored.
                    if (component instanceof JButton) {
                        ((JButton)component).doClick();
                    } else if (component instanceof JToggleButton) {
                        ((JToggleButton)component).doClick();
                    }
                }
                break;
        }
    }
}
