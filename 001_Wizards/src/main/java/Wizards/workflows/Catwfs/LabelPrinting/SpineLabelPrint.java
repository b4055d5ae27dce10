/*
 * Builds spine labels for a list of items and either previews them or prints them at once, as a
 * single wizard state inside a parent wizard. On start, the state downloads the station's default
 * label template to a local file and pulls item and title data from the server into its data
 * space. It turns that data into a record set of copy entries, each nested with call number and
 * title records, and has LPPrintManager prepare a document from it. From the preview the user can
 * open the label designer. Afterwards the old local template is deleted and the current default is
 * downloaded again to refresh the preview. cleanup releases the document and removes the local
 * template file.
 */
package Wizards.workflows.Catwfs.LabelPrinting;

import Screens.workflows.Catwfs.PrintPreviewScreen;

import Wizards.workflows.Catwfs.BasicWizardAdapter;

import com.velsanix.cat.displaypolicy.DisplayPolicy;
import com.velsanix.cat.recordset.RecordSet;
import com.velsanix.cat.recordset.RecordSetEntry;
import com.velsanix.cat.shared.misc.RecordType;
import com.velsanix.components.labelprint.LPPrintManager;
import com.velsanix.components.lbdesign.LabelDesignerConfigureProperties;
import com.velsanix.components.lbdesign.LabelTemplateSet;
import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.item.edit.EditItemPartA;
import com.velsanix.hatwrapper.policies.LabelTemplatePolicy;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JFrame;

/**
 * Holds the items, the mode and the parent title until wizardStart passes them to the state; the
 * parent title prefixes the screen title.
 */
public class SpineLabelPrint extends BasicWizardAdapter {

    private java.util.List<ItemIdentifier> m_ItemIDs = new ArrayList<ItemIdentifier>();
    private boolean previewMode = true;
    private String parentWizardTitle = "";
    /**
     * Chooses in createRecordSet between reading title data once from the first item and
     * retrieving every item separately.
     */
    private boolean itemsFromOneTitle = true;
    

    public SpineLabelPrint(java.util.List<ItemIdentifier> itemIds, boolean previewMode, String title) {
 
        m_ItemIDs = itemIds;
        this.previewMode = previewMode;
        this.parentWizardTitle = title;
    }

    @Override
    public StateObject wizardStart() {
        // Each start creates a new state from the stored item list and mode.
        return new SpineLabelPrintState(m_ItemIDs, previewMode);
    }

    private class SpineLabelPrintState extends LabelTemplateState {

        /**
         * Action ids matched in handleUserAction: 0 for the close button and 1 for the label
         * designer helper.
         */
        private static final int BTN_CLOSE = 0;
        private static final int LABEL_DESIGNER_WIZARD = 1;

        private java.util.List<ItemIdentifier> m_ItemIDs = new ArrayList<ItemIdentifier>();
        private boolean previewMode = true;
        /**
         * Created only after the default template has been downloaded; handleUserAction reuses it,
         * with its record set, when the designer returns.
         */
        private LPPrintManager m_printManager = null;
        private PrintPreviewScreen m_previewScreen = null;
        /**
         * Also names the local template file that deleteTemplateFile removes, so the old file must
         * be deleted before this field is replaced.
         */
        private LabelTemplatePolicy plcyDefaultTemplate = null;
        private PFDocument document = null;

        public SpineLabelPrintState(java.util.List<ItemIdentifier> itemIds, boolean previewMode) {
            this.m_ItemIDs = itemIds;
            this.previewMode = previewMode;
        }

        protected void startState() {
            addNextStepWithToolTip(BTN_CLOSE, "$<cattb_close>", "$<cattb_tt_close>");
            addActionHelper(LABEL_DESIGNER_WIZARD, "1lbdesign", "$<label_designer>");

            setScreenTitle(parentWizardTitle + ": " + Translation.translate("$<labels_preview>"));

            JFrame appFrame = Subroutine.getApplicationFrame().getApplicationFrame();
            // The template set works from the process's working directory; getlocalFilePath builds
            // paths under its template directory.
            m_labelTemplateSet = new LabelTemplateSet(appFrame, System.getProperty("user.dir"), false, true);

            // The lock state is not checked here. A missing default shows 17591, a failed download
            // shows 17590, and both dispose the wizard window.
            plcyDefaultTemplate = getDefaultTemplatePolicy(false);
            if (plcyDefaultTemplate != null && downloadTemplate(LabelTemplateState.POLICY_NAME, plcyDefaultTemplate.getName(),
                    LabelTemplateState.POLICY_DIR_NAME, LabelTemplateState.TEMPLATES_DIR_NAME, getlocalFilePath(plcyDefaultTemplate))) {
                m_printManager = new LPPrintManager();
                m_printManager.setLabelTemplateSet(m_labelTemplateSet, plcyDefaultTemplate);

                DisplayPolicy displayPolicy = new DisplayPolicy();
                m_printManager.setDisplayPolicy(displayPolicy);

                // Whether the print manager asks for item info decides which retrieval path
                // createRecordSet takes.
                RecordSet recordSet = createRecordSet(m_printManager.isItemInfoRequested());
                if (recordSet != null) {
                    recordSet.setDisplayPolicy(displayPolicy);
                    m_printManager.setRecordSet(recordSet, null);
                    document = m_printManager.prepareDocument(false);
                    if (document != null) {
                        // In preview mode the document is shown on the preview screen; otherwise
                        // it is printed at once and the wizard window disposed. When
                        // prepareDocument returns null, neither happens.
                        if (previewMode) {
                            m_previewScreen = new PrintPreviewScreen();
                            m_previewScreen.setDocument(document);
                            drawScreen(m_previewScreen, true);
                        } else {
                            m_printManager.print(false);
                            ((WizardWindow) wizard.getContainer()).dispose();
                        }
                    }
                } else {
                    // A null record set means there were no items or none produced a copy entry;
                    // message 17589 is shown and the window disposed.
                    displayExceptionMessage(17589);
                    ((WizardWindow) wizard.getContainer()).dispose();
                }
            } else {
                if (plcyDefaultTemplate != null) {
                    displayExceptionMessage(17590);
                } else {
                    displayExceptionMessage(17591);
                }
                ((WizardWindow) wizard.getContainer()).dispose();
            }
        }

        protected void handleUserAction(ActionObject action) {
            // Closing disposes the wizard window when the adapter has a desktop, and otherwise
            // closes the state.
            if (action.getActionId() == BTN_CLOSE) {
                if (SpineLabelPrint.this.m_Desktop != null) {
                    ((WizardWindow) wizard.getContainer()).dispose();
                } else {
                    close();
                }
            } else if (action.getActionId() == LABEL_DESIGNER_WIZARD && getActionType(action) == ActionObject.ACTION_ACTION_HELPER) {
                // The designer opens only for the action-helper type of action id 1.
                LabelDesignerWizard lbDesignerWiz = new LabelDesignerWizard(true);
                lbDesignerWiz.setPropertyWizard(new LabelDesignerPropertyWizard());

                //forcing property override here
                LabelDesignerConfigureProperties props = new LabelDesignerConfigureProperties();
                // Leaves only PROP_LABEL_DESIGN_CLOSE and PROP_LABEL_DESIGN_DEFAULT selected among
                // the designer's configure properties and deselects every other entry before the
                // override is passed on.
                if (props != null) {
                    String labelCode;
                    int listSize = props.getCount();
                    for (int index = 0; index < listSize; index++) {
                        ConfigureProperties.ConfigurePropertyEntry entry = props.get(index);
                        if (entry != null) {
                            labelCode = entry.getCode();
                            if (!labelCode.equals("PROP_LABEL_DESIGN_CLOSE")
                                    && !labelCode.equals("PROP_LABEL_DESIGN_DEFAULT")) {
                                entry.setSelected(false);
                            } else {
                                entry.setSelected(true);
                            }
                        }
                    }
                    lbDesignerWiz.setPropertiesOverride(props);
                }

                // With a desktop, the designer runs as a separate workflow wizard; otherwise it
                // runs as a child state of this wizard.
                if (SpineLabelPrint.this.m_Desktop != null) {
                    SpineLabelPrint.this.startWFWizard(lbDesignerWiz);
                } else {
                    startChildState(lbDesignerWiz.wizardStart());
                }

                // Runs while plcyDefaultTemplate still names the template used so far, so its file
                // is removed; after the next line the path would point at the new default instead.
                deleteTemplateFile();

                // The default may have changed in the designer, so it is looked up and downloaded
                // again before the document is rebuilt.
                plcyDefaultTemplate = getDefaultTemplatePolicy(false);
                if (plcyDefaultTemplate != null && downloadTemplate(LabelTemplateState.POLICY_NAME, plcyDefaultTemplate.getName(),
                            LabelTemplateState.POLICY_DIR_NAME, LabelTemplateState.TEMPLATES_DIR_NAME, getlocalFilePath(plcyDefaultTemplate))) {
                    // Keeps the record set from startState and swaps only the template, so item
                    // data is not fetched again.
                    m_printManager.setLabelTemplateSet(m_labelTemplateSet, plcyDefaultTemplate);
                    document = m_printManager.prepareDocument();
                    if (document != null) {
                        m_previewScreen.setDocument(document);
                        // Updates the current displayed preview screen
                        refreshScreen();
                    }
                } else {
                    // A failed re-download shows 17590 and closes the wizard window, whether or
                    // not a default was found.
                    displayExceptionMessage(17590);
                    ((WizardWindow) wizard.getContainer()).dispose();
                }
            }
        }

        @Override
        public void cleanup() {
            // Pages are released before the local template file is removed and the parent cleanup
            // runs.
            if (document != null) {
                document.removeAllPages();
                document = null;
            }

            deleteTemplateFile();

            super.cleanup();
        }

        private void deleteTemplateFile() {
            // Nothing is deleted when no default template was found, since the path is then null.
            String localFilePath = getlocalFilePath(plcyDefaultTemplate);
            if (localFilePath != null) {
                File tmplFile = new File(localFilePath);
                tmplFile.delete();
            }
        }

        /**
         * Returns null when the list is null or empty or no item yields a copy entry; startState
         * treats null as an error.
         */
        protected RecordSet createRecordSet(boolean requestItemInfo) {
            RecordSet recordSet = null;
            RecordSetEntry titleRecSetEntry = null;
            int listSize;
            String testTitleCopyID = null;

            if (m_ItemIDs != null && m_ItemIDs.size() > 0) {
                // Single-title path: data is fetched only for the first item's id, and every item
                // is then matched against the copy list of that one title.
                if (!requestItemInfo && itemsFromOneTitle) {
                    ItemIdentifier itemIdentifier = m_ItemIDs.get(0);
                    String itemID = itemIdentifier.getItemID();

                    // The title entry is built from the item response before the title response is
                    // merged into the same data space, and the LN list is read after that merge.
                    if (retrieveItemData(itemID)) {
                        titleRecSetEntry = getTitleInfo();
                        if (retrieveTitleData(itemID)) {
                            DataList callList = null;
                            HashMap<String, CallNumberItemInfo> citemList = new HashMap<String, CallNumberItemInfo>();

                            // Walks LN in order. An entry with IQ becomes the current call number
                            // entry, and each entry with NQ is mapped by that value to the current
                            // call entry and itself. For A (IQ), B (NQ x) and C (NQ y), x maps to
                            // (A, B) and y to (A, C). A repeated NQ keeps the later pairing.
                            listSize = getListSize("LN");
                            for (int i = 0; i < listSize; i++) {
                                DataList listEntry = getListEntry("LN", i);
                                if (!missingRequiredEntryData(listEntry, "IQ")) {
                                    callList = listEntry;
                                    if (!missingRequiredEntryData(listEntry, "NQ")) {
                                        testTitleCopyID = getEntryData(listEntry, "NQ");
                                        citemList.put(testTitleCopyID, new CallNumberItemInfo(callList, listEntry));
                                    }
                                } else if (!missingRequiredEntryData(listEntry, "NQ")) {
                                    testTitleCopyID = getEntryData(listEntry, "NQ");
                                    citemList.put(testTitleCopyID, new CallNumberItemInfo(callList, listEntry));
                                }
                            }

                            RecordSetEntry recordData = null;
                            // Copies follow the input order of the items; null items and ids with
                            // no key in the map are skipped.
                            for (ItemIdentifier item : m_ItemIDs) {
                                if (item != null) {
                                    itemID = item.getItemID();
                                    if (citemList.containsKey(itemID)) {
                                        recordData = getCopyDataAndAssociatedRecords(citemList.get(itemID), titleRecSetEntry);
                                        if (recordData != null) {
                                            if (recordSet == null) {
                                                recordSet = new RecordSet(RecordType.TYPE_COPY);
                                            }
                                            recordSet.addTail(recordData);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Item info requested or items from more than one title: retrieve each item separately.
                    RecordSetEntry titleEntry = null;
                    // Each item is fetched on its own, and a failed fetch skips that item. When
                    // itemsFromOneTitle is set, the title entry from the first fetched item is
                    // reused for all copies; otherwise it stays null and each copy builds its own
                    // from the current data.
                    for (ItemIdentifier item : m_ItemIDs) {
                        if (retrieveItemData(item.getItemID())) {
                            if (titleEntry == null && itemsFromOneTitle) {
                                titleEntry = getTitleInfo();
                            }

                            // A null pair makes the copy and call number entries read the fetched
                            // simple data directly.
                            RecordSetEntry copyEntry = getCopyDataAndAssociatedRecords(null, titleEntry);

                            if (copyEntry != null) {
                                if (recordSet == null) {
                                    recordSet = new RecordSet(RecordType.TYPE_COPY);
                                }
                                recordSet.addTail(copyEntry);
                            }
                        }
                    }
                }
            }

            return recordSet;
        }

        private boolean retrieveItemData(String itemID) {
            boolean bRetVal = false;
            // Requests the item with fixed fields, comments and all entries, but without a
            // holdings record.
            EditItemPartA info = new EditItemPartA();
            info.setItemIdentifier(new ItemIdentifier(itemID, null));
            info.setDisplayFixedFields(Flag.YES);
            info.setDisplayComments(Flag.YES);
            info.setEntryList("ALL");
            info.setSendHoldingsRecord(Flag.NO);
            info.setHoldingsRecordID(null);

            DataSpace response = null;
            try {
                // The response is moved into the data space at the top of the state's stack. A
                // HatWrapperException is printed and the method returns false.
                response = info.sendAndReceive();
                DataSpace dataSpace = (DataSpace) stack.peek();
                dataSpace.moveDataFrom(response);
                bRetVal = true;
            } catch (HatWrapperException e) {
                e.printStackTrace();
            }
            return bRetVal;
        }

        private boolean retrieveTitleData(String itemID) {
            boolean bRetVal = false;
            // Requests all copies in brief view, with holdings for all libraries, no fixed fields
            // and no display rule. The response is merged into the stack's top data space as in
            // retrieveItemData.
            Display1Item info = new Display1Item();
            info.setItemIdentifier(new ItemIdentifier(itemID, null));

            DisplayItemOptions options = info.getDisplayOptions();
            options.setAllCopies(Flag.YES);
            options.setDisplayFixedFields(Flag.NO);
            options.setViewOfRecords("BRIEF");
            options.setDisplayLibrary("ALL");
            options.setDisplayHoldings(Flag.YES);
            options.setApplyDisplayRule(false);

            DataSpace response = null;
            try {
                response = info.sendAndReceive();
                DataSpace dataSpace = (DataSpace) stack.peek();
                dataSpace.moveDataFrom(response);
                bRetVal = true;
            } catch (HatWrapperException e) {
                e.printStackTrace();
            }
            return bRetVal;
        }

        /**
         * Nests the records three deep: a copy entry holds a call-number record set with one
         * entry, which holds a title record set with one entry. A null titleInfo is rebuilt from
         * the current data.
         */
        protected RecordSetEntry getCopyDataAndAssociatedRecords(CallNumberItemInfo citem, RecordSetEntry titleInfo) {
            // Create a RecordSet Entry for the copy level info.
            RecordSetEntry copyRecSetEntry = getCopyInfo(citem);
            // Create a RecordSet Entry for the call number level info.
            RecordSetEntry callRecSetEntry = getCallNumberInfo(citem);

            // Create a RecordSet for the title data.
            RecordSet titleRecSet = new RecordSet(RecordType.TYPE_BIB);
            
            // Add the title RecordSetEntry to the title RecordSet.
            if (titleInfo == null) {
                titleInfo = getTitleInfo();
            }
            titleRecSet.addTail(titleInfo);

            // Add the title RecordSet to the call number RecordSetEntry.
            callRecSetEntry.addAssociatedRecordSet(titleRecSet);

            // Create a call number RecordSet.
            // Since we create all of the Call Numbers from one Call Number
            // RecordSetEntry there is only ever one RecordSetEntry in the
            // Call Number RecordSet. So the Call Numbers RecordSet is really
            // not needed.
            RecordSet callRecSet = new RecordSet(RecordType.TYPE_CALLNUMBER);
            // Add the call number recordsetentry to the call number recordset.
            callRecSet.addTail(callRecSetEntry);
            // Put the call number recordset into the copy level record set.
            copyRecSetEntry.addAssociatedRecordSet(callRecSet);

            return(copyRecSetEntry);
        }

        protected RecordSetEntry getTitleInfo() {
            String tmpS = null;
            StringBuffer tmpField = null;

            // Starts with a 000 field, then copies Ni, Nj and ND from each Lt entry; because the
            // property keys repeat, the last entry's values win.
            RecordSetEntry titleRecEntry = new RecordSetEntry();
            MarcRecord titleRec = titleRecEntry.getRecord();
            int listSize;

            // Add the 000 field first
            titleRec.addField("000");

            // Get the itemlevel fields that apply to the title level.
            listSize = getListSize("Lt");

            for (int i = 0; i < listSize; i++) {
                DataList listEntry = getListEntry("Lt", i);
                if (listEntry != null) {
                    String attrName = "Ni";
                    String attrValue = getEntryData(listEntry, attrName);
                    titleRec.setProperty("Ni", attrValue);
                    attrName = "Nj";
                    attrValue = getEntryData(listEntry, attrName);
                    titleRec.setProperty("Nj", attrValue);
                    attrName = "ND";
                    attrValue = getEntryData(listEntry, attrName);
                    titleRec.setProperty("ND", attrValue);
                }
            }

            // Get the title level fields that apply to this.
            String tmpS2 = "";
            // Padding applies only when Iz equals MARC, since tmpS2 otherwise stays empty; the
            // record format itself comes from IK.
            String recordFormat = getSimpleData("Iz");
            if (recordFormat != null) {
                tmpS2 = getSimpleData("Iz");
            }
            titleRec.setRecordFormat(getSimpleData("IK"));
            listSize = getListSize("LT");

            // Parse list and add the fields
            for (int i = 0; i < listSize; i++) {
                DataList listEntry = getListEntry("LT", i);
                if (listEntry != null) {
                    tmpS = getEntryData(listEntry, "NH");
                    if (tmpS != null) {
                        tmpField = new StringBuffer(tmpS);
                        int length = tmpField.length();
                        // If we have it, add it. If not, don't.
                        if (length > 0) {
                            // Check the record format and if it is MARC then
                            // pad the string with 0 until it is 3 long.
                            if (tmpS2.equals("MARC")) {
                                // Tags shorter than three characters get leading zeros, so 5
                                // becomes 005 and 20 becomes 020; longer tags are left unchanged.
                                for (int i2 = 0; i2 < (3 - length); i2++) {
                                    tmpField.insert(0, "0");
                                }
                            }
                            String indID = getEntryData(listEntry, "NG");
                            String indIL = getEntryData(listEntry, "NE");
                            // Each LT entry becomes a field tagged by NH, with its NG and NE
                            // values passed as the field's other two arguments.
                            titleRec.addField(tmpField.toString(), indID, indIL);
                        }
                    }
                }
            }
            return(titleRecEntry);
        }

        protected RecordSetEntry getHoldingsInfo() {
            // Same layout as getTitleInfo, but it reads LR for Ni, Nj and ND and LJ for the
            // fields.
            RecordSetEntry holdingsRecEntry = new RecordSetEntry();
            MarcRecord holdingsRec = holdingsRecEntry.getRecord();
            int listSize;

            // Add the 000 field first
            holdingsRec.addField("000");

            // Get the itemlevel fields that apply to the holdings level.
            listSize = getListSize("LR");

            for (int i = 0; i < listSize; i++) {
                DataList listEntry = getListEntry("LR", i);
                if (listEntry != null) {
                    String attrName = "Ni";
                    String attrValue = getEntryData(listEntry, attrName);
                    holdingsRec.setProperty("Ni", attrValue);
                    attrName = "Nj";
                    attrValue = getEntryData(listEntry, attrName);
                    holdingsRec.setProperty("Nj", attrValue);
                    attrName = "ND";
                    attrValue = getEntryData(listEntry, attrName);
                    holdingsRec.setProperty("ND", attrValue);
                }
            }

            // Get the fields that apply to this.
            listSize = getListSize("LJ");

            // Parse list and add the fields
            for (int i = 0; i < listSize; i++) {
                DataList listEntry = getListEntry("LJ", i);
                if (listEntry != null) {
                    // An LJ entry carrying DX sets the DX property instead of adding a field, and
                    // a later DX overwrites an earlier one.
                    if (isEntryDataPresent(listEntry, "DX")) {
                        holdingsRec.setProperty("DX", getEntryData(listEntry, "DX"));
                    } else {
                        String attrValue = getEntryData(listEntry, "NH");
                        // If we have it, add it. If not, don't.
                        if (attrValue.length() > 0) {
                            String indIL = getEntryData(listEntry, "NE");
                            holdingsRec.addField(attrValue, getEntryData(listEntry, "NG"), indIL);
                        }
                    }
                }
            }
            return(holdingsRecEntry);
        }

        protected RecordSetEntry getCallNumberInfo(CallNumberItemInfo citem) {
            RecordSetEntry callRecSetEntry = new RecordSetEntry();
            MarcRecord callRec = callRecSetEntry.getRecord();

            // If no citem then return the data from the screen.
            // Otherwise return the data from the citem.
            if (citem == null) {
                // Only using three call number fields at this time.
                callRec.setProperty("IQ", getSimpleData("IQ"));
                callRec.setProperty("Ir", getSimpleData("Ir"));
                callRec.setProperty("NS", getSimpleData("NS"));
            } else {
                // From the pair, NS is filled from the call entry's DX value, not from an NS
                // value.
                callRec.setProperty("IQ", getEntryData(citem.callNumberInfo, "IQ"));
                callRec.setProperty("Ir", getEntryData(citem.callNumberInfo, "Ir"));
                callRec.setProperty("NS", getEntryData(citem.callNumberInfo, "DX"));
            }

            return(callRecSetEntry);
        }

        protected RecordSetEntry getCopyInfo(CallNumberItemInfo citem) {
            RecordSetEntry copyRecSetEntry = new RecordSetEntry();
            MarcRecord copyRec = copyRecSetEntry.getRecord();

            // If no citem then return the data from the screen.
            // Otherwise return the data from the citem.
            if (citem == null) {
                // Screen path: fourteen fixed values, plus one property per LC entry, named by its
                // NH value and set to its NE value.
                copyRec.setProperty("NQ", getSimpleData("NQ"));
                copyRec.setProperty("IG", getSimpleData("IG"));
                copyRec.setProperty("NB", getSimpleData("NB"));
                copyRec.setProperty("IN", getSimpleData("IN"));
                copyRec.setProperty("IP", getSimpleData("IP"));
                copyRec.setProperty("NX", getSimpleData("NX"));
                copyRec.setProperty("NY", getSimpleData("NY"));
                copyRec.setProperty("IT", getSimpleData("IT"));
                copyRec.setProperty("IL", getSimpleData("IL"));
                copyRec.setProperty("IX", getSimpleData("IX"));
                copyRec.setProperty("IZ", getSimpleData("IZ"));
                copyRec.setProperty("I8", getSimpleData("I8"));
                copyRec.setProperty("IB", getSimpleData("IB"));
                copyRec.setProperty("IA", getSimpleData("IA"));

                int listSize, i2;

                listSize = getListSize("LC");
                for (i2 = 0; i2 < listSize; i2++) {
                    DataList listEntry = getListEntry("LC", i2);
                    if (listEntry != null) {
                        String attrValue = getEntryData(listEntry, "NH");
                        if (attrValue != null) {
                            copyRec.setProperty(attrValue, getEntryData(listEntry, "NE"));
                        }
                    }
                }
            } else {
                // The pair path sets only five values, and NB is taken from the item entry's IS
                // value.
                copyRec.setProperty("NQ", getEntryData(citem.itemInfo, "NQ"));
                copyRec.setProperty("IG", getEntryData(citem.itemInfo, "IG"));
                copyRec.setProperty("NB", getEntryData(citem.itemInfo, "IS"));
                copyRec.setProperty("IN", getEntryData(citem.itemInfo, "IN"));
                copyRec.setProperty("IL", getEntryData(citem.itemInfo, "IL"));
            }

            return(copyRecSetEntry);
        }

        // An internal class to keep the itemlevel and call number level
        // list entries together.
        class CallNumberItemInfo {

            /**
             * The call number list entry paired with an item entry; it is the same entry when that
             * entry holds both IQ and NQ.
             */
            DataList callNumberInfo;
            DataList itemInfo;

            public CallNumberItemInfo(DataList callInfo, DataList iteminfo) {
                callNumberInfo = callInfo;
                itemInfo = iteminfo;
            }
        }
    }
}
