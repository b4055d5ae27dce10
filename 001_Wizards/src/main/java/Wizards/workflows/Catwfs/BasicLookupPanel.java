/*
 * Builds a wizard search panel around a lookup-results panel and drives its tool bar from a bit
 * mask of button flags. The constructors pick the results panel and its record viewer from the
 * record type and module number. initialize() then hooks a viewer change listener and installs
 * that panel in the wizard. configureToolBarButtons adds the buttons the mask asks for and routes
 * their clicks through one listener keyed by button id, while a results listener copies the
 * current record set into m_recordSet. enableButtons reads that record set, the viewer state and
 * the back/forward history to decide which buttons are usable.
 */
package Wizards.workflows.Catwfs;

import Wizards.workflows.Catwfs.Authority.AuthorityViewer;

import com.velsanix.components.lookup.AuthorityLookupResultPanel;
import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.components.lookup.ItemLookupResultPanel;
import com.velsanix.components.lookup.LookupPanel;
import com.velsanix.components.lookup.LookupResultPanel;
import com.velsanix.components.lookup.SpecialCatFunctionsViewerPanel;
import com.velsanix.components.lookup.TitleReviewLookupPanel;
import com.velsanix.components.lookup.VolumeCopiesCorePanel;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.uiextensions.utils.BasicWizardPanel;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class BasicLookupPanel extends BasicWizardPanel
{
    /**
     * Bit flags OR-ed into m_nToolBarButtons; each value is a distinct power of two, so any set of
     * buttons fits in one int, and the same values serve as the control ids passed to
     * addToolBarButton and enableToolBarControl.
     */
    public final static int LOOKUP_PROPERTIES_BTN    = 0x01;
    public final static int SHOW_LOOKUP_BTN          = 0x02;
    public final static int SHOW_LOOKUP_BTN_PRESSED  = 0x04;
    public final static int SHOW_VIEWER_BTN          = 0x08;
    public final static int SHOW_VIEWER_BTN_PRESSED  = 0x10;
    public final static int SHOW_VIEWER_ALWAYS       = 0x20;
    public final static int SHOW_CIRC_INFO_BTN       = 0x40; 
    public final static int BACK_FORWARD_BTN         = 0x80;
    /**
     * Back and forward have their own ids but are only added together, through BACK_FORWARD_BTN.
     */
    private final static int BACK_BTN                = 0x100;
    private final static int FORWARD_BTN             = 0x200;
    protected final static int TREEPANEL_VIEWER      = 0x400;
    protected final static int BIBLIOGRAPHIC_DESCRIPTION_HELPER = 0x800;
    protected final static int ADD_TEMPORARY_TITLE_HELPER = 0x1000;
    protected final static int SMARTPORT_HELPER  = 0x2000;
    protected final static int ADD_CALLNUM_EMPTY_HELPER  = 0x4000;
    public final static int ADVANCED_SEARCH_BTN      = 0x8000; 
    
    public final static int KEYWORD           = 1;
    public final static int BROWSE            = 8;
    public final static int EXACT             = 4;
    public final static int LOOKUP_ID         = 2;
    
    /**
     * Module number matching no special case in createLookupResultsPanel, so it takes the default
     * branch there.
     */
    public static final int MODULE = -1;
    
   /**
    * Hold all the lookup results.
    */
   protected IRecordSet m_recordSet = null;
   
   /**
    * Holds display the lookup results after doing a search.
    */
   protected LookupResultPanel m_pnlLookupResults = null;
   
   /**
    * Tool bar buttons
    */
   protected int m_nToolBarButtons;
   
   /**
    * Record type and module number choose the results panel class in createLookupResultsPanel;
    * only the constructors assign them.
    */
   private RecordType m_RecordType;
   private int m_nModule;
   private VolumeCopiesCorePanel m_volumeCopies;
   private String m_wizardName;
   /**
    * Passed on to DisplayItemTabPanel and, in the default module branch, to ItemLookupResultPanel.
    */
   private int m_viewerDefaults;
       
   public BasicLookupPanel(String wizardName)
   {
      this (wizardName, "");
   }

   public BasicLookupPanel(String wizardName, String headerTitle)
   {
      // Default mask is 0x01 | 0x04 | 0x08 | 0x80 = 0x8D: the properties button, the lookup-pane
      // toggle starting pressed, the viewer toggle starting unpressed, and back/forward, for
      // bibliographic records.
      this (wizardName, RecordType.BIBLIOGRAPHIC, LOOKUP_PROPERTIES_BTN | SHOW_LOOKUP_BTN_PRESSED | SHOW_VIEWER_BTN | BACK_FORWARD_BTN, headerTitle);
   }
   
   public BasicLookupPanel(String wizardName, RecordType recordType, int nToolBarButtons, int viewerDefaults)
   {
       this (wizardName, recordType, nToolBarButtons, "", viewerDefaults, null);
   }
   
   public BasicLookupPanel(String wizardName, RecordType recordType, int nToolBarButtons, String headerTitle)
   {
       // With MODULE as an int and null as the last argument, this resolves to the constructor
       // that takes a volume-copies panel, so the module is -1 and there is no volume-copies
       // panel.
       this (wizardName, recordType, nToolBarButtons, headerTitle, MODULE, null);
   }
   
   public BasicLookupPanel(String wizardName, RecordType recordType, int nToolBarButtons, String headerTitle, int viewerDefaults, int nModule)
   {
      super(headerTitle);
      m_wizardName = wizardName;
      m_nToolBarButtons = nToolBarButtons;
      m_RecordType = recordType;
      m_nModule = nModule;
      m_volumeCopies = null;
      m_viewerDefaults = viewerDefaults;
      // The results panel must exist before initialize() and configureToolBarButtons run, since
      // both use m_pnlLookupResults; a subclass override of createLookupResultsPanel runs here,
      // before that subclass's own field initializers.
      initializeLookupResultsPanel();
      
   }
   
   public BasicLookupPanel(String wizardName, RecordType recordType, int nToolBarButtons, 
              String headerTitle, int nModule, VolumeCopiesCorePanel volumeCopies)
   {
      super(headerTitle);
      m_wizardName = wizardName;
      m_nToolBarButtons = nToolBarButtons;
      m_RecordType = recordType;
      m_nModule = nModule;
      m_volumeCopies = volumeCopies;
      initializeLookupResultsPanel();
   }
   
   
   /**
    * Create all the parts
    */
   protected void initializeLookupResultsPanel()
   {
      // A null panel, as for record types other than bibliographic and authority, is left null;
      // initialize() then installs nothing.
      m_pnlLookupResults = createLookupResultsPanel();
      if (m_pnlLookupResults != null)
         m_pnlLookupResults.initialize();
   }

   /**
    * Create a lookup panel.
    * <p>
    * This can be overriden to do other types of Lookup Panels.
    * @return panel the panel to use for lookups.
    */
   protected LookupResultPanel createLookupResultsPanel()
   {
       LookupResultPanel panel = null;
       if (m_RecordType  == RecordType.BIBLIOGRAPHIC)
       {
           DisplayItemTabPanel displayItemTabPanel = new DisplayItemTabPanel(m_wizardName, m_volumeCopies, m_viewerDefaults);
           // Module 6 gets a results panel with a title-review lookup and the tab viewer passed in
           // directly; every other module, MODULE included, gets the plain item results panel,
           // whose boolean is true only for module 2, with the viewer attached afterwards.
           switch (m_nModule)
           {
           case 6:
               panel = new ItemLookupResultPanel(m_wizardName, new TitleReviewLookupPanel(), displayItemTabPanel, false);
            break;
            default:
               panel = new ItemLookupResultPanel(m_wizardName, (m_nModule == 2));
               ((ItemLookupResultPanel) panel).setViewerDefaults(m_viewerDefaults);
               panel.setRecordViewer(displayItemTabPanel);
            break;
           }
       }
       else if (m_RecordType  == RecordType.AUTHORITY)
       {
           // Authority records use their own results panel and viewer; the volume-copies panel and
           // viewer defaults play no part here.
           panel = new AuthorityLookupResultPanel(m_wizardName);
           panel.setRecordViewer(new AuthorityViewer());
       }
       return panel;
   }
   
   /**
    *  Layout the panel.
    */
   public void initialize()
   {
      // Nothing to lay out when createLookupResultsPanel returned null.
      if (m_pnlLookupResults == null)
         return;
         
      // Kept in a field so removeListeners can detach it; each viewer state change re-runs
      // enableButtons so the circulation and navigation buttons track the viewer.
      m_pnlLookupResults.addChangeListenerForRecordViewer(m_displayItemTabPanelChangeLis = new ChangeListener()
      {
          public void stateChanged(ChangeEvent event)
          {
              enableButtons();
          }
      });
      
      // With SHOW_VIEWER_ALWAYS the viewer is opened here, and configureToolBarButtons adds no
      // viewer toggle, so it cannot be hidden.
      if ((m_nToolBarButtons & SHOW_VIEWER_ALWAYS) != 0)
         m_pnlLookupResults.showViewer(true);
      setWizardPanel("$<search>", m_pnlLookupResults, false);
   }
   
   /**
    * Return the record set.
    * @return the record set or null if no lookup results.
    */
   public IRecordSet getRecordSet()
   {
      return m_recordSet;
   }

   /**
    * Get the lookup result panel.
    * 
    * @return the lookup result panel or null if there is none
    */
   public LookupResultPanel getLookupResultPanel() {
      return m_pnlLookupResults;
   }

   /**
    * Get the lookup panel.
    * 
    * @return the lookup panel or null if there is no lookup panel
    */
   public LookupPanel getLookupPanel() {
       if (m_pnlLookupResults == null) {
           return null;       
       }
       return m_pnlLookupResults.getLookupPanel();
   }

    /**
     * Updates current record.
     */   
    public void updateCurrent()
    {
        LookupPanel p = getLookupPanel();
        if (p != null) p.updateCurrent();
    }
      
   /**
    *  Configure the tool bar buttons
    */
   protected void configureToolBarButtons(JToolBar toolBar)
   {
      final String basePath = "Images/Helpers";
      // A separator follows the properties button whether or not the advanced toggle joins it, and
      // also follows the advanced toggle when it appears alone; that toggle starts selected only
      // when the stored preference equals "A".
      if ((m_nToolBarButtons & LOOKUP_PROPERTIES_BTN) != 0)
      {
         addToolBarButton(LOOKUP_PROPERTIES_BTN, basePath, "search_opt",
                          "$<configure_opt_for_item_search>", true,
                          "$<configure_opt_for_item_search>");
      if ((m_nToolBarButtons & ADVANCED_SEARCH_BTN) != 0)
       addToolBarToggleButton(ADVANCED_SEARCH_BTN, basePath, "searchadvanced", 
              "$<advanced_search>", 
                  Clib.strEqual(WizardProperties.getProperty("PROP_SR_ADVSEARCH_PREFERENCE_D", null), "A"));
         
         toolBar.addSeparator();
      }
      else if ((m_nToolBarButtons & ADVANCED_SEARCH_BTN) != 0)
       {
          addToolBarToggleButton(ADVANCED_SEARCH_BTN, basePath, "searchadvanced", 
               "$<advanced_search>", 
                   Clib.strEqual(WizardProperties.getProperty("PROP_SR_ADVSEARCH_PREFERENCE_D", null), "A"));
          toolBar.addSeparator();
       }
      // Either lookup flag adds the same SHOW_LOOKUP_BTN toggle; the PRESSED flag only sets its
      // initial selection.
      if ((m_nToolBarButtons &SHOW_LOOKUP_BTN) != 0 || (m_nToolBarButtons & SHOW_LOOKUP_BTN_PRESSED) != 0)
      {
         addToolBarToggleButton(SHOW_LOOKUP_BTN, basePath, "show_lookup",
            "$<show_hide_search_pane>", (m_nToolBarButtons & SHOW_LOOKUP_BTN_PRESSED) != 0);
      }
      // No viewer toggle under SHOW_VIEWER_ALWAYS; otherwise the viewer's initial visibility is
      // set to match the toggle's initial state so the two start in step.
      if (((m_nToolBarButtons & SHOW_VIEWER_BTN) != 0 || (m_nToolBarButtons & SHOW_VIEWER_BTN_PRESSED) != 0) && 
          (m_nToolBarButtons & SHOW_VIEWER_ALWAYS) == 0)
      {
         addToolBarToggleButton(SHOW_VIEWER_BTN, basePath, "show_viewer", 
            "$<show_hide_viewer>", (m_nToolBarButtons & SHOW_VIEWER_BTN_PRESSED) != 0);
         m_pnlLookupResults.showViewer((m_nToolBarButtons & SHOW_VIEWER_BTN_PRESSED) != 0);
         
         // The circulation toggle is added only beside a viewer toggle and only for bibliographic
         // records, and it always starts pressed.
         if ((m_nToolBarButtons & SHOW_CIRC_INFO_BTN) != 0 && m_RecordType  == RecordType.BIBLIOGRAPHIC)
         {
             boolean bPressed = true;
             addToolBarToggleButton(SHOW_CIRC_INFO_BTN, basePath, "0showcirc",
                 "$<show_circ_info>", bPressed);
         }
      }
      // Only the plain SHOW_LOOKUP_BTN and SHOW_VIEWER_BTN flags add this separator, not their
      // PRESSED variants; with the default mask 0x8D, bit 0x08 is set, so the separator is added.
      if ((m_nToolBarButtons & SHOW_LOOKUP_BTN) != 0 || (m_nToolBarButtons & SHOW_VIEWER_BTN) != 0)
         toolBar.addSeparator();
      if ((m_nToolBarButtons & BACK_FORWARD_BTN) != 0)
      {
         addToolBarButton(BACK_BTN, basePath, "back", 
            "$<goes_to_the_previous_search_results>");
         addToolBarButton(FORWARD_BTN, basePath, "forward", 
            "$<goes_to_the_next_search_results>");
      }
      
      // One listener serves every button added above; the switch expects each button's action
      // command to be its id as decimal text, otherwise parseInt throws NumberFormatException.
      addToolBarButtonsActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent event) 
         {
            int nId = Integer.parseInt(event.getActionCommand());
            AbstractButton source = ((AbstractButton)event.getSource());
            switch (nId)
            {
               case LOOKUP_PROPERTIES_BTN :
                  m_pnlLookupResults.showLookupPropertiesDialog();
                  break;
               case SHOW_LOOKUP_BTN :
                  // The lookup pane is shown when the toggle is not selected and hidden when it
                  // is.
                  m_pnlLookupResults.showLookup(!source.isSelected());
                  break;
               case SHOW_VIEWER_BTN :
                  // While the viewer is toggled, the application's glass pane is shown with a wait
                  // cursor and an empty mouse listener, which in Swing keeps clicks from reaching
                  // the components beneath; both are removed afterwards.
                  Component glassPaneForm = Subroutine.getApplicationFrame().getApplicationFrame().getGlassPane();
                  MouseAdapter glassPaneMouseLis = new MouseAdapter(){};
                  glassPaneForm.addMouseListener(glassPaneMouseLis);
                  glassPaneForm.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                  glassPaneForm.setVisible(true);
                  m_pnlLookupResults.showViewer(source.isSelected());
                  glassPaneForm.setVisible(false);
                  glassPaneForm.removeMouseListener(glassPaneMouseLis);
                  enableButtons();
                  break;
                case SHOW_CIRC_INFO_BTN:
                {
                    // The volume-copies panel is reached through whichever of the two viewer types
                    // is present; any other viewer ignores the click.
                    if (m_pnlLookupResults.getRecordViewer() instanceof DisplayItemTabPanel)
                        ((DisplayItemTabPanel) m_pnlLookupResults.getRecordViewer()).getVolumeCopiesPanel().showViewer(source.isSelected());
                    else if (m_pnlLookupResults.getRecordViewer() instanceof SpecialCatFunctionsViewerPanel)
                    {
                        SpecialCatFunctionsViewerPanel catFunctionsViewerPanel = (SpecialCatFunctionsViewerPanel) m_pnlLookupResults.getRecordViewer();
                        catFunctionsViewerPanel.getVolumeCopiesPanel().showViewer(source.isSelected());
                    }
                    break;
                }
                case BACK_BTN :
                  m_pnlLookupResults.goBack();
                  break;
                case FORWARD_BTN :
                  m_pnlLookupResults.goForward();
                  break;
               case ADVANCED_SEARCH_BTN :
                  ((ItemLookupPanel)m_pnlLookupResults.getLookupPanel()).showAdvancedSearch(source.isSelected(),false);
                  enableButtons();
                  break;
            }
         }
      }); 
      // The record set is refreshed on every results event, but the buttons are re-evaluated only
      // for event id 1.
      m_pnlLookupResults.addActionListener(m_pnlLookupResultsActionLis = new ActionListener() {

          public void actionPerformed(ActionEvent event)
          {
              m_recordSet = m_pnlLookupResults.getRecordSet();
              if (event.getID() == 1) {
                  enableButtons();
              }
              
          }});
   }

   /**
    * Enable the buttons
    */
   public void enableButtons()
   {
      super.enableButtons();

      // The lookup and viewer toggles need at least one result; a null or empty record set
      // disables both.
      boolean bEnable = (m_recordSet != null) && (m_recordSet.getCount() > 0);
      enableToolBarControl(SHOW_LOOKUP_BTN, bEnable);
      enableToolBarControl(SHOW_VIEWER_BTN, bEnable);
      // The circulation toggle also needs the viewer toggle to exist and be selected, and a
      // call-number item to be selected; that check runs only while the record viewer is showing,
      // otherwise it counts as false.
      JToggleButton showItemTitleHelperBtn = ((JToggleButton) getToolBarComponent(SHOW_VIEWER_BTN));
      boolean calNumItemSelected = false;
      if (m_pnlLookupResults != null){
          LookupResultPanel pnlLookupResults = m_pnlLookupResults;
          pnlLookupResults.getRecordViewer();
          if ((pnlLookupResults.getRecordViewer()).isShowing()){
              calNumItemSelected = m_pnlLookupResults.isCallNumberItemSelected();
          }                  
      }
      bEnable = bEnable &&
      (showItemTitleHelperBtn != null && showItemTitleHelperBtn.isSelected()) && calNumItemSelected;
      enableToolBarControl(SHOW_CIRC_INFO_BTN, bEnable);
      
      if (m_pnlLookupResults != null)
      {
         // Back and forward follow the results panel's search history.
         enableToolBarControl(BACK_BTN, m_pnlLookupResults.canGoBack());
         enableToolBarControl(FORWARD_BTN, m_pnlLookupResults.canGoForward());
      }
      
   }
   
   public IRecordSetElement getSelectedElement()
   {
       // Null when there is no results panel, including after removeListeners.
       return (m_pnlLookupResults != null) ? m_pnlLookupResults.getSelectedElement() : null;
   }

    /* (non-Javadoc)
     * @see com.velsanix.uiextensions.utils.BasicWizardPanel#removeListeners()
     */
    public void removeListeners()
    {
        super.removeListeners();
        // The viewer listener is detached before the panel reference is dropped; afterwards
        // getLookupPanel and getSelectedElement return null.
        if (m_displayItemTabPanelChangeLis != null) m_pnlLookupResults.removeChangeListenerForRecordViewer(m_displayItemTabPanelChangeLis);
        m_displayItemTabPanelChangeLis = null;
        m_pnlLookupResultsActionLis = null;
        if (m_pnlLookupResults != null) m_pnlLookupResults.removeListeners();
        m_pnlLookupResultsActionLis = null;
        m_pnlLookupResults = null;
    }

    /**
     * Listeners are held here so removeListeners can detach or drop them.
     */
    private ChangeListener m_displayItemTabPanelChangeLis;
    private ActionListener m_pnlLookupResultsActionLis;
   
}
