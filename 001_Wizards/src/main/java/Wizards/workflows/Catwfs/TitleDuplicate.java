package Wizards.workflows.Catwfs;

import Wizards.shared.ItemInformationPrintTemplate;

import com.velsanix.cat.wizard.panes.CatalogingTabbedPanel;
import com.velsanix.cat.wizard.panes.TitleProperties;
import com.velsanix.components.lookup.CatalogingTreeCallNumberElement;
import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.LookupResultPanel;
import com.velsanix.components.lookup.VolumeCopiesCorePanel;
import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.adapters.DataSpaceAdapter;
import com.velsanix.hatwrapper.item.CallNumber;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.ItemPartBCore;
import com.velsanix.hatwrapper.item.duplicate.DuplicateItemPartB;
import com.velsanix.hatwrapper.item.edit.EditItemPartA;
import com.velsanix.hatwrapper.policies.Format;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.transactions.GenericCmd;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.graphics.VelsanixOptionUI;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.util.Utils;

import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This wizard allows the Catalog clerk to duplicate an inventory item.
 * Each step in this wizard is highlighted with the required keystrokes to perform the duplicate
 * of an existing inventory item.
 * <ul>
 * <li>Step 1. Search for a items to duplicate.
 * <li>Step 2. View a item record, select a field, and then press Duplicate
 * <li>Step 3. View the duplicate and change/save the item
 * </ul>
 */
public final class TitleDuplicate extends AbstractCatWizardWSearch
{
    /**
     * Null until the first Duplicate press, which is why every user of this field checks for null.
     */
    private CatalogingTabbedPanel m_modifyTitleTabbedPanel;

    /**
     * The TitleModifiableView for the modify title panel
     */
    private TitleModifiableView m_titleView = null;

    /**
     * The format selected to use for the duplication
     */
    private String m_formatToUseForDuplication = null;
    
    /**
     * The RecordFormatType that indicates a UNIMARC record
     */
    private static final String UNIMARC_FORMATTYPE = "UNIMARC";

    /**
     * The same id is registered as the action button and given to the Duplicate button action.
     */
    private static final int DUPLICATE_BUTTON = 1;   // Identifies the button for duplicate action

    /**
     * Starts up the wizard that allows the Catalog clerk to duplicate an item.
     * Sets up the ModifyTitleBasePanel.<p>
     * See AbstractCatWizardWSearch.startWizard()
     */
    protected void startWizard()
    {
        super.startWizard();

        //
        // Display options for the TitleModifiableView.
        //
        int options = 27;
        
        // The marc holdings tab adds one more view option.
        boolean showHoldingsMarc = getBehaviorValue("ShowMarcHoldingsTab");
        if (showHoldingsMarc)
        {
            // 27 has the 4 bit clear, so showing the holdings tab raises the options to 31.
            options = (options | 4);
        }        
        
        // Create the View for Duplicating.
        m_titleView = new TitleModifiableView(this, "$<cattb_td_wizard_title>",
                options, true, "MainScreen"); 
        
        m_titleView.setDuplicateTitle(true);
    }

    /**
     * Creates and returns the TitleDuplicateAdapter. See StateObject.
     * @return StateObject Initial state
     */
    protected StateObject wizardStart()
    {
        // The property is set to "F" only when it is empty, so a value already set is kept.
        if (Clib.strLength(getProperty("PROP_DISP_PROPERTY")) == 0)
        {
            WizardProperties.setProperty("PROP_DISP_PROPERTY", "F", this.getClass().getName());
        }

        m_State = new TitleDuplicateAdapter();
        setReturnState(m_State);
        return m_State;
    }

    /**
     * Added Action to the "Duplicate" button.
     * @param buttonPanel list receiving the next step buttons
     */
    protected void addNextStepButtons(List buttonPanel)
    {
        setActionButton(DUPLICATE_BUTTON);
        buttonPanel.add(new NextStepButtonAction(DUPLICATE_BUTTON, "$<cattb_td_duplicate>",
                "$<cattb_td_tt_duplicate>", "$<cattb_td_mnm_duplicate>", false)
        {
            public void actionPerformed(ActionEvent e)
            {
                // A new modify panel is built on every press, even if the format dialog is then
                // cancelled. The print adapter, updateFont and updateTheme all read this field.
                m_modifyTitleTabbedPanel = m_titleView.createTitleModifyPanel();

                if (displayFormatMessageBox()) // Show the Format dialog. Did the user press 'OK'?
                {
                    // The wait cursor is reset just before the next panel is activated, and again
                    // at the end, so a caught exception also restores it.
                    m_basicLookupPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    try
                    {
                        boolean callNum;
                        boolean itemNum;
                        itemNum = getBehaviorValue("AutoGenCallNum");
                        callNum = getBehaviorValue("AutoGenerateItemId") && getDefaultValueAsBoolean("AI");
                        // This must run after displayFormatMessageBox, because the transaction
                        // takes its format from m_formatToUseForDuplication, which that dialog
                        // resets and may change.
                        DuplicateItemPartB dupTrans = createTransactionBasedOnProperties();

                        // When not auto-generating the call number, the flag is set
                        // unless the new call number is "AUTO"
                        if (!itemNum)
                        {
                            CallNumber num = dupTrans.getNewCallNumber();
                            // createTransactionBasedOnProperties leaves the call number as "AUTO"
                            // unless a non-empty call number was picked in the viewer. So with
                            // nothing picked, the flag stays false here.
                            if ((num == null) ||
                                    (num.getNewCallNumber() == null) ||
                                    (!num.getNewCallNumber().equals("AUTO")))
                            {
                                itemNum = true;
                            }
                        }

                        // The third argument starts from AutoGenCallNum and is forced true unless
                        // the new call number is "AUTO". The fourth needs both AutoGenerateItemId
                        // and the AI default.
                        m_modifyTitleTabbedPanel.createRecord(dupTrans, true, itemNum, callNum);

                        // Display the next panel (TitleModfiable view)
                        BasicWizardPanel nextPanel = m_titleView.getBasicWizardPanel();
                        m_basicLookupPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        activate(nextPanel);
                        
                        String warningMessage = (m_modifyTitleTabbedPanel != null) ? m_modifyTitleTabbedPanel
                                .getCreateWarningMessage() : null;
                        if (warningMessage != null)
                        {
                            BuiltinDialog.displayMessage(m_Wizard.getContentPane(), warningMessage);
                        }
                    }
                    catch (HatWrapperException hwe)
                    {
                        BuiltinDialog.displayMessage(m_Wizard.getContentPane(), hwe.getMessage());
                    }
                    catch (Exception ex)
                    {
                        BuiltinDialog.displayMessage(m_Wizard.getContentPane(),
                                "$<cattb_ta_serios_creation_error_occured>");
                        ex.printStackTrace();
                    }

                    m_basicLookupPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });
    }
    
    /**
     * Display the format for the item and the format to which 
     * the user wants to duplicate. If there is a mismatch in the formats
     * the user has to select the format to duplicate.
     */
    private boolean displayFormatMessageBox()
    {
        boolean proceed = true;
        
        // The format is reset to the FM default on every press, so a format picked for an earlier
        // duplicate never carries over.
        m_formatToUseForDuplication = getDefaultValue("FM");
       
        String primaryKey = m_titleView.getCurrRecSetElementAttribute("IQ");
        String itemKey = m_titleView.getCurrRecSetElementAttribute("NQ");
        // This returns before any server call, and the caller then skips the whole duplicate.
        if (primaryKey == null)
        {
            // The user did not select a record. In any case do nothing.
            return false;
        }
        
        ItemIdentifier itemID = new ItemIdentifier(itemKey, primaryKey);
        // create the edit transaction
        EditItemPartA editItem = new EditItemPartA();
        editItem.setItemIdentifier(itemID);
        editItem.setEntryList("BRIEF");  
        
        DataSpace response;
        try
        {
            // send the transaction
            response = editItem.sendAndReceive();
            String existingCiv = DataSpaceAdapter.getStringSafe(response, "IK");
            // When the record's existing format already equals the default, no dialog is shown and
            // proceed stays true.
            if (!Utils.equals(existingCiv, m_formatToUseForDuplication))
            {
                String message = Translation.translate("$<cattb_td_record_format_mismatch>");
                // The translated text holds a literal backslash followed by n. The regex turns
                // each such pair into a real line break.
                message = message.replaceAll("\\\\n", "\n");
                // The pattern is filled with {0} as the existing format and {1} as the target
                // format. These are the policy display values when the policy list exists, and the
                // raw codes otherwise.
                MessageFormat mf = new MessageFormat(message);
                String option0 = existingCiv;
                String option1 = m_formatToUseForDuplication;
                Object[] selectionValues = null;
                Policies policies = HatWrapper.getPolicies(null);
                Policy catalogFormats = policies.getFormatList("PURPOSE|CATALOG");
                Policy addlCatalogFormats = policies.getFormatList("PURPOSE|COMMUNITY_INFO");
                policies.addPolicy(catalogFormats, addlCatalogFormats);
                String record1Type=null;
                String record2Type=null;

                if (catalogFormats != null)
                {
                    selectionValues = catalogFormats.toArray();
                    option0 = catalogFormats.find(existingCiv).getValue();
                    option1 = catalogFormats.find(m_formatToUseForDuplication).getValue();
                    record1Type = ((Format)catalogFormats.find(m_formatToUseForDuplication)).getRecordType();
                    record2Type = ((Format)catalogFormats.find(existingCiv)).getRecordType();            
                }

                Object[] messageArguments =
                { option0, option1 };           
                
                // Duplication is refused outright only when display_unimarc_format is "Y", both
                // record types are known, they differ, and one of them is UNIMARC. No format
                // choice is offered in that case.
                if (Clib.strEqual(ConfigLib.getSystem("display_unimarc_format"),"Y") && 
                        (record1Type != null) && (record2Type != null) &&
                    (record2Type.equals(UNIMARC_FORMATTYPE) || record1Type.equals(UNIMARC_FORMATTYPE)) &&
                    (!record2Type.equals(record1Type) ))
                {                                
                    message = Translation.translate("$<cattb_td_unimarc_record_format_mismatch>");       
                    message = message.replaceAll("\\\\n", "\n");
                    BuiltinDialog.displayMessage(m_Wizard.getContentPane(), "$<cattb_td_wizard_title>", message);
                    proceed = false;
                
                }
                else
                {
                    ICodeValuePair newFormat = null;
                    final JOptionPane pane = new JOptionPane(mf.format(messageArguments), JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
                    pane.setUI(new VelsanixOptionUI());
                    pane.setWantsInput(true);
                    pane.setSelectionValues(selectionValues);
                    pane.setInitialSelectionValue((catalogFormats != null) ? catalogFormats.find(existingCiv) : null);
                    if (StationPreference.getLeftToRight())
                    {
                        StateObject.setOrientation(pane, ComponentOrientation.LEFT_TO_RIGHT);
                    }
                    else
                    {
                        StateObject.setOrientation(pane, ComponentOrientation.RIGHT_TO_LEFT);
                    }
                    final JDialog dialog = pane.createDialog(m_Wizard, Translation.translate("$<cattb_td_wizard_title>"));
                    // This runs before the modal setVisible call so the initial format is already
                    // selected when the dialog opens. setVisible blocks until the dialog closes.
                    pane.selectInitialValue();
                    dialog.setVisible(true);
                    dialog.dispose();
                    Object inputValue = pane.getInputValue();
                    // The input value stays UNINITIALIZED_VALUE unless a selection is committed.
                    // Only a committed ICodeValuePair (the entries come from the format policy
                    // list) changes the format; anything else cancels the duplicate.
                    if (inputValue instanceof ICodeValuePair)
                    {
                        newFormat = (ICodeValuePair)inputValue;
                    }
                    if (newFormat != null)
                    {
                        // 'OK' was pressed. Set the format to use the value of the selection.
                        m_formatToUseForDuplication = newFormat.getCode();
                    }                    
                    else
                    {
                        proceed = false;                        
                    }
                }
            }
        }
        catch (HatWrapperException e)
        {
            e.printStackTrace();
            BuiltinDialog.displayMessage(m_Wizard.getContentPane(), e.getMessage());
            proceed = false;
        }        
        return proceed;
    }

    /**
     * Creates the necessary transaction that will help create the new bib, mfhd, item based on
     * the values present in the ModifyTitle panel (TitleModifiableView).
     * @return DuplicateItemPartB The new transaction based on the user defined properties.
     */
    private DuplicateItemPartB createTransactionBasedOnProperties() throws HatWrapperException
    {
        Flag defaultValue = null;

        // The TitleProperties object has the attributes of new properties the user enters.
        TitleProperties titleProperties = m_titleView.getTitleProperties();

        String callNum = "AUTO";
        ItemIdentifier itemKey = null;

        boolean autoGenItem = getDefaultValueAsBoolean("AI");
        
        // The call number stays "AUTO" unless auto-generation is off and the lookup viewer shows
        // an item tab with a selected call number that is non-empty.
        if (!titleProperties.getAutoGenCallNum())
        {
            // Use the call number currently selected in the OPAC
            LookupResultPanel result = m_basicLookupPanel.getLookupResultPanel();
            if (result != null && result.isViewerShown())
            {
                JPanel panel = result.getRecordViewer();
                if (panel instanceof DisplayItemTabPanel)
                {
                    DisplayItemTabPanel dip = (DisplayItemTabPanel)panel;
                    VolumeCopiesCorePanel vcp = dip.getVolumeCopiesPanel();
                    if (vcp != null)
                    {
                        CatalogingTreeCallNumberElement callElem = vcp.getSelectedCallNumber();
                        if (callElem != null)
                        {
                            itemKey = callElem.createItemIdentifier();
                            if (itemKey != null && itemKey.getCallNumber() != null && itemKey.getCallNumber().length() > 0)
                            {
                                callNum = itemKey.getCallNumber();
                            }
                        }
                    }
                }
            }
        }
        
        // If we did not find a itemIdentifier then we will use the one from
        // the TitleModifiableView, which is the one from the bib (rather than
        // holdings or item) that we are duplicating
        if (itemKey == null)
        {
            itemKey = new ItemIdentifier(m_titleView.getCurrRecSetElementAttribute("NQ"),
                    m_titleView.getCurrRecSetElementAttribute("IQ"));
        }

        DataSpace response = null;
        GenericCmd nodeGetBib = new GenericCmd("KA", "KV");
        ArrayList nodes = new ArrayList();
        StringBuffer sb = new StringBuffer("");

        // Each node is a tag followed directly by its value, and the buffer is cleared between
        // nodes. With no call number picked, the third node is "NAAUTO".
        sb.append("IQ");
        sb.append(itemKey.getCallNumber());
        nodes.add(sb.toString());
        sb.setLength(0);

        sb.append("NQ");
        sb.append(itemKey.getItemID());
        nodes.add(sb.toString());
        sb.setLength(0);

        sb.append("NA");
        sb.append(callNum); // "AUTO" or the selected call number
        nodes.add(sb.toString());
        nodes.add("NB1");

        //
        // format of entry is configurable, defaults to "FULL"
        //
        sb.setLength(0);
        sb.append("Nf");
        String entry = getDefaultValue("EN");
        // A null or empty EN default yields the node "NfFULL".
        if (entry == null || entry.length() <= 0)
            sb.append("FULL");
        else
            sb.append(entry);
        nodes.add(sb.toString());

        nodeGetBib.setNodes(nodes);
        // The response is read only for its DY and IF values further down.
        response = nodeGetBib.sendAndReceive();
        
        DuplicateItemPartB newItem = new DuplicateItemPartB();
        
        // Set the itemIdentifier so we know which item to dup
        newItem.setItemIdentifier(itemKey);
        
        newItem.setFormat(m_formatToUseForDuplication);
        
        newItem.setCatalogFlexibleKey("AUTO");
        defaultValue = (getDefaultValueAsBoolean("ST") == true) ? Flag.YES : Flag.NO;
        newItem.setCatalogShadow(defaultValue);
        
        newItem.setNewCopyNumber( (autoGenItem) ? "1" : "NO");

        // set the status flags
        // then callnumber config options, then item config options.

        newItem.setItemLibrary(titleProperties.getCallNumLibrary());

        // The same callNum sent in the NA node becomes the new call number. The caller tests this
        // for "AUTO".
        CallNumber newCallNum = new CallNumber(callNum, titleProperties.getCallNumClassScheme());
        
        defaultValue = (titleProperties.getShadowCallNum() == true) ? Flag.YES : Flag.NO;
        
        newCallNum.setCallNumberShadow(defaultValue);
        
        newItem.setNewCallNumber(newCallNum);

        //
        // set configured item stuff
        //
        if (autoGenItem)
        {
            newItem.setNewCopyNumber("1");
            
            ItemPartBCore itemCore = new ItemPartBCore();
            itemCore.setNewItemID("AUTO");

            itemCore.setItemType(titleProperties.getItemType());
            itemCore.setHomeLocation(titleProperties.getItemHomeLocation());

            defaultValue = (titleProperties.getItemPermanent() == true) ? Flag.YES: Flag.NO;
            itemCore.setPermanence(defaultValue);
            
            defaultValue = (titleProperties.getItemCirculate() == true) ? Flag.YES: Flag.NO;
            itemCore.setRecirculation(defaultValue);

            defaultValue = (titleProperties.getShadowItem() == true) ? Flag.YES: Flag.NO;
            itemCore.setCopyShadow(defaultValue);

            itemCore.setItemPrice(titleProperties.getItemPrice());
            itemCore.setItemCategory1(titleProperties.getItemCategory1());
            itemCore.setItemCategory2(titleProperties.getItemCategory2());

            // set the barcode stuff here.
            // barcode info if configured
            if ((titleProperties.getAutoGenItemIdWithNewItem()) &&
                (Clib.strEqual("2", ConfigLib.getConfig("_CFG_BARCODE_VALIDATION"))))
            {
                String subform = WizardProperties.getProperty(
                    "PROP_BARCODE_CAT_SUBFORMAT_ITEM",
                    null);
                if ((subform != null) && (subform.length() > 0))
                {
                    String prefv = WizardProperties.getProperty(
                        "PROP_BARCODE_CAT_PREFIX_ITEM",
                        null);
                    itemCore.setNewItemSubformat(subform);
                    if ((prefv != null) && (prefv.length() > 0))
                    {
                        itemCore.setNewItemPrefix(prefv);
                    }
                }
            }
            newItem.setCore(itemCore);
            
            newItem.setItemMediaDesk(titleProperties.getItemMediaDesk());
        }
        else
        {
            newItem.setNewCopyNumber("NO");
        }

        //
        // copy call number unique number and pub year attributes if there
        //
        SimpleData nodeData = response.finddata("DY");

        if (nodeData != null)
        {
            String dyData = nodeData.getData();
            if ((dyData != null) && (dyData.length() > 0))
            {
                {
                    newItem.setUnique(dyData);
                }
            }
        }
        nodeData = response.finddata("IF");
        if (nodeData != null)
        {
            String ifData = nodeData.getData();
            if ((ifData != null) && (ifData.length() > 0))
            {
                {
                    newItem.setPublicationYear(ifData);
                }
            }
        }
        
        // Sort the 880 fields of the duplicate
        newItem.setSort880s();
        // Mark as available soon, if requested
        if (titleProperties.getAvailableSoon())
        {
            newItem.setAvailableSoon();
        }

        return newItem;
    }

    /**
     * Sets the TitleProperties with the appropriate callnum/item properties.
     */
    public void initCallNumItemBehaviorFromProperties(TitleProperties titleProps)
    {
        titleProps.setAddCallNumber(getBehaviorValue("AddCallNum"));
        // The library prompt is offered only when _CFG_MULTI is set to one, and is forced off
        // otherwise.
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        {
            titleProps.setLibPromptWithNewCallNum(getBehaviorValue("PromptForLib"));
        }
        else
        {
            titleProps.setLibPromptWithNewCallNum(false);
        }
        titleProps.setAutoGenCallNum(getBehaviorValue("AutoGenCallNum"));
        titleProps.setAddItemWithNewCallNum(getBehaviorValue("AddItemWithNewCallNum"));
        titleProps.setAddItem(getBehaviorValue("AddItem"));
        titleProps.setAutoGenItemIdWithNewItem(getBehaviorValue("AutoGenerateItemId"));
        titleProps.setShortcutsDisabled(getBehaviorValue("DisableShortcuts"));
        // Modifying items and call numbers is always allowed in this wizard, while deleting them
        // follows the behavior settings.
        titleProps.setAllowModifyItems(true);
        titleProps.setAllowModifyCallNumbers(true);
        titleProps.setAllowDeleteItems(getBehaviorValue("DelCallNumItem"));
        titleProps.setAllowDeleteCallNumbers(getBehaviorValue("DelCallNum"));
        titleProps.setAcknowledgeISXNWarnings(getBehaviorValue("ISXNWarnings"));
        titleProps.setCEAllowModifyOrigLibrary(getBehaviorValue("ModifyOriginatingLocation"));
        titleProps.setDisplayStaffNote(getDefaultValueAsBoolean("DSN"));
        titleProps.setDisplayPublicNote(getDefaultValueAsBoolean("DPN"));
        // The duplicate is always treated as a new title.
        titleProps.setNewTitleFlag(true);
        titleProps.setAvailableSoon(getBehaviorValue("AvailableSoon"));
    }

    /**
     * Updates the font in the modify title panel and the TitleModifiableView
     * when the font changes.
     */
    public void updateFont()
    {
        super.updateFont();
        if (m_modifyTitleTabbedPanel != null)
        {
            m_modifyTitleTabbedPanel.updateFont();
        }
        if (m_titleView != null)
        {
            m_titleView.updateFont();
        }
    }

    /**
     * Method dispose. Makes sure the modify title panel and TitleModifiableView are properly garbage collected.
     */
    protected void dispose()
    {
        if (m_titleView != null)
        {
            // cleanup runs before the reference is dropped, and the superclass is disposed last,
            // after both panels are released.
            m_titleView.cleanup();
            m_titleView = null;
        }
        m_modifyTitleTabbedPanel = null;

        super.dispose();
    }

    /**
     * Updates the theme for the modify title panel and the TitleModifiableView
     * when the theme changes.
     */
    public void updateTheme()
    {
        super.updateTheme();
        if (m_modifyTitleTabbedPanel != null)
        {
            m_modifyTitleTabbedPanel.updateTheme();
        }
        if (m_titleView != null)
        {
            m_titleView.updateTheme();
        }
    }

    /**
     * Provides required state object functionality for facility
     * to print item information when viewing the duplicated record (TitleModifyPanel)
     */
    private class TitleDuplicateAdapter extends ItemInfoAdapter
    {
        /**
         * Prints the lookup result list while the search panel is shown, otherwise
         * the information of the item displayed in the TitleModifyPanel.
         *
         * @returns VelsanixScreenPrintTemplate printable object containing item information
         */
        public VelsanixScreenPrintTemplate getPrintTemplate()
        {
            VelsanixScreenPrintTemplate template = null;
            Container c = m_Wizard.getContentPane();
            // The search is taken as active only when the content pane holds exactly one component
            // and that component is the lookup panel.
            boolean bSearchActivePrint = (c.getComponentCount() == 1 && c.getComponent(0) instanceof BasicLookupPanel);
            if (bSearchActivePrint)
            {
                // printing lookup result list in search panel
                template = super.getPrintTemplate();
            }
            else
            {
                // printing displayed item information
                ItemIdentifier item = (m_modifyTitleTabbedPanel != null) ? m_modifyTitleTabbedPanel.getItemIdentifier() : null;
                // Cleared first so data from a previously printed item is never reused. The result
                // is null when there is no item or the display command finds none.
                clearItemInfo();
                if (item != null)
                {
                    setSimpleData("NQ", item.getItemID());
                    setSimpleData("IQ", item.getCallNumber());
                    if (sendDisplay1Command()) // Only print when the item was found.
                    {
                        template = new ItemInformationPrintTemplate();
                    }
                }
            }
            return template;
        }

        public boolean isSupported()
        {
            return true;
        }
    }

}
