/*
 * Drives a three-screen Swing workflow for changing copies in bulk: a main global-edit screen, a
 * lookup screen for choosing copies, and an editor screen for the options applied to those copies.
 * startWizard builds both edit panels first, then the three wizard screens, and shows the main
 * screen. From there, each screen's button listener moves between screens with activate. Shared
 * fields carry state across screens: m_SelectedItems is filled by the lookup's Next and used by
 * the editor's Modify, and m_bBarcodeChanging, set when the barcode sub-wizard starts, decides
 * which selection Next reads. After a modify, updateDynamicIndex sends an EditItemPartD request
 * for the identifier the modify produced, and dispose detaches listeners and releases the panels.
 */
package Wizards.workflows.Catwfs.CopyMaintenance;

import Wizards.workflows.Catwfs.BasicLookupPanel;
import Wizards.workflows.Catwfs.BasicWizardAdapter;
import Wizards.workflows.Catwfs.LookupProperties;
import Wizards.workflows.Circwfs.ChangeItemBarcodeWizard;

import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.components.lookup.ItemLookupResultPanel;
import com.velsanix.components.lookup.LookupPanel;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.edit.EditItemPartD;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class GlobalCopyEditWizard extends BasicWizardAdapter
{
    /**
     * Command ids for wizard and toolbar buttons; each listener parses the action command as an
     * integer and switches on these values, so they must stay distinct, though MODIFY and CANCEL
     * are reused on different screens with separate listeners.
     */
    private static final int MODIFY = 1; 
    private static final int CLEAR = 2; 
    private static final int CANCEL = 3;
    private static final int CLOSE = 4;
    protected static final int EDIT_SELECTED_COPIES = 5;
    private static final int NEXT = 6;
    private static final int CHANGE_BARCODE = 7;
    private static final int RESET = 8;
    
    /**
     * Main screen panel; it runs the modify calls, keeps the exception list and exchanges settings
     * with the editor panel through update.
     */
    private GlobalCopyEditPanel      m_pnlGlobalEdit = null;
    /**
     * Editor screen panel; its canModify alone decides whether that screen's Modify button is
     * enabled.
     */
    private GlobalCopyEditorPanel m_pnlEditor = null;
    private ItemLookupResultPanel m_pnlItemLookupResults = null;
    /**
     * Recreated on every Change Barcode press; closingWFWizard reads its results from this field.
     */
    private ChangeItemBarcodeWizard m_wfwzrdBarcodeChange = null;
    private DisplayItemTabPanel       m_pnlViewer = null;
    /**
     * Kept in a field so dispose can remove the same listener instance it registered on the
     * viewer.
     */
    private ActionListener  m_itemSelListener;

    protected BasicLookupPanel m_wzrdLookup = null;
    protected BasicWizardPanel  m_wzrdGlobalEdit = null;
    private BasicWizardPanel  m_wzrdEditor = null;

    /**
     * Copies chosen on the lookup screen, set by Next and passed to m_pnlGlobalEdit.modify by the
     * editor's Modify.
     */
    private List m_SelectedItems = null;
    /**
     * True from the start of the barcode sub-wizard until editSelectedCopies clears it; while
     * true, Next takes the viewer's plain selection instead of its checkmarked copies.
     */
    private boolean m_bBarcodeChanging = false;
    /**
     * Helper mode hides Clear, skips the saved lookup settings and tree setting, adds a fixed
     * toolbar button when no helpers config exists, and changes where Cancel leads.
     */
    private boolean m_bHelper = false;

    /**
     * The default constructor runs in non-helper mode.
     */
    public GlobalCopyEditWizard() { this(false); }
    
    public GlobalCopyEditWizard( boolean helper )
    {
      m_bHelper = helper;
    }
    
    /**
     * Both edit panels are built first because the dialog builders place them in wizard screens
     * and register listeners on them; the main screen is activated only once all three screens
     * exist.
     */
    protected void startWizard()
    {
      super.startWizard();

      // One Policies object, together with the behavior and default properties, is shared by both
      // edit panels.
      Policies hatPolicies  = HatWrapper.getPolicies( null );
      DefaultProperties dprop = getDefaults();
      ConfigureProperties cprop = getBehaviors();
      m_pnlGlobalEdit = new GlobalCopyEditPanel( hatPolicies,cprop,dprop,m_bHelper);
      m_pnlEditor = new GlobalCopyEditorPanel( hatPolicies,false,cprop,dprop,m_bHelper);
      // The helpers config decides which toolbar buttons the main screen shows.
      createGlobalEditDialog( getHelpers() );
      createLookupDialog();
      createGlobalEditSettingsDialog();
      activate(m_wzrdGlobalEdit);
    }

    @Override
    public void updateFont()
    {
      super.updateFont();
      WFUIManager.updateFont(m_wzrdLookup);
      WFUIManager.updateFont(m_wzrdGlobalEdit);
      WFUIManager.updateFont(m_wzrdEditor);
    }

    /**
     * Builds the copy-selection screen: a lookup whose Next button tracks whether any copies are
     * checkmarked in the record viewer, set up from stored lookup properties, with listeners that
     * move to the editor screen or back.
     */
    private void createLookupDialog()
    {
        // lookup buttons bit mask
        int buttonsMask = 212;

        // Both options are read from the DisplayItemWizard's properties, not this wizard's, and
        // only an exact "Y" ORs a bit in; with both set the mask becomes 212 | 1 | 0x8000 = 32981,
        // with neither it stays 212.
        String sValue = WizardProperties.getProperty("PROP_ITEMDISPLAY_ITEM_LOOKUP_OPTIONS_H", "Wizards.workflows.Catwfs.DisplayItem.DisplayItemWizard");
        if ( Clib.strEqual(sValue, "Y") )
        {
          buttonsMask |= 1;
        }

        sValue = WizardProperties.getProperty("PROP_ITEMDISPLAY_ADVANCED_SEARCH_H", "Wizards.workflows.Catwfs.DisplayItem.DisplayItemWizard");
        if ( Clib.strEqual(sValue, "Y") )
        {
          buttonsMask |= 0x8000;
        }
        
        // The lookup runs over bibliographic records under the name "SelectItems"; the overrides
        // replace its wizard buttons with Next and Cancel.
        m_wzrdLookup = new BasicLookupPanel(
                getWizardName(),
                RecordType.BIBLIOGRAPHIC,
                buttonsMask,
                "SelectItems",
                -1,
                2)
        {
            @Override
            protected void configureWizardButtons(ButtonsPanel bp)
            {
                bp.addButton( NEXT,  "$<next:u>",   "$<mnm_global_edit_next>", "$<tt_next_step_parameters_specification>");
                bp.addButton( CANCEL, "$<cancel:u>", "$<mnm_global_edit_cancel>", "$<tt_go_to_main_global_edit_screen>");
            }

            // Next is enabled only when the viewer reports at least one checkmarked copy; before
            // the viewer is assigned, or when the list is null, the count stays 0 and Next is
            // disabled.
            @Override
            public void enableButtons()
            {
                super.enableButtons();
                int sel_size = 0;
                
                if ( m_pnlViewer != null )
                {
                  List sel_list = m_pnlViewer.getVolumeCopiesPanel().getSelectedItemsWithCheckMarks();
                  if ( sel_list != null )
                  {
                    sel_size = sel_list.size();
                  }
                }
                
                enableWizardButton(GlobalCopyEditWizard.NEXT, sel_size > 0);
            } // enableButtons
        }; // BasicLookupPanel(...)
        
        // initialize must run before the result panel and viewer are fetched; the casts require an
        // item result panel whose viewer is a DisplayItemTabPanel.
        m_wzrdLookup.initialize();
        m_pnlItemLookupResults = (ItemLookupResultPanel)m_wzrdLookup.getLookupResultPanel();
        m_pnlViewer = (DisplayItemTabPanel)m_pnlItemLookupResults.getRecordViewer();
        LookupPanel l_panel = m_wzrdLookup.getLookupPanel();
        // Only an item lookup panel receives stored search settings and option defaults.
        if ( l_panel instanceof ItemLookupPanel )
        {
          // Outside helper mode, saved search modifier, library and search-by index override the
          // lookup's own values; a null property leaves that value unchanged.
          if ( !m_bHelper )
          {
            String  sProp;
            sProp = getProperty("PROP_SR_MODIFYSELITEMSHLPR_LOOKUP_SEARCH_MODIFIER_D");
            if (sProp != null) l_panel.setLookupType(sProp);
            sProp = getProperty("PROP_SR_MODIFYSELITEMSHLPR_LOOKUP_LIBR_D");
            if (sProp != null) ((ItemLookupPanel)l_panel).setLibrary(sProp);
            sProp = getProperty("PROP_SR_MODIFYSELITEMSHLPR_LOOKUP_SEARCH_BY_D");
            if (sProp != null) l_panel.setLookupIndex(sProp);
          }

          // Option defaults come from a LookupProperties initialized on the spot and are applied
          // to the search, display and browse options before the lookup buttons are refreshed.
          LookupProperties lprop = new LookupProperties();
          lprop.initializeProperty();
          DefaultProperties dprop = lprop.getDefaults();

          ((ItemLookupPanel)l_panel).getSearchItemOptions().initialize(dprop);
          ((ItemLookupPanel)l_panel).getDisplayItemOptions().initialize(dprop);
          ((ItemLookupPanel)l_panel).getBrowseCallNumberOptions().initialize(dprop);
          l_panel.enableButtons();

          if ( m_pnlViewer != null )
          {
            m_pnlViewer.setDisplayItemOptions(((ItemLookupPanel)l_panel).getDisplayItemOptions(),false);
            if ( !m_bHelper )
            {
              // The tree is expanded when the expanded property is "Y" and also when neither
              // property is "Y"; it is collapsed only when collapsed is "Y" and expanded is not,
              // so both unset gives expanded.
              boolean  handle_exp = Clib.strEqual(getProperty("PROP_SR_MODIFYSELITEMSHLPR_LOOKUP_TREE_DISPLAY_EXPANDED_D"), "Y");
              boolean  handle_coll = Clib.strEqual(getProperty("PROP_SR_MODIFYSELITEMSHLPR_LOOKUP_TREE_DISPLAY_COLLAPSED_D"), "Y");
              if ( !handle_exp )
              {
                if ( !handle_coll )
                {
                  handle_exp = true;
                }
              }
              m_pnlViewer.setTreeExpanded(handle_exp);
            }
          }
        }
        m_pnlViewer.getVolumeCopiesPanel().setSelectionMode(3);
        // Results are shown together with the record viewer, where the copies are checkmarked.
        m_pnlItemLookupResults.showViewer(true);
        String sWizTitle = (m_Wizard != null) ? m_Wizard.getTitle() : null;
        // The screen title joins the parent wizard's title with the translated screen name.
        m_wzrdLookup.setTitle(sWizTitle + ": " + Translation.translate("$<cat_gce_select_items_to_modify>"));
        m_wzrdLookup.addWizardButtonsActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    AbstractButton btn = (AbstractButton)evt.getSource();

                    switch (Integer.parseInt(evt.getActionCommand()))
                    {
                        // In barcode-change mode Next takes the plain selection, otherwise the
                        // checkmarked copies; the two panels are then synced with update(...,
                        // false) before the editor screen is shown.
                        case NEXT:
                        {
                          if ( m_bBarcodeChanging ) {
                            m_SelectedItems =  m_pnlViewer.getVolumeCopiesPanel().getSelectedItems();
                          }
                          else {
                            m_SelectedItems =  m_pnlViewer.getVolumeCopiesPanel().getSelectedItemsWithCheckMarks();
                          }
                          m_pnlGlobalEdit.update(m_pnlEditor,false);
                          activate(m_wzrdEditor);
                          break;
                        }
                        // Cancel returns to the main screen, but in helper mode it disposes the
                        // whole wizard.
                        case CANCEL:
                        {
                          if ( !m_bHelper )
                          {
                              activate(m_wzrdGlobalEdit);
                          }
                          else
                          {
                            dispose();
                          }
                        }
                        break;
                    }
                }
            }
        );
        // Viewer events with id 1 rerun the lookup's enableButtons so Next follows checkmark
        // changes; other ids are ignored.
        m_itemSelListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                if (evt.getID() == 1)
                {
                    m_wzrdLookup.enableButtons(); // next
                }
            }
        }; // ActionListener()
        m_pnlViewer.addItemSelectionListener(m_itemSelListener);
        // Sets Next's initial state from whatever is selected now.
        m_wzrdLookup.enableButtons(); // next
    }


    /**
     * Passes a fresh ItemIdentifier to the main panel's modify; if that leaves an item id in it,
     * updateDynamicIndex sends it, then focus returns to the panel.
     */
    private void modify()
    {
        ItemIdentifier itemId = new ItemIdentifier();
        m_pnlGlobalEdit.modify(itemId);
        updateDynamicIndex(itemId);
        m_pnlGlobalEdit.requestFocus();
    }
    
    /**
     * Sends nothing without an item id; a HatWrapperException is only printed, so the caller
     * carries on as if the request had succeeded.
     */
    private void updateDynamicIndex( ItemIdentifier id )
    {
      if ( (id != null) && (id.getItemID() != null) )
      {
        try
        {
          EditItemPartD ie = new EditItemPartD();
          ie.setItemIdentifier(id);          
          ie.sendAndReceive();
        }
        catch (HatWrapperException ex)
        {
          ex.printStackTrace();
        }
      }
    }

    /**
     * Reopens the lookup for a new selection: refreshes the current lookup, switches the viewer to
     * a fixed tab, clears old checkmarks, then leaves barcode-change mode so Next reads checkmarks
     * again.
     */
    protected void editSelectedCopies()
    {
      m_wzrdLookup.getLookupPanel().updateCurrent();
      JPanel recordViewer = m_wzrdLookup.getLookupResultPanel().getRecordViewer();
      if ( (recordViewer != null) && (recordViewer instanceof DisplayItemTabPanel) )
      {
        ((DisplayItemTabPanel)recordViewer).setSelectedTab(7);
        ((DisplayItemTabPanel)recordViewer).getVolumeCopiesPanel().clearSelectedItemsWithCheckMarks();
      }
      activate(m_wzrdLookup);   
      m_bBarcodeChanging = false;
    }
    
      /**
       * Builds the main screen around m_pnlGlobalEdit with Modify, Reset, Clear (outside helper
       * mode) and Close buttons, toolbar buttons taken from the helpers config, and listeners that
       * keep those buttons enabled to match the panel's events.
       */
      private void createGlobalEditDialog(ConfigureProperties helpers)
      {
        m_wzrdGlobalEdit = new BasicWizardPanel ("MainScreen")
        {
          @Override
          protected void configureWizardButtons(ButtonsPanel bp)
          {
            bp.addButton(MODIFY, "$<modify:u>",
                         "$<mnm_global_edit_modify>",
                         "$<tt_modify_item_barcode>");
            bp.addButton( RESET, "$<reset:u>", "$<mnm_global_edit_reset>", "$<tt_global_edit_reset>");
            if ( !m_bHelper )
            {
              bp.addButton(CLEAR, "$<clear:u>",
                         "$<mnm_global_edit_clear>",
                         "$<tt_clear_item_list>");
            }
            bp.addButton(CLOSE, "$<close:u>",
                         "$<mnm_global_edit_close>",
                         "$<tt_close_wizard>");
          }
            
          @Override
          protected void configureToolBarButtons(JToolBar tb)
          {
          String IMAGE_PATH = "Images/Helpers";
          // With a helpers config, each toolbar button appears only if its entry exists and is
          // selected, and uses the entry's name; without one, helper mode still gets the
          // edit-selected button with a fixed label and non-helper mode gets none.
          if ( helpers != null )
          {
            ConfigureProperties.ConfigurePropertyEntry pe = helpers.find("PROP_GLOBALCOPYEDIT_TITLECPY_H");
            if ( (pe != null) && pe.isSelected() )
            {
              addToolBarButton(EDIT_SELECTED_COPIES,
                               IMAGE_PATH,
                               "1tited",
                               "$<cat_globcpyedit_wfs2_balloon>",
                               true,
                               pe.getName());
            }
            pe = helpers.find("PROP_GLOBALCOPYEDIT_BARCODE_H");
            if ( (pe != null) && pe.isSelected() )
            {
              addToolBarButton(CHANGE_BARCODE,
                               IMAGE_PATH,
                               "ChangeItemId",
                               "$<change_item_ID>",
                               true,
                               pe.getName());
            }
          }
          else if ( m_bHelper )
          {
            addToolBarButton(EDIT_SELECTED_COPIES,
                             IMAGE_PATH,
                             "1tited",
                             "$<cat_globcpyedit_wfs2_balloon>",
                             true,
                             "$<glb_modify_selected_items>");
          }
          }
        }; // new BasicWizardPanel(...)
        m_wzrdGlobalEdit.setWizardPanel("$<global_item_modifications>", m_pnlGlobalEdit, true);
        
        m_wzrdGlobalEdit.addWizardButtonsActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    AbstractButton btn = (AbstractButton)evt.getSource();

                    switch (Integer.parseInt(evt.getActionCommand()))
                    {
                        // The exception list is cleared first and shown afterwards, so it reflects
                        // only this modify.
                        case MODIFY:
                        {
                          m_pnlGlobalEdit.clearExceptionList();
                          modify();
                          m_pnlGlobalEdit.displayExceptionList();
                          break;
                        }
                        // This case occurs only outside helper mode, where the Clear button
                        // exists.
                        case CLEAR:
                        {
                            m_pnlGlobalEdit.clear();
                            m_pnlGlobalEdit.requestFocus();
                            break;
                        }
                        case CLOSE:
                        {
                            dispose();
                            break;
                        }
                        // Reset disables its own button; later panel events with id 1 or 2
                        // re-enable it through canReset.
                        case RESET:
                        {
                          m_pnlGlobalEdit.reset();
                          m_wzrdGlobalEdit.enableWizardButton(RESET, false);
                          m_pnlGlobalEdit.requestFocus();
                          break;
                        }
                    }
                }
            }
        );
        
        m_wzrdGlobalEdit.addToolBarButtonsActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    switch (Integer.parseInt(evt.getActionCommand()))
                    {
                        case EDIT_SELECTED_COPIES:
                        {
                          editSelectedCopies();
                          break;
                        }
                        // Each press starts a new sub-wizard in helper mode and sets
                        // barcode-change mode, which stays on until editSelectedCopies clears it;
                        // the results come back through closingWFWizard.
                        case CHANGE_BARCODE: { 
                          m_wfwzrdBarcodeChange = new ChangeItemBarcodeWizard(true);
                          String sWizTitle = (m_Wizard != null) ? m_Wizard.getTitle() : null;
                          m_wfwzrdBarcodeChange.setWizardTitle(sWizTitle + ": " + Translation.translate("$<change_barcode>"));
                          startWFWizard(m_wfwzrdBarcodeChange); 
                          m_bBarcodeChanging = true;
                          break;
                        }
                    }
                }
            }
        );
        
        // Panel events: ids 1 and 2 turn Modify on or off and refresh Reset from canReset, 3 and 4
        // turn Clear on or off, and 100 runs the same modify sequence as the Modify button.
        m_pnlGlobalEdit.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        switch (e.getID())
                        {
                            case 1: 
                            {
                                m_wzrdGlobalEdit.enableWizardButton(MODIFY, true);
                                m_wzrdGlobalEdit.enableWizardButton(RESET, m_pnlGlobalEdit.canReset() );
                                break;
                            }
                            case 2: 
                            {
                                m_wzrdGlobalEdit.enableWizardButton(MODIFY, false);
                                m_wzrdGlobalEdit.enableWizardButton(RESET, m_pnlGlobalEdit.canReset() );
                                break;
                            }

                            case 3: 
                            {
                                m_wzrdGlobalEdit.enableWizardButton(CLEAR, true);
                                break;
                            }
                            case 4: 
                            {
                                m_wzrdGlobalEdit.enableWizardButton(CLEAR, false);
                                break;
                            }
                            case 100:
                            {
                              m_pnlGlobalEdit.clearExceptionList();
                              modify();
                              m_pnlGlobalEdit.displayExceptionList();
                              break;
                            }
                        }
                    }
                }
        );

        // All three buttons start disabled; only the panel's events enable them.
        m_wzrdGlobalEdit.enableWizardButton(MODIFY, false);
        m_wzrdGlobalEdit.enableWizardButton(RESET, false);
        m_wzrdGlobalEdit.enableWizardButton(CLEAR, false);
    }
    
    /**
     * When the barcode sub-wizard closes, each non-null entry in its "LB" list passes its "NQ" and
     * "NR" values to the main panel; the list is cleared so a later close does not apply them
     * again. This relies on Change Barcode having created m_wfwzrdBarcodeChange.
     */
    @Override
    protected void closingWFWizard()
    {
      ListData list_data = m_wfwzrdBarcodeChange.getStackSpace().findlist("LB");
      if ( list_data != null )
      {
        int count = list_data.size();
        for ( int i=0; i < count; i++ )
        {
          DataList data = (DataList)list_data.get(i);
          if ( data != null )
          {
            m_pnlGlobalEdit.update(data.finddata("NQ").getData(),data.finddata("NR").getData());
          }
        }
        list_data.clear();
      }
    }
    
    /**
     * Builds the editor screen around m_pnlEditor with Modify and Cancel; Modify follows canModify
     * at build time, on every editor event and whenever enableButtons runs.
     */
    private void createGlobalEditSettingsDialog()
    {
        m_wzrdEditor = new BasicWizardPanel ("SelectItemModifyOptions")
        {
          @Override
          protected void configureWizardButtons(ButtonsPanel bp)
          {
            bp.addButton(MODIFY,
                         "$<modify:u>",
                         "$<mnm_global_edit_modify>",
                         "$<tt_modify_item_barcode>");
            bp.addButton(CANCEL,
                         "$<cancel:u>",
                         "$<mnm_global_edit_cancel>",
                         "$<tt_go_to_main_global_edit_screen>");
          }
          
          public void enableButtons()
          {
              super.enableButtons();
              AbstractButton btn = getWizardButton(MODIFY);
              if (btn != null)
              {
                  btn.setEnabled(m_pnlEditor.canModify());
              }
          }
        }; // new BasicWizardPanel(...)
        String sWizTitle = (m_Wizard != null) ? m_Wizard.getTitle() : null;
        m_wzrdEditor.setWizardPanel(
            sWizTitle + ": " + Translation.translate("$<cat_gce_modify_selected_items:c>"),
            m_pnlEditor, true
        );

        
        m_wzrdEditor.addWizardButtonsActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    switch (Integer.parseInt(evt.getActionCommand()))
                    {
                        // Clears exceptions, syncs the panels with update(..., true), modifies
                        // m_SelectedItems, sends the resulting identifier, then shows the main
                        // screen and its exception list in that order.
                        case MODIFY:
                        {
                            ItemIdentifier itemId  = new ItemIdentifier();
                            m_pnlGlobalEdit.clearExceptionList();                            
                            m_pnlGlobalEdit.update(m_pnlEditor,true);
                            m_pnlGlobalEdit.modify(m_SelectedItems,itemId);
                            updateDynamicIndex(itemId);
                            activate(m_wzrdGlobalEdit);
                            m_pnlGlobalEdit.displayExceptionList();
                            break;
                        }
                        case CANCEL:
                        {
                          // Cancel goes back to the lookup in helper mode, otherwise to the main
                          // screen.
                          activate(m_bHelper?m_wzrdLookup:m_wzrdGlobalEdit);
                          break;
                        }
                    }
                }
            }
        ); // addWizardButtonsActionListener
        
        m_pnlEditor.addActionListener( 
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                  m_wzrdEditor.enableWizardButton(MODIFY,m_pnlEditor.canModify());
                }
            }
        );
            
        m_wzrdEditor.enableWizardButton(MODIFY, m_pnlEditor.canModify());
    }

    /**
     * Detaches listeners and cleans up each panel before nulling it, then lets the superclass
     * finish; each step is skipped for a field that is already null.
     */
    @Override
    protected void dispose()
    {
        if ( m_pnlViewer != null )
        {
          // The exact instance registered in createLookupDialog is removed, which is why the
          // listener was kept in a field.
          m_pnlViewer.removeItemSelectionListener(m_itemSelListener);
          m_itemSelListener = null;
          m_pnlViewer = null;
        }
        if ( m_pnlItemLookupResults != null )
        {
          m_pnlItemLookupResults.removeListeners();
          m_pnlItemLookupResults = null;
        }
        if ( m_pnlEditor != null ) 
        {
          m_pnlEditor.cleanup();
          m_pnlEditor = null;
        }
        if ( m_pnlGlobalEdit != null )
        {
          m_pnlGlobalEdit.cleanup();
          m_pnlGlobalEdit = null;
        }
        if ( m_wzrdGlobalEdit != null )
        {
          m_wzrdGlobalEdit.removeListeners();
          m_wzrdGlobalEdit = null;
        }
        if ( m_wzrdLookup != null )
        {
          m_wzrdLookup.removeListeners();
          m_wzrdLookup = null;
        }
        if ( m_wzrdEditor != null )
        {
          m_wzrdEditor.removeListeners();
          m_wzrdEditor = null;
        }
        super.dispose();
    }

    /**
     * Applies theme changes to the panels and screens held in this class's fields after the
     * superclass's own update.
     */
    @Override
    public void updateTheme()
    {
        super.updateTheme();
        WFUIManager.updateTheme(m_pnlGlobalEdit);
        WFUIManager.updateTheme(m_pnlEditor);
        WFUIManager.updateTheme(m_pnlItemLookupResults);
        WFUIManager.updateTheme(m_pnlViewer);
        WFUIManager.updateTheme(m_wzrdLookup);
        WFUIManager.updateTheme(m_wzrdGlobalEdit);
        WFUIManager.updateTheme(m_wzrdEditor);
    }
}
