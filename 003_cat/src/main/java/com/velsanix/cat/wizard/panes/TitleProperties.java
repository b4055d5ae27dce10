package com.velsanix.cat.wizard.panes;

/**
 * What a cataloguing wizard sets for its title panel: the call number and item defaults of new
 * copies, what may be added, modified or deleted, and what the display shows.
 */
public class TitleProperties
{
    /** Shows who last edited the record in the control panel. */
    public boolean displayLastEditedBy = true;
    private final boolean m_display;
    private boolean m_acknowledgeISXNWarnings;
    private boolean m_addCallNumber;
    private boolean m_addEmptyEntries;
    private boolean m_addItem;
    private boolean m_addItemWithNewCallNum;
    private boolean m_allowDeleteCallNumbers;
    private boolean m_allowDeleteItems;
    private boolean m_allowModifyCallNumbers;
    private boolean m_allowModifyItems;
    private boolean m_allowModifyNewCallNumbers;
    private boolean m_autoGenCallNum;
    private boolean m_autoGenItemIdWithNewItem;
    private boolean m_availableSoon;
    private boolean m_cEAllowModifyOrigLibrary;
    private String m_callNumAlgorithm;
    private String m_callNumClassScheme;
    private String m_callNumLibrary;
    private boolean m_displayPublicNote;
    private boolean m_displayStaffNote;
    private String m_entriesTemplate;
    private String m_entriesToPair;
    private boolean m_includePairedFields;
    private String m_itemCategory1;
    private String m_itemCategory2;
    private boolean m_itemCirculate;
    private String m_itemHomeLocation;
    private String m_itemMediaDesk;
    private boolean m_itemPermanent;
    private String m_itemPrice;
    private String m_itemType;
    private boolean m_labels;
    private boolean m_libPromptWithNewCallNum;
    private boolean m_marcView;
    private boolean m_newTitleFlag;
    private String m_originatingLocation;
    private boolean m_remItemWithChargeHistory;
    private boolean m_shadowCallNum;
    private boolean m_shadowItem;
    private boolean m_shortcutsDisabled;
    private boolean m_showFixedFields;
    private boolean m_showShelvingKey;
    private boolean m_showTitleHolds;
    private boolean m_treeExpanded;
    private int m_wizard;

    public TitleProperties()
    {
        this(false);
    }

    /** @param display true for a display-only title panel */
    public TitleProperties(boolean display)
    {
        m_display = display;
    }

    public boolean isDisplay()
    {
        return m_display;
    }

    /** The wizard kind (1 for the item display). */
    public void setWizard(int wizard)
    {
        m_wizard = wizard;
    }

    public int getWizard()
    {
        return m_wizard;
    }

    public boolean getAcknowledgeISXNWarnings()
    {
        return m_acknowledgeISXNWarnings;
    }

    public void setAcknowledgeISXNWarnings(boolean value)
    {
        m_acknowledgeISXNWarnings = value;
    }

    public boolean getAddCallNumber()
    {
        return m_addCallNumber;
    }

    public void setAddCallNumber(boolean value)
    {
        m_addCallNumber = value;
    }

    public boolean getAddEmptyEntries()
    {
        return m_addEmptyEntries;
    }

    public void setAddEmptyEntries(boolean value)
    {
        m_addEmptyEntries = value;
    }

    public boolean getAddItem()
    {
        return m_addItem;
    }

    public void setAddItem(boolean value)
    {
        m_addItem = value;
    }

    public boolean getAddItemWithNewCallNum()
    {
        return m_addItemWithNewCallNum;
    }

    public void setAddItemWithNewCallNum(boolean value)
    {
        m_addItemWithNewCallNum = value;
    }

    public boolean getAllowDeleteCallNumbers()
    {
        return m_allowDeleteCallNumbers;
    }

    public void setAllowDeleteCallNumbers(boolean value)
    {
        m_allowDeleteCallNumbers = value;
    }

    public boolean getAllowDeleteItems()
    {
        return m_allowDeleteItems;
    }

    public void setAllowDeleteItems(boolean value)
    {
        m_allowDeleteItems = value;
    }

    public boolean getAllowModifyCallNumbers()
    {
        return m_allowModifyCallNumbers;
    }

    public void setAllowModifyCallNumbers(boolean value)
    {
        m_allowModifyCallNumbers = value;
    }

    public boolean getAllowModifyItems()
    {
        return m_allowModifyItems;
    }

    public void setAllowModifyItems(boolean value)
    {
        m_allowModifyItems = value;
    }

    public boolean getAllowModifyNewCallNumbers()
    {
        return m_allowModifyNewCallNumbers;
    }

    public void setAllowModifyNewCallNumbers(boolean value)
    {
        m_allowModifyNewCallNumbers = value;
    }

    public boolean getAutoGenCallNum()
    {
        return m_autoGenCallNum;
    }

    public void setAutoGenCallNum(boolean value)
    {
        m_autoGenCallNum = value;
    }

    public boolean getAutoGenItemIdWithNewItem()
    {
        return m_autoGenItemIdWithNewItem;
    }

    public void setAutoGenItemIdWithNewItem(boolean value)
    {
        m_autoGenItemIdWithNewItem = value;
    }

    public boolean getAvailableSoon()
    {
        return m_availableSoon;
    }

    public void setAvailableSoon(boolean value)
    {
        m_availableSoon = value;
    }

    public boolean getCEAllowModifyOrigLibrary()
    {
        return m_cEAllowModifyOrigLibrary;
    }

    public void setCEAllowModifyOrigLibrary(boolean value)
    {
        m_cEAllowModifyOrigLibrary = value;
    }

    public String getCallNumAlgorithm()
    {
        return m_callNumAlgorithm;
    }

    public void setCallNumAlgorithm(String value)
    {
        m_callNumAlgorithm = value;
    }

    public String getCallNumClassScheme()
    {
        return m_callNumClassScheme;
    }

    public void setCallNumClassScheme(String value)
    {
        m_callNumClassScheme = value;
    }

    public String getCallNumLibrary()
    {
        return m_callNumLibrary;
    }

    public void setCallNumLibrary(String value)
    {
        m_callNumLibrary = value;
    }

    public boolean getDisplayPublicNote()
    {
        return m_displayPublicNote;
    }

    public void setDisplayPublicNote(boolean value)
    {
        m_displayPublicNote = value;
    }

    public boolean getDisplayStaffNote()
    {
        return m_displayStaffNote;
    }

    public void setDisplayStaffNote(boolean value)
    {
        m_displayStaffNote = value;
    }

    public String getEntriesTemplate()
    {
        return m_entriesTemplate;
    }

    public void setEntriesTemplate(String value)
    {
        m_entriesTemplate = value;
    }

    public String getEntriesToPair()
    {
        return m_entriesToPair;
    }

    public void setEntriesToPair(String value)
    {
        m_entriesToPair = value;
    }

    public boolean getIncludePairedFields()
    {
        return m_includePairedFields;
    }

    public void setIncludePairedFields(boolean value)
    {
        m_includePairedFields = value;
    }

    public String getItemCategory1()
    {
        return m_itemCategory1;
    }

    public void setItemCategory1(String value)
    {
        m_itemCategory1 = value;
    }

    public String getItemCategory2()
    {
        return m_itemCategory2;
    }

    public void setItemCategory2(String value)
    {
        m_itemCategory2 = value;
    }

    public boolean getItemCirculate()
    {
        return m_itemCirculate;
    }

    public void setItemCirculate(boolean value)
    {
        m_itemCirculate = value;
    }

    public String getItemHomeLocation()
    {
        return m_itemHomeLocation;
    }

    public void setItemHomeLocation(String value)
    {
        m_itemHomeLocation = value;
    }

    public String getItemMediaDesk()
    {
        return m_itemMediaDesk;
    }

    public void setItemMediaDesk(String value)
    {
        m_itemMediaDesk = value;
    }

    public boolean getItemPermanent()
    {
        return m_itemPermanent;
    }

    public void setItemPermanent(boolean value)
    {
        m_itemPermanent = value;
    }

    public String getItemPrice()
    {
        return m_itemPrice;
    }

    public void setItemPrice(String value)
    {
        m_itemPrice = value;
    }

    public String getItemType()
    {
        return m_itemType;
    }

    public void setItemType(String value)
    {
        m_itemType = value;
    }

    public boolean getLabels()
    {
        return m_labels;
    }

    public void setLabels(boolean value)
    {
        m_labels = value;
    }

    public boolean getLibPromptWithNewCallNum()
    {
        return m_libPromptWithNewCallNum;
    }

    public void setLibPromptWithNewCallNum(boolean value)
    {
        m_libPromptWithNewCallNum = value;
    }

    public boolean getMarcView()
    {
        return m_marcView;
    }

    public void setMarcView(boolean value)
    {
        m_marcView = value;
    }

    public boolean getNewTitleFlag()
    {
        return m_newTitleFlag;
    }

    public void setNewTitleFlag(boolean value)
    {
        m_newTitleFlag = value;
    }

    public String getOriginatingLocation()
    {
        return m_originatingLocation;
    }

    public void setOriginatingLocation(String value)
    {
        m_originatingLocation = value;
    }

    public boolean getRemItemWithChargeHistory()
    {
        return m_remItemWithChargeHistory;
    }

    public void setRemItemWithChargeHistory(boolean value)
    {
        m_remItemWithChargeHistory = value;
    }

    public boolean getShadowCallNum()
    {
        return m_shadowCallNum;
    }

    public void setShadowCallNum(boolean value)
    {
        m_shadowCallNum = value;
    }

    public boolean getShadowItem()
    {
        return m_shadowItem;
    }

    public void setShadowItem(boolean value)
    {
        m_shadowItem = value;
    }

    public boolean getShortcutsDisabled()
    {
        return m_shortcutsDisabled;
    }

    public void setShortcutsDisabled(boolean value)
    {
        m_shortcutsDisabled = value;
    }

    public boolean getShowFixedFields()
    {
        return m_showFixedFields;
    }

    public void setShowFixedFields(boolean value)
    {
        m_showFixedFields = value;
    }

    public boolean getShowShelvingKey()
    {
        return m_showShelvingKey;
    }

    public void setShowShelvingKey(boolean value)
    {
        m_showShelvingKey = value;
    }

    public boolean getShowTitleHolds()
    {
        return m_showTitleHolds;
    }

    public void setShowTitleHolds(boolean value)
    {
        m_showTitleHolds = value;
    }

    public boolean getTreeExpanded()
    {
        return m_treeExpanded;
    }

    public void setTreeExpanded(boolean value)
    {
        m_treeExpanded = value;
    }
}
