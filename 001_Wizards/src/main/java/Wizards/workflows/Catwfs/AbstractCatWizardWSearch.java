package Wizards.workflows.Catwfs;

import Wizards.shared.ItemInformationPrintTemplate;
import Wizards.workflows.Catwfs.Authority.AuthorityViewer;

import com.velsanix.cat.wizard.panes.TitleProperties;
import com.velsanix.components.lookup.AuthorityLookupPanel;
import com.velsanix.components.lookup.BasicItemLookupPanel;
import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.components.lookup.LookupPanel;
import com.velsanix.components.lookup.TitleReviewLookupPanel;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.hatwrapper.adapters.DataSpaceAdapter;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPanel;

/**
 * Base implementation for the cataloging wizards that have the lookup screen.
 * <UL>
 * <LI> creates an instance of the lookup panel</LI>
 * <LI>provides method ,doDefaultAction, to invoke the button with default action,
 *     i.e. the button set with setActionButton</LI>
 * <li>provides protected method, addNextStepButtons, which subclasses override to
 *     add buttons to the lookup panel</li>
 * </UL>
 */
public abstract class AbstractCatWizardWSearch extends BasicWizardAdapter
{
    ///////// Protected Class variables go here:
    /**
     * Id of the close button in the lookup panel's wizard buttons.
     */
    static protected final int CLOSE_BUTTON = 0;

    ///////// Protected instance variables go here:

    /**
     * Common lookup panel used by this wizard.
     */
    protected BasicLookupPanel m_basicLookupPanel = null;

    /**
     * List of button actions for buttons added in a specific wizard subclass.
     */
    protected ArrayList m_buttonsList = null;

    /**
     * Lookup button from list over which the default action is performed.
     */
    protected int m_actionButton = -1;

    /**
     * Flag to indicate if this wizard display the first (lookup) screen.  Some
     * item-oriented wizards do not have to display this screen.
     */
    protected boolean m_firstSearchScreenExists;

    /**
     * Keeps the lookup result listener created in addLookupListeners; dispose drops it together
     * with the panel.
     */
    private ActionListener m_lookupResultPanelActionLis;

    ///////// Constructors go here:
    public AbstractCatWizardWSearch()
    {
        // The no-argument form always shows the first search screen.
        this(true);

    }

    /**
     * Constructs a new instance which may or may not show the first search screen.
     * @param searchScreenExists If false, then the first search screen of this
     *                           wizard is suppressed.
     */
    public AbstractCatWizardWSearch(boolean searchScreenExists)
    {
        super();
        m_firstSearchScreenExists = searchScreenExists;
    }

    ///////// Public instance methods go here:

    //**********************************************************************
    public void updateFont()
    //**********************************************************************
    {
        super.updateFont();

        WFUIManager.updateFont(m_basicLookupPanel);

        // Handle this special case here instead of AuthorityViewer.updateFont()
        if (m_basicLookupPanel != null)
        {
            JPanel panel =
                m_basicLookupPanel.getLookupResultPanel().getRecordViewer();
            if (panel instanceof AuthorityViewer)
            {
                ((AuthorityViewer) panel).updateFont();
            }
        }
    }

    public void updateTheme()
    {
        super.updateTheme();
        WFUIManager.updateTheme(m_basicLookupPanel);

        // Handle this special case here instead of AuthorityViewer.updateTheme()
        if (m_basicLookupPanel != null)
        {
            JPanel panel =
                m_basicLookupPanel.getLookupResultPanel().getRecordViewer();
            if (panel instanceof AuthorityViewer)
            {
                ((AuthorityViewer) panel).updateTheme();
            }
        }
    }

    /**
     * Updates <code>CurrentAPI</code> with the data of the passed list element
     * and updates the lookup panel with the current object. If there is no element,
     * it will clear the current object.
     * @param record Record element whose data is used to update
     *               the current object. The value may be <code>null</code>.
     */
    protected void updateCurrentItem(IRecordSetElement record)
    {
        // A null record clears all six current-item fields instead of leaving stale values.
        if (record != null)
        {
            CurrentAPI.updateCurrentItem(record.getData());
        }
        else // must clear values
        {
            CurrentAPI.updateCurrentItem(null, null, null, null, null, null);
        }

        // update lookup panel
        m_basicLookupPanel.getLookupPanel().updateCurrent();
    }

    /**
     * Convenience method to update the Current Item from an ItemIdentifier plus
     * the supplemental fields IB or IP, IA, NB or NP, IU.
     * @param itemId Identifier supplying the item id and call number
     * @param fieldIB Field IB or IP
     * @param fieldIA Field IA
     * @param fieldNB Field NB or NP
     * @param fieldIU Field IU
     */
    protected void updateCurrentItem(ItemIdentifier itemId,
                                     String fieldIB,
                                     String fieldIA,
                                     String fieldNB,
                                     String fieldIU)
    {
        CurrentAPI.updateCurrentItem(itemId.getItemID(), itemId.getCallNumber(),
                                     fieldIB, fieldIA, fieldNB, fieldIU);

        // update lookup panel
        m_basicLookupPanel.getLookupPanel().updateCurrent();
    }

    /**
     * Update <code>CurrentAPI</code> with information from passed DataSpace.
     * @param space Data from which the current Authority is updated.
     */
    protected void updateCurrentAuthority(DataSpace space)
    {
        CurrentAPI.updateCurrentAuthority(space);

        // update lookup panel
        if (m_basicLookupPanel != null)
        {
            m_basicLookupPanel.getLookupPanel().updateCurrent();
        }
    }

    /**
     * Update Current Authority from passed record.
     * @param authRecord Authority record from which the current Authority is
     * updated.
     */
    protected void updateCurrentAuthority(IRecordSetElement authRecord)
    {
        CurrentAPI.updateCurrentAuthority(authRecord.getData());

        // update lookup panel
        m_basicLookupPanel.getLookupPanel().updateCurrent();
    }

    /**
     * Update Current Authority from passed record type and value.
     * @param recType The record type for the authority.
     * @param recValue The record value for the authority.
     */
    protected void updateCurrentAuthority(String recType, String recValue)
    {
        CurrentAPI.updateCurrentAuthority(recType, recValue);

        // update lookup panel
        m_basicLookupPanel.getLookupPanel().updateCurrent();
    }

    public BasicLookupPanel getLookupPanel()
    {
        return m_basicLookupPanel;
    }
    ///////// Protected instance methods go here:

    /**
     * When overriden adds the next-step buttons appropriate for this search.
     * @param criteria list to which buttons would be added.
     */
    protected abstract void addNextStepButtons(List criteria);

    /**
     * Hook with no behavior here; subclasses that need it override it.
     */
    protected void initCallNumItemBehaviorFromProperties(TitleProperties properties)
    {
        // no implementation in base class
    }

    /**
     * startWizard passes this to createCommonLookupPanel; override it to look up another record
     * type.
     */
    protected RecordType getRecordType() { return RecordType.BIBLIOGRAPHIC; };

    //**********************************************************************
    protected void startWizard()
    //**********************************************************************
    {
        super.startWizard();

        // Without the search screen m_basicLookupPanel stays null, so methods that use the panel
        // without a null check must not be called on such a wizard.
        if (m_firstSearchScreenExists)
        {
            m_basicLookupPanel = createCommonLookupPanel( getRecordType() );

            LookupPanel lp = m_basicLookupPanel.getLookupPanel();

            String value;

            if (lp instanceof ItemLookupPanel)
            {
                // A title review panel gets REVIEW_STATUS in place of SEARCH_TYPE; the library and
                // index defaults below apply to both kinds of item panel.
                if (lp instanceof TitleReviewLookupPanel)
                {
                    value = getDefaultValue("REVIEW_STATUS");
                    if (value != null)
                    {
                        ((TitleReviewLookupPanel) lp).setReviewStatus(value);
                    }
                }
                else
                {
                    value = getDefaultValue("SEARCH_TYPE");
                    if (value != null)
                    {
                        lp.setLookupType(value);
                    }
                }

                value = getDefaultValue("SEARCH_LIBRARY");
                if (value != null)
                {
                    ((ItemLookupPanel)lp).setLibrary(value);
                }

                value = getDefaultValue("SEARCH_INDEX");
                if (value != null)
                {
                    lp.setLookupIndex(value);
                }
                LookupProperties lu = new LookupProperties();
                lu.initializeProperty();
                // The same DefaultProperties instance seeds the search, display and browse
                // call-number options.
                DefaultProperties defaultProp = lu.getDefaults();

                ((ItemLookupPanel)lp)
                    .getSearchItemOptions()
                    .initialize(defaultProp);

                ((ItemLookupPanel)lp)
                    .getDisplayItemOptions()
                    .initialize(defaultProp);

                ((ItemLookupPanel)lp)
                    .getBrowseCallNumberOptions()
                    .initialize(defaultProp);

                // Buttons are enabled only after all option sets are initialized.
                lp.enableButtons();

                JPanel jp = m_basicLookupPanel.getLookupResultPanel()
                                              .getRecordViewer();
                if (jp != null &&
                    jp instanceof DisplayItemTabPanel)
                {
                    DisplayItemTabPanel p = (DisplayItemTabPanel)jp;

                    p.setDisplayItemOptions(((ItemLookupPanel)lp).getDisplayItemOptions(),
                                            false);

                    boolean treeExpandedOption = getDefaultValueAsBoolean("TREEEXPANDED");
                    boolean treeCollapsedOption = getDefaultValueAsBoolean("TREECOLLAPSED");

                    // if neither parameter is specified, assume the tree is expanded
                    if (treeExpandedOption == false && treeCollapsedOption == false)
                    {
                       // If both are set, expanded wins; the tree collapses only when
                       // TREECOLLAPSED alone is set.
                       treeExpandedOption = true;
                    }

                    p.setTreeExpanded(treeExpandedOption);
                }
            }
            else if (lp instanceof AuthorityLookupPanel)
            {

                value = getDefaultValue("LKUP_RBD");
                if (value != null)
                {
                    lp.setLookupType(value);
                }
                value = getDefaultValue("AUTHINDEX");
                if (value != null)
                {
                    lp.setLookupIndex(value);
                }

                JPanel jp = m_basicLookupPanel.getLookupResultPanel()
                                              .getRecordViewer();

                if (jp instanceof AuthorityViewer)
                {
                    AuthorityViewer av = (AuthorityViewer) jp;

                    av.setMarcView(getDefaultValueAsBoolean("MARC_VIEW"));
                    av.setDescriptiveLabels(getDefaultValueAsBoolean("DESCRIPTIVE_LBLS"));
                    av.setShowFixedFields(getDefaultValueAsBoolean("FIXED_FIELDS"));
                    av.setDisplayExtendedInfo(getDefaultValueAsBoolean("EXTINFO"));
                }
            }

            // The panel is activated only after it has been fully configured.
            activate(m_basicLookupPanel);
        }
    }

    //**********************************************************************
    protected void enableButtons()
    //**********************************************************************
    {
        // Stays false unless a panel exists and its record set holds at least one record, so an
        // empty search or a missing panel disables every next-step action.
        boolean enable = false;

        if (m_basicLookupPanel != null)
        {
            // Check if recordset has any elements.
            IRecordSet recSet = m_basicLookupPanel.getRecordSet();
            if (recSet != null)
            {
                enable = (recSet.getCount() > 0);
            }

            // The print menu and toolbar button are changed only when the state object exists and
            // reports support.
            if (m_State != null && m_State.isSupported())
            {
                m_State.enablePrintMenu(enable);
                m_State.enablePrintToolbarButton(enable);
            }
        }

        int size = m_buttonsList.size();
        for (int i = 0; i < size; i++)
        {
            Action b = (Action) m_buttonsList.get(i);
            b.setEnabled(enable);
        }
    }

    /**
     * Overload this if a subclass of BasicLookupPanel uses options not included in
     * the parent class.
     * @param lookupPanelOptions the basic set of options that are already computed.
     * @param recType the record type of the lookup.
     * @return The modified set of options.
     */
    protected int setBasicLookupPanelProperties(int lookupPanelOptions, RecordType recType)
    {
        // Only bibliographic lookups are widened; any other record type returns the options
        // unchanged. For example, 212 with only the first property set gives 213.
        if (recType == RecordType.BIBLIOGRAPHIC)
        {
            // These properties are read under DisplayItemWizard's name, so every subclass follows
            // that wizard's settings rather than its own.
            if (Clib.strEqual(WizardProperties.getProperty("PROP_ITEMDISPLAY_ITEM_LOOKUP_OPTIONS_H",
                    "Wizards.workflows.Catwfs.DisplayItem.DisplayItemWizard"), "Y"))
            {
                // item lookup options
                lookupPanelOptions |= 1;
            }
            if (Clib.strEqual(WizardProperties.getProperty("PROP_ITEMDISPLAY_ADVANCED_SEARCH_H",
                    "Wizards.workflows.Catwfs.DisplayItem.DisplayItemWizard"), "Y"))
            {
                // advanced search link
                lookupPanelOptions |= 0x8000;
            }
        }
        return lookupPanelOptions;
    }

    /**
     * Create an instance of BasicLookupPanel or subclass and return it.
     */
    protected BasicLookupPanel createBasicLookupPanel(RecordType recordType, int options)
    {
        // default locations first for this workflow
        boolean localFirst = getDefaultValueAsBoolean("DSN");
        // default display first
        boolean displayFirst = getDefaultValueAsBoolean("DPN");

        // initialize the new constructor flags
        int navigationFlags = 0;
        if (localFirst)
        {
            // DSN alone gives 1, DPN alone gives 2, both give 3 and neither gives 0.
            navigationFlags = 1;
        }
        if (displayFirst)
        {
            navigationFlags |= 2;
        }

        return new CatLookupPanel( getWizardName(),
                                    recordType,
                                    options,
                                    "Lookup",
                                    navigationFlags );
    }

    protected void showViewer(BasicLookupPanel panel)
    {
        panel.getLookupResultPanel().showViewer(true);
    }

    protected void addLookupListeners(BasicLookupPanel panel)
    {
        // Add a listener for buttons panel
        panel.addWizardButtonsActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                String cmd = e.getActionCommand();
                // The action command must be a decimal button id; a non-numeric command throws
                // NumberFormatException. Only CLOSE_BUTTON is handled here; the other buttons run
                // their own Actions.
                int button = Integer.parseInt(cmd);
                if (button == CLOSE_BUTTON)
                {
                    AbstractCatWizardWSearch.this.dispose();
                }
            }

        });

        // Add a listener for lookup results
        panel.getLookupResultPanel()
               .addActionListener(m_lookupResultPanelActionLis = new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                IRecordSet rs = null;

                switch (ev.getID())
                {
                    case 2:
                    case 3:
                        selectionChanged();
                        break;
                    case 4:
                        // This implements the default action when the user
                        // double-clicks on an element in the list.
                        doDefaultAction();
                        break;
                    case 1:
                        // If only one record, do automatic drill.
                        rs = m_basicLookupPanel.getRecordSet();
                        // Drills automatically only for exactly one record; zero or several
                        // records leave the list for the user.
                        if (rs != null && rs.getCount() == 1)
                        {
                            doDefaultAction();
                        }
                        break;
                    default:
                        break;
                }

            }

        });
   }


    protected void selectionChanged()
    {
        // This method should be overriden by subclasses if needed.
    }

    /**
     * The id must match a wizard button of the lookup panel; m_actionButton stays -1 until this is
     * called.
     */
    protected void setActionButton(int actionButton)
    {
        m_actionButton = actionButton;
    }

    /**
     * Clicks the wizard button set with setActionButton, if it exists.
     */
    protected void doDefaultAction()
    {
        // Clicking through the button runs the same Action as a user click. A disabled button
        // fires nothing, so double-click and automatic drill do nothing while the action is
        // disabled.
        AbstractButton button = m_basicLookupPanel.getWizardButton(m_actionButton);
        if (button != null)
        {
            button.doClick();
        }
    }

    protected String getElementOfSelectedRecord(String field)
    {
        IRecordSetElement element = m_basicLookupPanel.getSelectedElement();
        // Null when nothing is selected.
        return element != null ? element.getField(field) : null;
    }

    protected void updateCurrentFromDataSpace(DataSpace space)
    {
        String itemId = DataSpaceAdapter.getStringSafe(space, "IQ");
        CurrentAPI.updateCurrentItem(DataSpaceAdapter.getStringSafe(space, "NQ"), itemId,
                                     DataSpaceAdapter.getStringSafe(space, "IB"),
                                     DataSpaceAdapter.getStringSafe(space, "IA"),
                                     DataSpaceAdapter.getStringSafe(space, "NB"),
                                     DataSpaceAdapter.getStringSafe(space, "IU"));
    }

    protected void dispose()
    {
        if (m_basicLookupPanel != null)
        {
            // The null check lets dispose run a second time, or on a wizard without a search
            // screen, without touching the panel.
            m_basicLookupPanel.removeListeners();
            m_lookupResultPanelActionLis = null;
            m_basicLookupPanel = null;
        }
        if (m_buttonsList != null)
        {
            for (int i = 0; i < m_buttonsList.size(); i++)
            {
                Action action = (Action) m_buttonsList.get(i);
            }
            // The list is emptied and released; after this, enableButtons has no list to iterate.
            m_buttonsList.clear();
            m_buttonsList = null;
        }
        super.dispose();
    }

    protected DisplayItemOptions getLastSearchDisplayOptions()
    {
        // Returns options only when a record is selected and the lookup panel is a
        // BasicItemLookupPanel; otherwise null.
        if (m_basicLookupPanel != null && m_basicLookupPanel.getSelectedElement() != null)
        {
            LookupPanel lp = m_basicLookupPanel.getLookupPanel();
            if (lp instanceof BasicItemLookupPanel)
            {
                return ((BasicItemLookupPanel) lp).getLastSearchDisplayItemOptions();
            }
        }
        return null;
    }

    ///////// Private instance methods go here:

    //**********************************************************************
    private BasicLookupPanel createCommonLookupPanel(RecordType recType)
    //**********************************************************************
    {
        // Options start at 212 and are only widened by OR. For a bibliographic lookup with both
        // DisplayItemWizard properties set to "Y", this becomes 212 | 1 | 0x8000 = 32981.
        int options = 212;

        options = setBasicLookupPanelProperties(options,recType);

        BasicLookupPanel basicLu = createBasicLookupPanel(recType, options);

        // Listeners are attached last, so events raised while the panel initializes do not reach
        // selectionChanged or doDefaultAction.
        basicLu.initialize();

        // show the record viewer
        showViewer(basicLu);

        // add basic lu panel listeners
        addLookupListeners(basicLu);

        return basicLu;
    }

    ///////// Protected classes go here:

    ///////////////////////////////////////////////////////////////////////////////
    protected class ItemInfoAdapter extends StateObjectAdapter
    ///////////////////////////////////////////////////////////////////////////////
    {
        //*** Constructors go here **********************************
        protected ItemInfoAdapter()
        //**********************************************************************
        {
            super();
        }

        //*** Public Instance Methods go here ************************
        public VelsanixScreenPrintTemplate getPrintTemplate()
        {
            ItemInformationPrintTemplate template = null;
            IRecordSetElement element = m_basicLookupPanel.getSelectedElement();
            if (element != null)
            {
                // All earlier simple data and lists are wiped before NQ and IQ are set, so a
                // previous print's values are not sent with this command.
                clearItemInfo();
                setSimpleData("NQ", element.getField("NQ"));
                setSimpleData("IQ", element.getField("IQ"));
                // A template is built only when the command succeeds; a failed command or no
                // selection returns null.
                if (sendDisplay1Command() == true)
                {
                    template = new ItemInformationPrintTemplate();
                }
            }
            return template;
        }

        protected boolean sendDisplay1Command()
        {
            boolean success;

            // An NQ value that counts as missing is removed rather than sent.
            if (missingRequiredSimpleData("NQ"))
            {
                deleteSimpleData("NQ");
            }
            setSimpleData("NF", getProperty("PROP_SR_BIBDISP_ENTRIES_D"));

            // NF and DX fall back to "ALL" when their property is missing; the other properties
            // are sent as read.
            if (missingRequiredSimpleData("NF"))
            {
                setSimpleData("NF", "ALL");
            }

            setSimpleData("NC", getProperty("PROP_SR_BIBDISP_VOLS_D"));
            setSimpleData("NN", getProperty("PROP_SR_BIBDISP_COPIES_D"));

            setSimpleData("DX", getProperty("PROP_SR_BIBDISP_LIBR_D"));
            if (missingRequiredSimpleData("DX"))
            {
                setSimpleData("DX", "ALL");
            }

            setSimpleData("ND", getProperty("PROP_SR_BIBDISP_SHADOW_D"));
            setSimpleData("DP", getProperty("PROP_SR_BIBDISP_ORDERSUM_D"));
            setSimpleData("JK", getProperty("PROP_SR_BIBDISP_BOUND_D"));
            setSimpleData("JO", getProperty("PROP_SR_BIBDISP_MARCHOLD_D"));
            setSimpleData("JD", getProperty("PROP_SR_BIBDISP_FIXED_D"));

            String cs = StationPreference.getCharacterSet();
            boolean isUTF8 = Clib.strEqual(cs, "UTF8");
            // YA is requested only when the station character set is UTF8 and paired_fields_global
            // is "Y". prepare880ForDisplay repeats the same test, so both steps follow one
            // setting.
            boolean pairedFields =(isUTF8 && Clib.strEqual(ConfigLib.getSystem("paired_fields_global"),"Y"));

            if (pairedFields)
            {
                setSimpleData("YA", "Y");
            }
            // Only a return value of 0 counts as success.
            success = (sendCommand("zM") == 0);

            if (success)
            {
                prepare880ForDisplay();
            }
            return success;
        }

        /**
         * For paired fields, replaces tag and value of each 880 entry in list LT
         * with its linked tag (XI) and linked value (XJ).
         */
        private void prepare880ForDisplay()
        {
            // Runs only under the same UTF8 and paired-fields condition that set YA, and only when
            // LT has entries.
            if( Clib.strEqual( StationPreference.getCharacterSet(), "UTF8") &&
                Clib.strEqual( ConfigLib.getSystem("paired_fields_global"), "Y") && !isListEmpty("LT"))
            {
                DataList entry = null;
                // Entries are rewritten in place and none are removed, so the list size stays the
                // same while looping.
                for (int i = 0; i < getListSize("LT"); i++)
                {
                    entry = getListEntry("LT", i);
                    if( entry != null && Clib.strEqual(getEntryData(entry,"NH"),"880") )
                    {
                        // Each replacement is independent: a missing XI leaves NH as 880, and a
                        // missing XJ leaves NP unchanged.
                        if(!missingRequiredEntryData(entry,"XI"))
                            setEntryData(entry,"NH", getEntryData(entry,"XI") );
                        if(!missingRequiredEntryData(entry,"XJ"))
                            setEntryData(entry,"NP", getEntryData(entry,"XJ") );
                    }
                }
            }
        }

        //*** Protected Instance Methods go here ********************
        protected void clearItemInfo()
        {
            // The cast selects the String overload of deleteSimpleDataExcept.
            deleteSimpleDataExcept((String) null);

            // List names are case-sensitive, so "Lt" and "LT" (and "Li"/"LJ", "Lj"/"LJ") are
            // separate lists, each removed on its own.
            removeList("Lt");
            removeList("LT");
            removeList("LJ");
            removeList("Li");
            removeList("Lj");
            removeList("LN");
            removeList("Lz");
            removeList("Lo");
        }
    }

    /**
     * Lookup panel that adds the wizard's next-step buttons and a close button.
     */
    protected class CatLookupPanel extends BasicLookupPanel
    {
        public CatLookupPanel(String app, RecordType recType, int options, String historyName, int navigationFlags)
        {
            super(app, recType, options, historyName, navigationFlags,
                          2);
        }

        protected void configureWizardButtons(ButtonsPanel buttonsPanel)
        {
            // The list is created here, when the panel configures its buttons, and enableButtons
            // iterates it; it has to exist before enableButtons runs.
            m_buttonsList = new ArrayList();
            addNextStepButtons(m_buttonsList);

            int mySizeButton = m_buttonsList.size();
            for (int i = 0; i < mySizeButton; i++)
            {
                buttonsPanel.addButton((Action) m_buttonsList.get(i));
            }

            // The close button is added after the next-step buttons, so it comes last. Its id,
            // CLOSE_BUTTON, is the value the wizard buttons listener compares against.
            buttonsPanel.addButton(CLOSE_BUTTON,
                                   "$<cat_close>",
                                   "$<cat_mnm_close_wizard>",
                                   "$<cat_close_wizard>");
        }

        public void enableButtons()
        {
            super.enableButtons();
            // Chains the panel's enabling to the wizard's, so the next-step actions and print
            // controls follow the record count.
            AbstractCatWizardWSearch.this.enableButtons();
        }
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Base action for the next-step buttons of the lookup panel
    public static abstract class NextStepButtonAction extends AbstractAction
    ///////////////////////////////////////////////////////////////////////////////
    {
        //**********************************************************************
        public NextStepButtonAction(int buttonId,
        							String name,
									String shDesc,
									String mneString,
									boolean enabled)
        //**********************************************************************
        {
            // The button id is stored as a String value.
            putValue("ButtonId", String.valueOf(buttonId));
            putValue(NAME, Translation.translate(name));
            putValue(SHORT_DESCRIPTION, Translation.translate(shDesc));
            // The mnemonic is the first character of the translated string, so that translation
            // must not be empty; charAt(0) throws on an empty string.
            putValue(MNEMONIC_KEY, new Integer(Translation.translate(mneString).charAt(0)));
            this.setEnabled(enabled);
        }
    }
}
