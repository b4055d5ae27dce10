/*
 * Builds a Swing panel for looking up library items and turns what the user enters into a
 * Transaction that is passed to lookup listeners through fireStartLookup. In the basic view the
 * user picks an index from m_cboItemLookupIndex, a lookup type with the keyword, browse or exact
 * radio buttons, an optional library and, for Chinese stations, pinyin processing.
 * buildLookupTransaction maps these choices to a display, keyword, browse or exact transaction.
 * The panel can swap the basic view for an AdvancedLookupPanel, and m_bAdvancedPanelShown decides
 * which view handles focus, button state, library choice and transaction building. updateData runs
 * the other way and loads a finished transaction back into the controls. Construction calls
 * initialize and then showAdvancedSearch, while the library list is filled only later, when
 * setLookupEngine calls populateLibraries.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.ShadowOption;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowsePartA;
import com.velsanix.hatwrapper.item.browse.CatalogBrowsePartA;
import com.velsanix.hatwrapper.item.browse.HeadingBrowsePartA;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.item.lookup.HypertextSearchItemPartA;
import com.velsanix.hatwrapper.item.lookup.ItemExact;
import com.velsanix.hatwrapper.item.lookup.SearchItemOptions;
import com.velsanix.hatwrapper.item.lookup.SearchItemPartA;
import com.velsanix.hatwrapper.policies.LibraryInfo;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.ItemRequestType;
import com.velsanix.hatwrapper.policies.item.Qualifier;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.hatwrapper.sino.GetSinoOrdinal;
import com.velsanix.hatwrapper.sino.GetSinoPinyinSearchPhrase;
import com.velsanix.hatwrapper.sino.GetSinoSearchSegment;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.uiextensions.controls.JCheckBoxEx;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.controls.JRadioButtonEx;
import com.velsanix.util.Utils;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.InterruptedIOException;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;

/**
 * Adds item-specific indexes, library choice, a current-item summary and related (hypertext)
 * searches to the base lookup panel; it also handles Enter key presses and query events from other
 * components.
 */
public class ItemLookupPanel
  extends BasicItemLookupPanel
  implements LookupQueryListener, KeyListener
{
  /**
   * Module type codes passed as moduleType. initializeLookupIndeces switches on these same numbers
   * to choose qualifiers; for example, 2 keeps only qualifiers whose isForCat is true.
   */
  public static final int ACQUISITION = 0;
  public static final int BOOKING = 1;
  public static final int CATALOGING = 2;
  public static final int CIRCULATION = 3;
  public static final int RESERVE = 4;
  public static final int SERIALS = 5;
  public static final int REVIEW = 6;
  public static final int ACCOUNTABILITY = 7;
  /**
   * populateLibraries compares the library search and scope defaults against these same literal
   * values.
   */
  private static final String LIBRONLY = "LIBR_ONLY";
  private static final String SRCLONLY = "SRCL_ONLY";
  private static final String LIBR_AND_SRCL = "LIBR_AND_SRCL";
  private static final String LIBKEY_ALL = "ALL";
  private static final String LIBKEY_BILLING = "BILL_D";
  private static final String LIBKEY_CIRCULATION = "CIRC_D";
  private static final String LIBKEY_USER = "USR_D";
  private static final String LIBKEY_ACQUISITION = "ACQ_D";
  /**
   * The lengths 25 and 45, the separator and the ellipsis match the literals that addCurrent and
   * embedString use to build the current-item summary.
   */
  public static final int MAX_AUTHOR_LENTGH = 25;
  public static final int MAX_TITLE_LENTGH = 45;
  public static final String SEPARATOR = " --- ";
  public static final String TRUNCATION = "...";
  protected JRadioButtonEx m_rdKeyword;
  protected JRadioButtonEx m_rdExact;
  protected JRadioButtonEx m_rdBrowse;
  protected JComboBoxEx m_cboLocation;
  protected JComboBoxEx m_cboItemLookupIndex;
  /**
   * Chooses which policy qualifiers initializeLookupIndeces offers; it is set once, in the
   * constructor.
   */
  private int m_nModuleType;
  protected JCheckBoxEx m_pinYinProcessing;
  protected JLabel m_lbLookupIndex = new JLabel(Translation.translate("$<D278:u3>"));
  protected JLabel m_lbCurrent;
  protected JLabel m_lbLocation = new JLabel(Translation.translate("$<library:u3>"));
  /**
   * Current-record control of the basic view; addCurrent removes it and rebuilds it each time it
   * runs.
   */
  protected LookupPanel.CurrentRecordControl m_CurrentRecord;
  /**
   * Read only by populateLibraries, so setLibrDefaultValues must be called before setLookupEngine
   * to have an effect; if either value is null, the list used for missing defaults is chosen.
   */
  private String m_librSearchDefault = null;
  private String m_librScopeDefault = null;
  /**
   * Kept so removeListeners can detach this listener from the index combo.
   */
  private ActionListener m_actLisItemLookupIndex;
  /**
   * Both pinyin flags stay false unless the station language is CHINESE, and they are read from
   * properties before initialize runs.
   */
  private boolean m_displayPinyinOption = false;
  private boolean m_doPinyinProcess = false;
  /**
   * Tells which view is active; most public methods here branch on it to send work to the basic
   * controls or to m_pnlAdvancedLookup.
   */
  private boolean m_bAdvancedPanelShown = false;
  /**
   * Created the first time the advanced view is shown, then kept and reused when the user switches
   * views.
   */
  private com.velsanix.components.lookup.AdvancedLookupPanel m_pnlAdvancedLookup;
  /**
   * The first non-null library passed to setLibrary(String); it is handed to the advanced panel
   * when that panel is created after construction.
   */
  private String m_strDefaultLibrary = null;
  /**
   * The qualifier whose code is GENERAL; startLookupOperation selects it for a keyword lookup of
   * #0.
   */
  private Qualifier generalQualifier;
  
  /**
   * 13 is 0x1 | 0x4 | 0x8, so all of keyword, exact and browse are offered; the module type
   * defaults to 2.
   */
  public ItemLookupPanel(boolean advancedSearch)
  {
    this(13, advancedSearch);
  }
  
  /**
   * Uses module type 2, the CATALOGING code.
   */
  public ItemLookupPanel(int lookupTypes, boolean advancedSearch)
  {
    this(lookupTypes, 2, advancedSearch);
  }
  
  /**
   * The pinyin flags are read first because initialize and layoutComponents depend on them. Any
   * exception during setup is printed and the constructor returns normally.
   */
  public ItemLookupPanel(int lookupTypes, int moduleType, boolean advancedSearch)
  {
    super(lookupTypes);
    
    this.m_nModuleType = moduleType;
    if (Clib.strEqual(StationPreference.getLanguage(), "CHINESE"))
    {
      this.m_displayPinyinOption = Clib.strEqual(WizardProperties.getProperty("PROP_SR_ITEM_LOOKUP_PINYIN_D", ""), "Y");
      this.m_doPinyinProcess = Clib.strEqual(WizardProperties.getProperty("PROP_SR_ITEM_LOOKUP_PINYIN_S", ""), "Y");
    }
    try
    {
      // The advanced view is used only when the caller asks for it and both properties agree: the
      // first must equal Y and the second must equal A.
      advancedSearch = (advancedSearch) && 
        (Clib.strEqual(WizardProperties.getProperty("PROP_ITEMDISPLAY_ADVANCED_SEARCH_H", "Wizards.workflows.Catwfs.DisplayItem.DisplayItemWizard"), "Y"));
      advancedSearch = (advancedSearch) && 
        (Clib.strEqual(WizardProperties.getProperty("PROP_SR_ADVSEARCH_PREFERENCE_D", null), "A"));
      
      initialize();
      // Passing initializing as true makes the hide branch run even though the flag starts out
      // false, so the basic lookup panel is added.
      showAdvancedSearch(advancedSearch, true);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  /**
   * Clears the panel's children and adds back either the advanced panel or the basic lookup
   * controls, through addLookupPanel with null. When show is true but the advanced view is already
   * showing, or show is false while the basic view is showing outside initialization, nothing is
   * added back after removeAll.
   */
  public void showAdvancedSearch(boolean show, boolean initializing)
  {
    try
    {
      removeAll();
      if (show)
      {
        if (!this.m_bAdvancedPanelShown)
        {
          this.m_bAdvancedPanelShown = true;
          // During construction the location combo has not been filled yet, because
          // populateLibraries runs later from setLookupEngine. So libraries and the default
          // library are copied only when the panel is first built after construction.
          if (this.m_pnlAdvancedLookup == null)
          {
            setLayout(new GridBagLayout());
            this.m_pnlAdvancedLookup = new com.velsanix.components.lookup.AdvancedLookupPanel(this);
            if (!initializing)
            {
              this.m_pnlAdvancedLookup.populateLibraries(this.m_cboLocation);
              this.m_pnlAdvancedLookup.setLibrary(this.m_strDefaultLibrary);
            }
          }
          // The flag is changed before updateCurrent because addCurrent and the other overrides
          // here branch on it.
          updateCurrent();
          addLookupPanel(this.m_pnlAdvancedLookup);
        }
      }
      else if ((this.m_bAdvancedPanelShown) || (initializing))
      {
        this.m_bAdvancedPanelShown = false;
        updateCurrent();
        addLookupPanel(null);
      }
      revalidate();
      repaint();
      
      // Focus is requested later on the event thread, after the swapped components are in place.
      // It goes to the expression editor in the basic view or to the advanced panel otherwise.
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          if (!com.velsanix.components.lookup.ItemLookupPanel.this.m_bAdvancedPanelShown)
          {
            if (com.velsanix.components.lookup.ItemLookupPanel.this.m_cboLookupExpression != null) {
              com.velsanix.components.lookup.ItemLookupPanel.this.m_cboLookupExpression.getEditor().getEditorComponent().requestFocus();
            }
          }
          else {
            com.velsanix.components.lookup.ItemLookupPanel.this.m_pnlAdvancedLookup.requestFocus();
          }
        }
      });
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  public void requestFocus()
  {
    if (!this.m_bAdvancedPanelShown) {
      super.requestFocus();
    } else {
      this.m_pnlAdvancedLookup.requestFocus();
    }
  }
  
  /**
   * History navigation is turned off while the advanced view is showing; otherwise the base class
   * decides.
   */
  public boolean canGoBack()
  {
    return (!this.m_bAdvancedPanelShown) && (super.canGoBack());
  }
  
  public boolean canGoForward()
  {
    return (!this.m_bAdvancedPanelShown) && (super.canGoForward());
  }
  
  /**
   * In the advanced view any action event sent to this listener starts a lookup directly, without
   * the base class handling.
   */
  public void actionPerformed(ActionEvent event)
  {
    if (!this.m_bAdvancedPanelShown) {
      super.actionPerformed(event);
    } else {
      startLookupOperation();
    }
  }
  
  /**
   * The condition reduces to: advanced view ? advanced search enabled : Search button enabled. For
   * example, in the basic view with the Search button disabled, no lookup runs.
   */
  protected void startLookupOperation()
  {
    if (((!this.m_bAdvancedPanelShown) || (this.m_pnlAdvancedLookup.isSearchEnabled())) && ((this.m_bAdvancedPanelShown) || (this.m_btnSearch.isEnabled())))
    {
      // A keyword lookup for "#0" is run against the general index
      if ((!this.m_bAdvancedPanelShown) && ("#0".equals((String)this.m_cboLookupExpression.getEditor().getItem())) && 
        (this.m_nSelectedLookupType == 1)) {
        // m_nSelectedLookupType 1 is the keyword type, the same ID given to m_rdKeyword.
        this.m_cboItemLookupIndex.setSelectedItem(this.generalQualifier);
      }
      // buildLookupTransaction returns null when no index is selected or no transaction fits the
      // choices; in that case no event is fired.
      Transaction transaction = buildLookupTransaction();
      if (transaction != null) {
        fireStartLookup(new LookupEvent(this, transaction));
      }
    }
  }
  
  /**
   * Each insertion or removal in the expression text re-checks the buttons of whichever view is
   * active.
   */
  public void insertUpdate(DocumentEvent event)
  {
    if (!this.m_bAdvancedPanelShown) {
      enableButtons();
    } else {
      this.m_pnlAdvancedLookup.enableButtons();
    }
  }
  
  public void removeUpdate(DocumentEvent event)
  {
    if (!this.m_bAdvancedPanelShown) {
      enableButtons();
    } else {
      this.m_pnlAdvancedLookup.enableButtons();
    }
  }
  
  protected void initialize()
    throws Exception
  {
    // The base setup runs before anything here touches m_cboLookupExpression or m_pnlLookup.
    super.initialize();
    
    // Selecting or confirming an entry in the expression combo goes to actionPerformed, which
    // starts a lookup.
    this.m_cboLookupExpression.addActionListener(this);
    
    this.m_cboItemLookupIndex = new JComboBoxEx();
    // Changing the index first decides which lookup types are allowed, and may switch the selected
    // type, then refreshes the Search button.
    this.m_cboItemLookupIndex.addActionListener(this.m_actLisItemLookupIndex = new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        com.velsanix.components.lookup.ItemLookupPanel.this.updateLookupTypeButtons(event);
        com.velsanix.components.lookup.ItemLookupPanel.this.enableButtons();
      }
    });
    // Enter in the index combo reaches keyPressed and starts a lookup.
    this.m_cboItemLookupIndex.addKeyListener(this);
    this.m_cboItemLookupIndex.setName("$<D278:u3>");
    String mnemonic;
    // The mnemonic is set only when its translation is non-empty; its first character is used.
    if (((mnemonic = Translation.translate("$<mnm_lookup_index>")) != null) && (mnemonic.length() > 0)) {
      this.m_lbLookupIndex.setDisplayedMnemonic(mnemonic.charAt(0));
    }
    this.m_cboItemLookupIndex.setToolTipText(Translation.translate("$<tt_lookup_index>"));

    // The location combo must exist before layoutComponents, which adds it to the grid.
    initializeLocation();

    // The checkbox exists only for Chinese stations with the display option on. Its presence is
    // what makes getProcessedExpression send a processing request.
    if (Clib.strEqual(StationPreference.getLanguage(), "CHINESE")) {
      if (this.m_displayPinyinOption)
      {
        this.m_pinYinProcessing = new JCheckBoxEx(Translation.translate("$<do_pinyin_processing>"));
        this.m_pinYinProcessing.setSelected(this.m_doPinyinProcess);
      }
    }
    
    layoutComponents();
    
    // setLookupType with null selects the first radio button that exists, in keyword, browse,
    // exact order.
    updateCurrent(false);
    setLookupType((JRadioButtonEx)null);
    this.m_lbLookupIndex.setLabelFor(this.m_cboItemLookupIndex);
    
    enableButtons();
  }
  
  protected void initializeLocation()
  {
    // Unless _CFG_MULTI is configured to one, m_cboLocation stays null; this is why the
    // library-related methods check it for null.
    if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
    {      
      this.m_cboLocation = new JComboBoxEx();
      this.m_cboLocation.setName("$<library:u3>");
      this.m_cboLocation.addKeyListener(this);
      this.m_cboLocation.setToolTipText(Translation.translate("$<tt_select_library>"));
      
      String mnemonic;
      if (((mnemonic = Translation.translate("$<mnm_select_library>")) != null) && (mnemonic.length() > 0)) {
        this.m_lbLocation.setDisplayedMnemonic(mnemonic.charAt(0));
      }
      this.m_lbLocation.setLabelFor(this.m_cboLocation);
    }
  }
  
  /**
   * Column 0 holds labels, column 1 holds fields, and column 2 holds the lookup-type panel. Rows
   * start at 1: index, then library and pinyin when present, then the current row. With both
   * present the current label lands on row 4, matching getCurrentGridY.
   */
  protected void layoutComponents()
  {
    int row = 0;
    if (StationPreference.getLeftToRight()) {
      // Labels hug the side that reading starts from.
      this.m_pnlLookup.add(this.m_lbLookupIndex, new GridBagConstraints(0, ++row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
    } else {
      this.m_pnlLookup.add(this.m_lbLookupIndex, new GridBagConstraints(0, ++row, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
    }
    // The combo stretches across its column.
    this.m_pnlLookup.add(this.m_cboItemLookupIndex, new GridBagConstraints(1, row, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
    
    if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
    {
      if (StationPreference.getLeftToRight()) {
        this.m_pnlLookup.add(this.m_lbLocation, new GridBagConstraints(0, ++row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
      } else {
        this.m_pnlLookup.add(this.m_lbLocation, new GridBagConstraints(0, ++row, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
      }
      this.m_pnlLookup.add(this.m_cboLocation, new GridBagConstraints(1, row, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
    }
    
    if (Clib.strEqual(StationPreference.getLanguage(), "CHINESE")) {
      if (this.m_displayPinyinOption) {
        if (this.m_pinYinProcessing != null) {
          // The pinyin checkbox spans the label and field columns.
          this.m_pnlLookup.add(this.m_pinYinProcessing, new GridBagConstraints(0, ++row, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
        }
      }
    }
    // When the label's mnemonic is pressed and the label is bound to a JButton, the button is
    // clicked rather than only receiving focus.
    this.m_lbCurrent = new JLabel(Translation.translate(getCurrentLabel()))
    {
      protected boolean processKeyBinding(KeyStroke keyStroke, KeyEvent keyEvent, int condition, boolean pressed)
      {
        boolean handled = super.processKeyBinding(keyStroke, keyEvent, condition, pressed);
        Component labelFor;
        if (handled && pressed && (labelFor = getLabelFor()) != null) {
          if ((labelFor instanceof JButton)) {
            ((JButton)labelFor).doClick();
          }
        }
        return handled;
      }
    };
    String mnemonic;
    if (((mnemonic = Translation.translate("$<cat_lkp_mnm_current_item>")) != null) && (mnemonic.length() > 0)) {
      this.m_lbCurrent.setDisplayedMnemonic(mnemonic.charAt(0));
    }
    if (StationPreference.getLeftToRight()) {
      this.m_pnlLookup.add(this.m_lbCurrent, new GridBagConstraints(0, ++row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
    } else {
      this.m_pnlLookup.add(this.m_lbCurrent, new GridBagConstraints(0, ++row, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
    }
    // The group keeps the radios mutually exclusive. Each button's ID equals its bit in
    // m_nAvailableLookupTypes (1, 8, 4), the same numbers that buildLookupTransaction and
    // setLookupType(int) switch on.
    ButtonGroup group = new ButtonGroup();
    if ((this.m_nAvailableLookupTypes & 0x1) != 0)
    {
      this.m_rdKeyword = new JRadioButtonEx(Translation.translate("$<keyword:u>"));
      this.m_rdKeyword.setName("$<keyword:u>");
      this.m_rdKeyword.setMnemonic(Translation.translate("$<mnm_keyword>").charAt(0));
      this.m_rdKeyword.setID(1);
      this.m_rdKeyword.addActionListener(this);
      this.m_rdKeyword.setToolTipText(Translation.translate("$<tt_keyword>"));
      
      group.add(this.m_rdKeyword);
    }
    if ((this.m_nAvailableLookupTypes & 0x8) != 0)
    {
      this.m_rdBrowse = new JRadioButtonEx(Translation.translate("$<browse:u>"));
      this.m_rdBrowse.setName("$<browse:u>");
      this.m_rdBrowse.setMnemonic(Translation.translate("$<mnm_browse>").charAt(0));
      this.m_rdBrowse.setID(8);
      this.m_rdBrowse.addActionListener(this);
      this.m_rdBrowse.setToolTipText(Translation.translate("$<tt_browse>"));
      
      group.add(this.m_rdBrowse);
    }
    if ((this.m_nAvailableLookupTypes & 0x4) != 0)
    {
      this.m_rdExact = new JRadioButtonEx(Translation.translate("$<exact:u>"));
      this.m_rdExact.setName("$<exact:u>");
      this.m_rdExact.setMnemonic(Translation.translate("$<mnm_exact>").charAt(0));
      this.m_rdExact.setID(4);
      this.m_rdExact.addActionListener(this);
      this.m_rdExact.setToolTipText(Translation.translate("$<tt_exact>"));
      
      group.add(this.m_rdExact);
    }
    // The type panel is built only after all available radios are in the group.
    JPanel typePanel = buildLookupTypePanel(group);
    addLookupTypesComponent(typePanel, group);
  }
  
  protected void addLookupTypesComponent(JPanel panel, ButtonGroup group)
  {
    // The panel spans whichever is larger, the row count up to the current row or the number of
    // radios. For example, with current row 2 and three radios it spans 3 rows, starting at row 1.
    int height = getCurrentGridY() > group.getButtonCount() ? getCurrentGridY() : group.getButtonCount();
    this.m_pnlLookup.add(panel, new GridBagConstraints(2, 1, 1, height, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
  }
  
  /**
   * Returns a translation key; Translation.translate turns it into the label text.
   */
  protected String getCurrentLabel()
  {
    return "$<current:u3>";
  }
  
  /**
   * Returns the control from whichever view is active; the basic one is null until addCurrent
   * finds something to show.
   */
  public LookupPanel.CurrentRecordControl getCurrentRecordButton()
  {
    if (!this.m_bAdvancedPanelShown) {
      return this.m_CurrentRecord;
    }
    return this.m_pnlAdvancedLookup.getCurrentRecordButton();
  }
  
  /**
   * Opens the current item with an exact item-ID display. If the current item has neither a call
   * number nor an ID, a message is shown, the current item is cleared and the display refreshed. A
   * shadow option is copied only when its code resolves to a known ShadowOption.
   */
  protected void openCurrent()
  {
    CurrentAPI.Item currentItem;
    if ((currentItem = CurrentAPI.getCurrentItem()) != null)
    {
      String callNumber = currentItem.getCallNumber();
      String itemId = currentItem.getItemID();
      if ((callNumber != null) || (itemId != null))
      {
        Display1Item item = new Display1Item();
        
        item.setItemIdentifier(new ItemIdentifier(itemId, callNumber));
        item.setExactItemIDSearch(true);
        if (this.m_displayItemOptions != null)
        {
          ShadowOption shadow;
          if (((shadow = this.m_displayItemOptions.getShadow()) != null) && (ShadowOption.get(shadow.getCode()) != null)) {
            item.getDisplayOptions().setShadow(ShadowOption.get(shadow.getCode()));
          }
        }
        fireStartLookup(new LookupEvent(this, item));
      }
      else
      {
        BuiltinDialog.displayMessage(this, "$<cat_lookup_current_is_deleted>");
        CurrentAPI.updateCurrentItem(null);
        updateCurrent();
      }
    }
  }
  
  // Wraps the text in bidirectional embedding marks when its direction differs from the station's
  private void embedString(StringBuffer buffer, String text, boolean unicode, boolean truncated)
  {
    // For non-UTF8 character sets the text is appended plainly, with an ellipsis when it was cut.
    if (unicode)
    {
      boolean containsRLM = Clib.strContainsRLM(text);
      // On a left-to-right station, text containing a right-to-left mark gets LRM plus RLE before
      // it and PDF after it. When the text was cut, an RLM goes before the ellipsis so the
      // ellipsis stays with the right-to-left run.
      if ((StationPreference.getLeftToRight()) && (containsRLM))
      {
        buffer.append('\u200e');
        buffer.append('\u202b');
        buffer.append(text);
        if (truncated)
        {
          buffer.append('\u200f');
          buffer.append("...");
        }
        buffer.append('\u202c');
      }
      else if ((!StationPreference.getLeftToRight()) && (!containsRLM))
      {
        // On a right-to-left station, text without a right-to-left mark is wrapped as RLM plus LRE
        // … PDF.
        buffer.append('\u200f');
        buffer.append('\u202a');
        buffer.append(text);
        if (truncated) {
          buffer.append("...");
        }
        buffer.append('\u202c');
      }
      else
      {
        // When the text's direction matches the station's, no marks are added.
        buffer.append(text);
        if (truncated) {
          buffer.append("...");
        }
      }
    }
    else
    {
      buffer.append(text);
      if (truncated) {
        buffer.append("...");
      }
    }
  }
  
  /**
   * Builds a short and a full one-line summary of the current item. The short one cuts the author
   * to 25 and the title to 45 characters, adding an ellipsis; the full one keeps them whole. Both
   * end with the same details: call number, item ID, title control number and copy number. It
   * returns null when there is no current item or nothing to show.
   */
  protected LookupPanel.CurrentRecordControl addCurrent()
  {
    LookupPanel.CurrentRecordControl control = null;
    if (!this.m_bAdvancedPanelShown)
    {
      // Only the basic view removes its old control here; in the advanced view the summary goes to
      // m_pnlAdvancedLookup.addCurrent.
      if (this.m_CurrentRecord != null) {
        this.m_pnlLookup.remove(this.m_CurrentRecord);
      }
      this.m_CurrentRecord = null;
    }
    CurrentAPI.Item currentItem;
    if ((currentItem = CurrentAPI.getCurrentItem()) != null)
    {
      boolean unicode = Clib.strEqual(StationPreference.getCharacterSet(), "UTF8");
      
      StringBuffer shortText = new StringBuffer();
      StringBuffer fullText = new StringBuffer();
      StringBuffer details = new StringBuffer();
      
      String author = currentItem.getAuthor();
      String truncated = null;
      if ((author != null) && (author.length() > 0))
      {
        // For example, a 30-character author becomes its first 25 characters followed by an
        // ellipsis in the short text.
        if (author.length() > 25) {
          truncated = author.substring(0, 25);
        }
        embedString(shortText, truncated != null ? truncated : author, unicode, truncated != null);
        
        embedString(fullText, author, unicode, false);
      }
      String title = currentItem.getTitle();
      if ((title != null) && (title.length() > 0))
      {
        // truncated is reused, so it is reset before the title is checked.
        truncated = null;
        // The separator goes between author and title only when an author was written.
        if (shortText.length() > 0)
        {
          shortText.append(" --- ");
          fullText.append(" --- ");
        }
        if (title.length() > 45) {
          truncated = title.substring(0, 45);
        }
        embedString(shortText, truncated != null ? truncated : title, unicode, truncated != null);
        
        embedString(fullText, title, unicode, false);
      }
      String callNumber = currentItem.getCallNumber();
      if ((callNumber != null) && (callNumber.length() > 0))
      {
        // On left-to-right stations an LRM goes before the separator so it is not drawn as part of
        // a right-to-left run that ends the title.
        if (shortText.length() > 0)
        {
          if (StationPreference.getLeftToRight()) {
            details.append('\u200e');
          }
          details.append(" --- ");
        }
        details.append(callNumber);
      }
      String itemId = currentItem.getItemID();
      if ((itemId != null) && (itemId.length() > 0))
      {
        // Each later detail is separated only from earlier details, since details starts empty.
        if (details.length() > 0) {
          details.append(" --- ");
        }
        details.append(Translation.translate("$<cat_lkp_id>"));
        details.append(itemId);
      }
      String titleControlNumber;
      if ((titleControlNumber = currentItem.getTitleControlNumber()) != null) {
        if (titleControlNumber.length() > 0)
        {
          if (details.length() > 0) {
            details.append(" --- ");
          }
          details.append(Translation.translate("$<cat_lkp_title_control_number>"));
          details.append(titleControlNumber);
        }
      }
      String copyNumber;
      if ((copyNumber = currentItem.getCopyNumber()) != null) {
        if (copyNumber.length() > 0)
        {
          if (details.length() > 0) {
            details.append(" --- ");
          }
          details.append(Translation.translate("$<cat_lkp_copy_number>"));
          details.append(copyNumber);
        }
      }
      // If shortText is still empty, the item had no fields to show, so no control is added and
      // null is returned.
      shortText.append(details.toString());
      if (shortText.length() > 0)
      {
        fullText.append(details.toString());
        if (!this.m_bAdvancedPanelShown)
        {
          this.m_CurrentRecord = new LookupPanel.CurrentRecordControl(shortText.toString(), fullText.toString());
          // The control goes in column 1 on the same row as m_lbCurrent, as computed by
          // getCurrentGridY.
          this.m_pnlLookup.add(this.m_CurrentRecord, new GridBagConstraints(getCurrentGridX(), getCurrentGridY(), 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
          // Validating lays out the new child at once.
          this.m_pnlLookup.validate();
          
          control = this.m_CurrentRecord;
        }
        else
        {
          control = this.m_pnlAdvancedLookup.addCurrent(shortText.toString(), fullText.toString());
        }
        this.m_lbCurrent.setLabelFor(this.m_CurrentRecord);
      }
    }
    return control;
  }
  
  public int getCurrentGridX()
  {
    return 1;
  }
  
  /**
   * Counts the current row from 3, adding one for the pinyin row. For example, pinyin on with
   * _CFG_MULTI not configured to one gives 4 − 1 = 3.
   */
  public int getCurrentGridY()
  {
    int gridY = m_displayPinyinOption ? 4 : 3;
    // Without the library row the current record sits one row higher
    if (!ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
      gridY--;
    }
    return gridY;
  }
  
  /**
   * Offers only the policy qualifiers flagged for this panel's module, then appends the special
   * qualifiers and selects AUTHOR by default. REVIEW (6) and unknown module types get only the
   * special qualifiers.
   */
  protected void initializeLookupIndeces(Policies policies)
    throws HatWrapperException, InterruptedIOException, CommunicationException
  {
    if (this.m_cboItemLookupIndex != null)
    {
      ArrayList qualifiers = new ArrayList();
      Policy qualifierList;
      int count = (qualifierList = policies.getQualifierList()).size();
      for (int i = 0; i < count; i++)
      {
        Qualifier qualifier = (Qualifier)qualifierList.get(i);
        // The GENERAL qualifier is remembered whatever the module filter says. The pattern has no
        // special characters, so only an exact code of GENERAL matches.
        if ((qualifier.getCode().matches("GENERAL"))) {
          generalQualifier = qualifier;
        }
        switch (this.m_nModuleType)
        {
        case 3: 
          if (qualifier.isForCirc()) {
            qualifiers.add(qualifier);
          }
          break;
        case 2: 
          if (qualifier.isForCat()) {
            qualifiers.add(qualifier);
          }
          break;
        case 4: 
          if (qualifier.isForReserve()) {
            qualifiers.add(qualifier);
          }
          break;
        case 1: 
          if (qualifier.isForBooking()) {
            qualifiers.add(qualifier);
          }
          break;
        case 7: 
          if (qualifier.isForAcct()) {
            qualifiers.add(qualifier);
          }
          break;
        case 0: 
          if (qualifier.isForAcq()) {
            qualifiers.add(qualifier);
          }
          break;
        case 5: 
          if (qualifier.isForSerials()) {
            qualifiers.add(qualifier);
          }
          break;
        case 6: 
          break;
        }
      }
      qualifiers.addAll(SpecialItemSearchQualifier.getAvailableValues());
      this.m_cboItemLookupIndex.addItems(qualifiers, qualifierList.find("AUTHOR"), true);
    }
  }
  
  /**
   * Takes effect only on the next populateLibraries call.
   */
  public void setLibrDefaultValues(String searchDefault, String scopeDefault)
  {
    this.m_librSearchDefault = searchDefault;
    this.m_librScopeDefault = scopeDefault;
  }
  
  /**
   * Chooses a verify list from the two defaults and adds each entry to m_cboLocation as a
   * LibraryInfo made of its display text and value. For example, LIBR_ONLY with scope BILL_D gives
   * the bill display list, LIBR_ONLY with CIRC_D or any other unlisted scope gives the circulation
   * list, SRCL_ONLY gives the group list, and any other search default gives the all-and-group
   * list.
   */
  protected void populateLibraries()
    throws HatWrapperException, InterruptedIOException, CommunicationException
  {
    if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
    {
      StackSpace stackSpace = new StackSpace(Subroutine.getBaseStackSpace());
      
      String listName = null;
      if ((this.m_librSearchDefault == null) || (this.m_librScopeDefault == null)) {
        listName = "+$<all_uc>;ALL||*LIBR";
      } else if (this.m_librSearchDefault.equals("LIBR_ONLY")) {
        if (this.m_librScopeDefault.equals("ALL")) {
          listName = "+$<all_uc>;ALL||*LIBR";
        } else if (this.m_librScopeDefault.equals("ACQ_D")) {
          listName = "FLOW:Wizards.shared.BuildLibrAcqDLookupList";
        } else if (this.m_librScopeDefault.equals("BILL_D")) {
          listName = "FLOW:Wizards.shared.LookupLibraryBillDisplay";
        } else if (this.m_librScopeDefault.equals("USR_D")) {
          listName = "FLOW:Wizards.shared.LookupLibraryUserDisplay";
        } else {
          listName = "FLOW:Wizards.shared.LookupLibraryCircDisplay";
        }
      } else if (this.m_librSearchDefault.equals("SRCL_ONLY")) {
        listName = "FLOW:Wizards.shared.LookupLibraryGroupDisplay";
      } else {
        listName = "FLOW:Wizards.shared.LookupLibraryAllAndGroupDisplay";
      }
      Object[] items = VerifyListCache.get(stackSpace, listName).toArray();
      for (int j = 0; j < items.length; j++) {
        this.m_cboLocation.addItem(new LibraryInfo(((VerifyItem)items[j]).getDisplay(), ((VerifyItem)items[j]).getValue()));
      }
      // The basic view selects the first library; the advanced view copies the filled list into
      // its own panel instead.
      if (!this.m_bAdvancedPanelShown)
      {
        if (this.m_cboLocation.getItemCount() > 0) {
          this.m_cboLocation.setSelectedIndex(0);
        }
      }
      else {
        this.m_pnlAdvancedLookup.populateLibraries(this.m_cboLocation);
      }
    }
  }
  
  public void setLookupEngine(LookupEngine engine)
    throws HatWrapperException, InterruptedIOException, CommunicationException
  {
    // Libraries are loaded only after the base class has the engine.
    super.setLookupEngine(engine);
    
    populateLibraries();
  }
  
  /**
   * Always false unless _CFG_MULTI is configured to one; otherwise it asks the active view.
   */
  public boolean isLibrariesPopulated()
  {
    boolean populated = false;
    if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
      if (this.m_bAdvancedPanelShown) {
        populated = this.m_pnlAdvancedLookup.isLibrariesPopulated();
      } else {
        populated = (this.m_cboLocation != null) && (this.m_cboLocation.getItemCount() > 0);
      }
    }
    return populated;
  }
  
  /**
   * Loads a transaction back into the basic controls and ignores it in the advanced view.
   * ItemExact is a HeadingBrowsePartA, so it takes the heading branch, which tells the two apart.
   */
  protected void updateData(Transaction transaction)
  {
    if ((transaction == null) || (this.m_bAdvancedPanelShown)) {
      return;
    }
    if (((Object)transaction instanceof SearchItemPartA)) {
      updateData((SearchItemPartA)(Object)transaction);
    } else if ((transaction instanceof Display1Item)) {
      updateData((Display1Item)transaction);
    } else if ((transaction instanceof HeadingBrowsePartA)) {
      updateData((HeadingBrowsePartA)transaction);
    } else if ((transaction instanceof CatalogBrowsePartA)) {
      updateData((CatalogBrowsePartA)transaction);
    } else if ((transaction instanceof CallNumberBrowsePartA)) {
      updateData((CallNumberBrowsePartA)transaction);
    }
  }
  
  private void updateData(Display1Item item)
  {
    // The index is chosen by precedence: call number, then item ID, then the catalog key. For
    // example, an identifier with both a call number and an ID selects the call-number index and
    // shows the call number.
    ItemIdentifier identifier = item.getItemIdentifier();
    String expression;
    if ((expression = identifier.getCallNumber()) != null)
    {
      setLookupIndex(SpecialItemSearchQualifier.CALL_NUMBER);
    }
    else if (identifier.getItemID() != null)
    {
      setLookupIndex(SpecialItemSearchQualifier.ITEM_ID);
      expression = identifier.getItemID();
    }
    else
    {
      expression = item.getCatalogFlexibleKey();
      setLookupIndex(SpecialItemSearchQualifier.TITLE_CONTROL_NUMBER);
    }
    setLookupType(this.m_rdExact);
    setLookupExpression(expression);
    setLibrary(item.getDisplayOptions().getDisplayLibrary());
  }
  
  private void updateData(SearchItemPartA search)
  {
    setLookupExpression(search.getTerm());
    setLookupIndex(search.getQualifier());
    setLookupType(this.m_rdKeyword);
    // Takes a clone of the search's options rather than sharing the object.
    this.m_searchItemOptions = ((SearchItemOptions)search.getSearchOptions().clone());
    setLibrary(search.getLibrary());
  }
  
  private void updateData(HeadingBrowsePartA browse)
  {
    this.m_cboLookupExpression.getEditor().setItem(browse.getTerm());
    // ItemExact selects the exact radio button; any other heading browse selects browse.
    if ((browse instanceof ItemExact)) {
      setLookupType(this.m_rdExact);
    } else {
      setLookupType(this.m_rdBrowse);
    }
    setLibrary(browse.getLibrary());
    setLookupIndex(browse.getQualifier().getTermType());
  }
  
  private void updateData(CatalogBrowsePartA browse)
  {
    // A catalog browse carries no library, so the library choice is left as it is.
    this.m_cboLookupExpression.getEditor().setItem(browse.getSearchKeyData());
    setLookupType(this.m_rdBrowse);
    this.m_cboItemLookupIndex.setSelectedItem(SpecialItemSearchQualifier.TITLE_CONTROL_NUMBER);
  }
  
  private void updateData(CallNumberBrowsePartA browse)
  {
    this.m_cboLookupExpression.getEditor().setItem(browse.getTerm());
    setLookupType(this.m_rdBrowse);
    setLibrary(browse.getLibrary());
    this.m_cboItemLookupIndex.setSelectedItem(SpecialItemSearchQualifier.CALL_NUMBER);
  }
  
  /**
   * Saves the last options first, then builds a transaction for the active view. In the basic view
   * the item-ID index always becomes an exact display. Title control number becomes a catalog
   * browse for keyword or browse and a display for exact; call number becomes a display for
   * keyword or exact and a call-number browse for browse. Any other index becomes a keyword
   * search, heading browse or exact heading. Other lookup-type numbers give null.
   */
  protected Transaction buildLookupTransaction()
  {
    Object transaction = null;
    saveLastSearchItemOptions();
    if (!this.m_bAdvancedPanelShown)
    {
      String expression = getLookupExpression();
      Object selectedIndex;
      if ((selectedIndex = this.m_cboItemLookupIndex.getSelectedItem()) == null)
      {
        // With no index selected an error is shown, focus moves to the combo, and null makes the
        // caller skip the lookup.
        BuiltinDialog.displayErrorMessage(getParent(), "$<lookup:u>", "$<select_an_index>");
        this.m_cboItemLookupIndex.requestFocus();
        return null;
      }
      if (selectedIndex == SpecialItemSearchQualifier.ITEM_ID)
      {
        transaction = createDisplay1ItemTransaction(expression);
      }
      else
      {
        // The processed form is computed before the switch; the special-index branches do not use
        // it.
        String processedExpression = getProcessedExpression(expression);
        switch (this.m_nSelectedLookupType)
        {
        case 1: 
          if (selectedIndex == SpecialItemSearchQualifier.TITLE_CONTROL_NUMBER)
          {
            transaction = createCatalogBrowseTransaction(expression);
          }
          else if (selectedIndex == SpecialItemSearchQualifier.CALL_NUMBER)
          {
            transaction = createDisplay1ItemTransaction(expression);
          }
          else
          {
            transaction = createKeywordSearchTransaction(expression, processedExpression);
          }
          break;
        case 8: 
          if (selectedIndex == SpecialItemSearchQualifier.TITLE_CONTROL_NUMBER)
          {
            if (expression.length() == 0) {
              // An empty catalog browse starts from the term "a".
              expression = "a";
            }
            transaction = createCatalogBrowseTransaction(expression);
          }
          else if (selectedIndex == SpecialItemSearchQualifier.CALL_NUMBER)
          {
            transaction = createCallNumberBrowseTransaction(expression);
          }
          else
          {
            transaction = createHeadingBrowseTransaction(expression, processedExpression);
          }
          break;
        case 4: 
          if (selectedIndex == SpecialItemSearchQualifier.TITLE_CONTROL_NUMBER)
          {
            transaction = createDisplay1ItemTransaction(expression);
          }
          else if (selectedIndex == SpecialItemSearchQualifier.CALL_NUMBER)
          {
            transaction = createDisplay1ItemTransaction(expression);
          }
          else
          {
            transaction = createItemExactTransaction(expression, processedExpression);
          }
          break;
        case 2: 
        case 3: 
        case 5: 
        case 6: 
        case 7: 
        default: 
          break;
        }
      }
    }
    else
    {
      ArrayList qualifiers;
      if ((qualifiers = this.m_pnlAdvancedLookup.getSearchQualifiers()).size() > 0)
      {
        ((SearchItemPartA.SearchQualifier)qualifiers.get(qualifiers.size() - 1)).setOperator((String)null);
        // An empty qualifier list leaves transaction null.
        transaction = new SearchItemPartA();
        ((SearchItemPartA)transaction).setLookupType(ItemLookupType.KEYWORD);
        ((SearchItemPartA)transaction).setRequestType(ItemRequestType.KEYWORD);
        ((SearchItemPartA)transaction).setLibrary(this.m_pnlAdvancedLookup.getLibrary());
        ((SearchItemPartA)transaction).setSearchQualifiers(qualifiers);
        ((SearchItemPartA)transaction).setSearchOptions((SearchItemOptions)this.m_searchItemOptions.clone());
      }
    }
    return (Transaction)transaction;
  }
  
  /**
   * Returns the expression unchanged unless the pinyin checkbox exists. Exact and browse use an
   * ordinal request; keyword uses a pinyin phrase request when the box is ticked and a segment
   * request when it is not.
   */
  private String getProcessedExpression(String expression)
  {
    String processed = null;
    Object request = null;
    if (this.m_pinYinProcessing != null) {
      if ((this.m_nSelectedLookupType == 4) || (this.m_nSelectedLookupType == 8))
      {
        request = new GetSinoOrdinal(expression);
      }
      else if (this.m_pinYinProcessing.isSelected())
      {
        request = new GetSinoPinyinSearchPhrase(expression);
      }
      else
      {
        request = new GetSinoSearchSegment(expression);
      }
    }
    if (request != null) {
      try
      {
        DataSpace response = ((Transaction)request).sendAndReceive();
        SimpleData data = null;
        if ((request instanceof GetSinoPinyinSearchPhrase)) {
          data = response.finddata("nj");
        } else if ((request instanceof GetSinoSearchSegment)) {
          data = response.finddata("nl");
        } else if ((request instanceof GetSinoOrdinal)) {
          data = response.finddata("nn");
        }
        // A missing or empty response field, like a HatWrapperException, falls back to the
        // original expression.
        if ((data != null) && (data.getData() != null) && (data.getData().length() > 0)) {
          processed = data.getData();
        }
      }
      catch (HatWrapperException exception)
      {
        exception.printStackTrace();
      }
    }
    return processed == null ? expression : processed;
  }
  
  public void setLookupIndex(ICodeValuePair index)
  {
    if (this.m_cboItemLookupIndex != null) {
      this.m_cboItemLookupIndex.setSelectedItem(index);
    }
  }
  
  /**
   * Selects the first item whose code equals index, or whose translated label equals the
   * translated index; for Qualifier items the label is the display name. With no match the
   * selection is left unchanged.
   */
  public void setLookupIndex(String index)
  {
    if (this.m_cboItemLookupIndex != null)
    {
      int count = this.m_cboItemLookupIndex.getItemCount();
      String translated = Translation.translate(index);
      for (int i = 0; i < count; i++)
      {
        Object item = this.m_cboItemLookupIndex.getItemAt(i);
        if ((item instanceof ICodeValuePair))
        {
          boolean isQualifier = item instanceof Qualifier;
          if ((Utils.equals(index, ((ICodeValuePair)item).getCode())) || ((!isQualifier) && (Utils.equals(translated, ((ICodeValuePair)item).getValue()))) || ((isQualifier) && (Utils.equals(translated, ((Qualifier)item).getDisplayName())))) {
            this.m_cboItemLookupIndex.setSelectedIndex(i);
            return;
          }
        }
      }
    }
  }
  
  /**
   * Anything other than BROWSE or EXACT, including null, selects keyword.
   */
  public void setLookupType(ICodeValuePair type)
  {
    if (type == ItemLookupType.BROWSE) {
      setLookupType(this.m_rdBrowse);
    } else if (type == ItemLookupType.EXACT) {
      setLookupType(this.m_rdExact);
    } else {
      setLookupType(this.m_rdKeyword);
    }
  }
  
  public void setLookupType(String type)
  {
    setLookupType(ItemLookupType.get(type));
  }
  
  /**
   * Numbers other than 1, 8 and 4 are ignored.
   */
  public void setLookupType(int type)
  {
    switch (type)
    {
    case 1: 
      setLookupType(this.m_rdKeyword);
      break;
    case 8: 
      setLookupType(this.m_rdBrowse);
      break;
    case 4: 
      setLookupType(this.m_rdExact);
      break;
    }
  }
  
  public void selectLookupType(int type)
  {
    switch (type)
    {
    case 1: 
      setLookupType(this.m_rdKeyword);
      break;
    case 8: 
      setLookupType(this.m_rdBrowse);
      break;
    case 4: 
      setLookupType(this.m_rdExact);
      break;
    }
  }
  
  /**
   * A null button, including an absent radio passed through from another overload, selects the
   * first existing radio. For example, if only keyword and browse exist, a request for exact
   * selects keyword.
   */
  protected void setLookupType(JRadioButtonEx button)
  {
    if (button == null)
    {
      if (this.m_rdKeyword != null) {
        setLookupType(this.m_rdKeyword);
      } else if (this.m_rdBrowse != null) {
        setLookupType(this.m_rdBrowse);
      } else if (this.m_rdExact != null) {
        setLookupType(this.m_rdExact);
      }
    }
    else {
      super.setLookupType(button);
    }
  }
  
  public void setLibrary(LibraryInfo library)
  {
    // Ignored unless _CFG_MULTI is configured to one and the location combo already has entries.
    if ((ConfigLib.isConfiguredToOne("_CFG_MULTI")) && 
      (library != null) && (this.m_cboLocation != null) && (this.m_cboLocation.getItemCount() > 0)) {
      this.m_cboLocation.setSelectedItem(library);
    }
  }
  
  /**
   * Updates the active view's library. The first non-null call also records m_strDefaultLibrary,
   * and in the advanced view it also selects that library in the basic combo.
   */
  public void setLibrary(String library)
  {
    if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
    {
      if (!this.m_bAdvancedPanelShown) {
        selectItem(this.m_cboLocation, library);
      } else {
        this.m_pnlAdvancedLookup.setLibrary(library);
      }
      if (this.m_strDefaultLibrary == null)
      {
        this.m_strDefaultLibrary = library;
        if (this.m_bAdvancedPanelShown) {
          selectItem(this.m_cboLocation, library);
        }
      }
    }
  }
  
  /**
   * Called only when the selected index is ITEM_ID, CALL_NUMBER or TITLE_CONTROL_NUMBER, so the
   * cast to SpecialItemSearchQualifier holds. The library stays null when the location combo is
   * absent or empty.
   */
  private Display1Item createDisplay1ItemTransaction(String expression)
  {
    String library = null;
    if ((ConfigLib.isConfiguredToOne("_CFG_MULTI")) && (this.m_cboLocation != null) && (this.m_cboLocation.getItemCount() > 0)) {
      library = ((ICodeValuePair)this.m_cboLocation.getSelectedItem()).getCode();
    }
    Display1Item item = createDisplay1ItemTransaction(expression, (SpecialItemSearchQualifier)this.m_cboItemLookupIndex.getSelectedItem(), library);
    
    ShadowOption shadow;
    if ((item != null) && (this.m_displayItemOptions != null) && 
      ((shadow = this.m_displayItemOptions.getShadow()) != null) && (ShadowOption.get(shadow.getCode()) != null)) {
      item.getDisplayOptions().setShadow(ShadowOption.get(shadow.getCode()));
    }
    return item;
  }
  
  /**
   * The library is ALL when _CFG_MULTI is not configured to one, and null when it is configured
   * but no library is loaded.
   */
  private SearchItemPartA createKeywordSearchTransaction(String term, String processedTerm)
  {
    String library = null;
    if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
    {
      if ((this.m_cboLocation != null) && (this.m_cboLocation.getItemCount() > 0)) {
        library = ((ICodeValuePair)this.m_cboLocation.getSelectedItem()).getCode();
      }
    }
    else {
      library = "ALL";
    }
    return createKeywordSearchTransaction(term, processedTerm, library, (Qualifier)this.m_cboItemLookupIndex.getSelectedItem());
  }
  
  private SearchItemPartA createKeywordSearchTransaction(String term, String processedTerm, String library, Qualifier qualifier)
  {
    SearchItemPartA search = new SearchItemPartA();
    search.setLookupType(ItemLookupType.KEYWORD);
    search.setRequestType(ItemRequestType.KEYWORD);
    search.setLibrary(library);
    search.setQualifier(qualifier);
    // An empty term is left unset, while the processed term is always passed.
    if ((term != null) && (term.length() != 0)) {
      search.setTerm(term);
    }
    search.setProcessedTerm(processedTerm);
    search.setSearchOptions((SearchItemOptions)this.m_searchItemOptions.clone());
    return search;
  }
  
  private Transaction createCatalogBrowseTransaction(String searchKey)
  {
    CatalogBrowsePartA browse = new CatalogBrowsePartA();
    // Sets the overlap to zero and copies a shadow option only when its code resolves.
    browse.setNumberOfTermsToOverlap((short)0);
    
    ShadowOption shadow = null;
    browse.setSearchKeyData(searchKey);
    if (((shadow = this.m_displayItemOptions.getShadow()) != null) && (ShadowOption.get(shadow.getCode()) != null)) {
      browse.setShadow(ShadowOption.get(shadow.getCode()));
    }
    return browse;
  }
  
  private Transaction createCallNumberBrowseTransaction(String term)
  {
    CallNumberBrowsePartA browse = null;
    String library = null;
    if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
    {
      if ((this.m_cboLocation != null) && (this.m_cboLocation.getItemCount() > 0)) {
        library = ((ICodeValuePair)this.m_cboLocation.getSelectedItem()).getCode();
      }
    }
    else {
      library = "ALL";
    }
    // When _CFG_MULTI is configured to one but no library is loaded, null is returned and no
    // lookup starts.
    if (library != null)
    {
      browse = new CallNumberBrowsePartA();
      browse.setTerm(term);
      browse.setLibrary(library);
      browse.setOptions(this.m_browseCallNumberOptions);
    }
    return browse;
  }
  
  Transaction createHeadingBrowseTransaction(String term, String processedTerm)
  {
    return initializeHeadingBrowseTransaction(new HeadingBrowsePartA(), term, processedTerm);
  }
  
  private Transaction createItemExactTransaction(String term, String processedTerm)
  {
    ItemExact exact = new ItemExact();
    
    return initializeHeadingBrowseTransaction(exact, term, processedTerm);
  }
  
  /**
   * Fills the library the same way as the keyword search. The qualifier is set only when the
   * selected object is a Qualifier, and only ItemExact gets a clone of the search options.
   */
  private HeadingBrowsePartA initializeHeadingBrowseTransaction(HeadingBrowsePartA browse, String term, String processedTerm)
  {
    if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
    {
      if ((this.m_cboLocation != null) && (this.m_cboLocation.getItemCount() > 0)) {
        browse.setLibrary(((ICodeValuePair)this.m_cboLocation.getSelectedItem()).getCode());
      }
    }
    else {
      browse.setLibrary("ALL");
    }
    browse.setTerm(term);
    
    browse.setProcessedTerm(processedTerm);
    if ((this.m_cboItemLookupIndex.getSelectedObject() instanceof Qualifier)) {
      browse.setQualifier((Qualifier)this.m_cboItemLookupIndex.getSelectedObject());
    }
    if ((browse instanceof ItemExact)) {
      ((ItemExact)browse).setSearchOptions((SearchItemOptions)this.m_searchItemOptions.clone());
    }
    return browse;
  }
  
  /**
   * Hypertext events start a related search. Browse events start a heading browse with the
   * validated term and its processed form. Other lookup types are ignored.
   */
  public void startLookup(LookupQueryEvent event)
  {
    if (event.getHypertextSearch())
    {
      doHypertextSearch(event.getTerm(), event.getBindName(), event.getKindName());
    }
    else if (event.getLookupType() == ItemLookupType.BROWSE)
    {
      HeadingBrowsePartA browse;
      if ((browse = new HeadingBrowsePartA()) != null)
      {
        ICodeValuePair library;
        if ((library = getSearchLibrary()) != null) {
          browse.setLibrary(library.getCode());
        }
        String term = validateExpression(event.getTerm());
        browse.setTerm(term);
        browse.setProcessedTerm(getProcessedExpression(term));
        
        browse.setQualifier(event.getQualifier());
        fireStartLookup(new LookupEvent(this, browse));
      }
    }
  }
  
  /**
   * Ignores an empty term. On Chinese stations the term is segmented first, and an error shows a
   * message and stops. The lookup type comes from the likesearch_global setting: a non-browse type
   * fires a related search at once, while browse first runs a synchronous heading browse to get a
   * head key for an exact search.
   */
  private void doHypertextSearch(String term, String bindName, String kindName)
  {
    if ((term != null) && (term.length() > 0))
    {
      String processedTerm = term;
      if (Clib.strEqual(StationPreference.getLanguage(), "CHINESE"))
      {
        GetSinoSearchSegment segment = new GetSinoSearchSegment(term);
        try
        {
          DataSpace response = segment.sendAndReceive();
          if (response != null)
          {
            SimpleData data;
            if ((data = response.finddata("nl")) != null) {
              processedTerm = data.getData();
            }
          }
        }
        catch (HatWrapperException exception)
        {
          BuiltinDialog.displayErrorMessage(getParent(), "$<error:u>", exception.getMessage());
          
          return;
        }
      }
      if ((processedTerm != null) && (processedTerm.length() > 0))
      {
        ItemLookupType lookupType = getHypertextSearchLookupType();
        if (lookupType != ItemLookupType.BROWSE)
        {
          HypertextSearchItemPartA search = new HypertextSearchItemPartA();
          search.setRequestType(ItemRequestType.RELATED);
          ICodeValuePair library;
          if ((library = getSearchLibrary()) != null) {
            search.setLibrary(library.getCode());
          }
          search.setLookupType(lookupType);
          if (lookupType == ItemLookupType.LIKEPARTIAL) {
            search.setTypeOfPartialSearch("PARTIAL");
          }
          search.setTerm(term);
          search.setProcessedTerm(processedTerm);
          search.setBindName(bindName);
          search.setKindName(kindName);
          search.setSearchOptions((SearchItemOptions)this.m_searchItemOptions.clone());
          
          fireStartLookup(new LookupEvent(this, search));
        }
        else
        {
          HeadingBrowsePartA browse = new HeadingBrowsePartA();
          browse.setRequestType(ItemRequestType.RELATED);
          browse.setLookupType(lookupType);
          // The browse request carries the raw term as its processed term.
          browse.setProcessedTerm(term);
          browse.setBindName(bindName);
          browse.setKindName(kindName);
          try
          {
            DataSpace response = browse.sendAndReceive();
            if (response != null)
            {
              String headKey = null;
              SimpleData data;
              if ((data = response.finddata("cr")) != null) {
                headKey = data.getData();
              }
              // Without a head key in the response an error message is shown and nothing is fired.
              if ((headKey != null) && (headKey.length() > 0))
              {
                HypertextSearchItemPartA exactSearch = new HypertextSearchItemPartA();
                exactSearch.setRequestType(ItemRequestType.EXACT);
                ICodeValuePair library;
                if ((library = getSearchLibrary()) != null) {
                  exactSearch.setLibrary(library.getCode());
                }
                exactSearch.setLookupType(ItemLookupType.EXACT);
                exactSearch.setTerm(term);
                exactSearch.setProcessedTerm(processedTerm);
                exactSearch.setSearchOptions((SearchItemOptions)this.m_searchItemOptions.clone());
                exactSearch.setHeadKey(headKey);
                
                SimpleData searchFlag;
                if ((searchFlag = response.finddata("cu")) != null) {
                  exactSearch.setSearchFlag(searchFlag.getData());
                }
                SimpleData bindName1;
                if ((bindName1 = response.finddata("cc")) != null) {
                  exactSearch.setBindName1(bindName1.getData());
                }
                fireStartLookup(new LookupEvent(this, exactSearch));
              }
              else
              {
                BuiltinDialog.displayErrorMessage(getParent(), "$<lookup:u>", "$(16316)");
              }
            }
          }
          catch (HatWrapperException exception)
          {
            BuiltinDialog.displayErrorMessage(getParent(), "$<error:u>", exception.getMessage());
          }
        }
      }
    }
  }
  
  /**
   * Maps the system setting: the LIKEPARTIAL code gives LIKEPARTIAL, the EXACT code gives BROWSE,
   * and anything else gives KEYWORD.
   */
  private ItemLookupType getHypertextSearchLookupType()
  {
    ItemLookupType type = ItemLookupType.KEYWORD;
    String setting = ConfigLib.getSystem("likesearch_global");
    if (Clib.strEqual(setting, ItemLookupType.LIKEPARTIAL.getCode())) {
      type = ItemLookupType.LIKEPARTIAL;
    } else if (Clib.strEqual(setting, ItemLookupType.EXACT.getCode())) {
      type = ItemLookupType.BROWSE;
    }
    return type;
  }
  
  /**
   * Only additions are passed on, and only from the basic view; removals are ignored.
   */
  public void updateHistoryList(Transaction transaction, boolean add)
  {
    if ((add) && (!this.m_bAdvancedPanelShown)) {
      super.updateHistoryList(transaction, add);
    }
  }
  
  /**
   * Item ID allows only exact and selects it. Other special indexes turn off keyword and move a
   * keyword choice to browse. Regular qualifiers enable all three.
   */
  protected void updateLookupTypeButtons(ActionEvent event)
  {
    boolean keywordEnabled = true;
    boolean browseEnabled = true;
    boolean exactEnabled = true;
    Object selectedIndex;
    if (((selectedIndex = this.m_cboItemLookupIndex.getSelectedItem()) instanceof SpecialItemSearchQualifier)) {
      if (Utils.equals(selectedIndex, SpecialItemSearchQualifier.ITEM_ID))
      {
        keywordEnabled = false;
        browseEnabled = false;
        setLookupType(this.m_rdExact);
      }
      else
      {
        keywordEnabled = false;
        if ((this.m_rdKeyword != null) && (this.m_rdKeyword.isSelected())) {
          setLookupType(this.m_rdBrowse);
        }
      }
    }
    if (this.m_rdKeyword != null) {
      this.m_rdKeyword.setEnabled(keywordEnabled);
    }
    if (this.m_rdBrowse != null) {
      this.m_rdBrowse.setEnabled(browseEnabled);
    }
    if (this.m_rdExact != null) {
      this.m_rdExact.setEnabled(exactEnabled);
    }
  }
  
  /**
   * Returns null unless _CFG_MULTI is configured to one and the active view has a library.
   */
  public ICodeValuePair getSearchLibrary()
  {
    if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
    {
      if (this.m_bAdvancedPanelShown) {
        return this.m_pnlAdvancedLookup.getSearchLibrary();
      }
      if ((this.m_cboLocation != null) && (this.m_cboLocation.getItemCount() > 0)) {
        return (ICodeValuePair)this.m_cboLocation.getSelectedItem();
      }
    }
    return null;
  }
  
  /**
   * Detaches the index listener, asks the advanced panel to remove its own listeners, and drops
   * references to the controls.
   */
  public void removeListeners()
  {
    super.removeListeners();
    
    removeCurrentListeners(this.m_CurrentRecord);
    if (this.m_cboItemLookupIndex != null)
    {
      this.m_cboItemLookupIndex.removeActionListener(this.m_actLisItemLookupIndex);
      this.m_actLisItemLookupIndex = null;
      this.m_cboItemLookupIndex = null;
      this.m_lbLookupIndex = null;
    }
    if (this.m_cboLocation != null) {
      this.m_cboLocation = null;
    }
    this.m_lbLocation = null;
    this.m_rdKeyword = null;
    this.m_rdBrowse = null;
    this.m_rdExact = null;
    if (this.m_pnlAdvancedLookup != null)
    {
      this.m_pnlAdvancedLookup.removeListeners();
      this.m_pnlAdvancedLookup = null;
    }
  }
  
  /**
   * The Search button is forced on for browse, or for a non-exact type when the index is a
   * Qualifier and some search option is set; otherwise the base rule decides. For example, keyword
   * with AUTHOR, an item type option and empty text still enables Search.
   */
  public void enableButtons()
  {
    Object selectedIndex = this.m_cboItemLookupIndex == null ? null : this.m_cboItemLookupIndex.getSelectedItem();
    if ((this.m_nSelectedLookupType != 8) && ((this.m_nSelectedLookupType == 4) || 
      (!isQualifierSearchIndex(selectedIndex)) || (!hasSearchItemOptions()))) {
      super.enableButtons();
    } else {
      this.m_btnSearch.setEnabled(true);
    }
  }
  
  private boolean isQualifierSearchIndex(Object index)
  {
    boolean result = false;
    if ((index != null) && ((index instanceof Qualifier))) {
      result = true;
    }
    return result;
  }
  
  /**
   * True when at least one of the seven option fields is a non-empty string.
   */
  private boolean hasSearchItemOptions()
  {
    boolean result = false;
    if ((this.m_searchItemOptions != null) && (((this.m_searchItemOptions.getFormat() != null) && (this.m_searchItemOptions.getFormat().length() != 0)) || ((this.m_searchItemOptions.getHomeLocation() != null) && (this.m_searchItemOptions.getHomeLocation().length() != 0)) || ((this.m_searchItemOptions.getItemCategory1() != null) && (this.m_searchItemOptions.getItemCategory1().length() != 0)) || ((this.m_searchItemOptions.getItemCategory2() != null) && (this.m_searchItemOptions.getItemCategory2().length() != 0)) || ((this.m_searchItemOptions.getItemType() != null) && (this.m_searchItemOptions.getItemType().length() != 0)) || ((this.m_searchItemOptions.getLanguage() != null) && (this.m_searchItemOptions.getLanguage().length() != 0)) || ((this.m_searchItemOptions.getPublicationYear() != null) && (this.m_searchItemOptions.getPublicationYear().length() != 0)))) {
      result = true;
    }
    return result;
  }
  
  /**
   * Registered on the index and location combos: Enter is consumed and starts a lookup through the
   * same checks as the Search button.
   */
  public void keyPressed(KeyEvent event)
  {
    if (event.getKeyCode() == KeyEvent.VK_ENTER)
    {
      event.consume();
      startLookupOperation();
    }
  }
  
  public void keyTyped(KeyEvent event) {}
  
  public void keyReleased(KeyEvent event) {}
}
