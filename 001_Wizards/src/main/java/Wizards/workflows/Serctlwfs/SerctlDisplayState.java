/*
 * Shows one serial's control record across folder tabs, driven by the PROP_CONTROLDISP_* defaults
 * that SerctlDisplayProperty edits. The overridden hooks supply lookup keys, helpers, tabs,
 * buttons, title, issue count and sort order. getControlRecord reads the record and mirrors its Ln
 * list into lr. The patterns and orders lists are loaded only when their folder is opened or the
 * screen is printed.
 */
package Wizards.workflows.Serctlwfs;

import Wizards.workflows.Serctlwfs.print.SerialControlInformationPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;

public class SerctlDisplayState
    extends SerctlStateObject
{
    public SerctlDisplayState() {
        super(3);
    }

    public SerctlDisplayState(DataList aList) {
        super(3, aList);
    }

    /**
     * Points the lookup at the keys SerctlDisplayProperty edits: the type comes from
     * PROP_CONTROLDISP_LKUP_RBD and the index from PROP_CONTROLDISP_LKUPTYPE_D.
     */
    protected void setLookupPropNames() {
        propLookupType = "PROP_CONTROLDISP_LKUP_RBD";
        propLookupIndex = "PROP_CONTROLDISP_LKUPTYPE_D";
        propLookupLibr = "PROP_CONTROLDISP_LKUP_LIBR_D";
    }

    protected void addHelpers() {
        addHelper(1, "PROP_CONTROLDISP_BIBDESC_H");
        // Helper 2 has no property key; updateHelpers turns its editing on or off by tab.
        addHelper(2, null);
    }

    protected void addFolders() {
        // The folder id is reset to 0 before tabs are added. The distribution tab is added only
        // when _CFG_USE_SERDISTS is "1", and the orders and siblings tabs only when
        // _CFG_ACQUISITIONS is "1".
        activeFolderId = 0;
        addTab(1, "PROP_CONTROLDISP_BASIC_D");
        addTab(13, "PROP_CONTROLDISP_PATTERNS_D");
        addTab(11, "PROP_CONTROLDISP_OPAC_D");
        addTab(9, "PROP_CONTROLDISP_HLDG_D");
        addTab(17, "PROP_CONTROLDISP_SUBSCRPT_D");
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_USE_SERDISTS"), "1"))
            addTab(6, "PROP_CONTROLDISP_DIST_D");
        addTab(2, "PROP_CONTROLDISP_BINDING_D");
        addTab(8, "PROP_CONTROLDISP_EXTINFO_D");
        addTab(7, "PROP_CONTROLDISP_EXPD_D");
        addTab(14, "PROP_CONTROLDISP_RCVD_D");
        addTab(4, "PROP_CONTROLDISP_CLMD_D");
        addTab(15, "PROP_CONTROLDISP_RTNGS_D");
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACQUISITIONS"), "1")) {
            addTab(12, "PROP_CONTROLDISP_ORDERS_D");
            addTab(16, "PROP_CONTROLDISP_SIBLINGS_D");
        }
        super.addFolders();
    }

    protected void addButtons() {
        // In helper mode both lookup buttons are left out and only Close is added.
        if (!helper) {
            addNextStep(1,
                    "$<return_to_lookup_btn>");
            addNextStep(10015,
                    "$<new_lookup_button>");
        }
        addNextStep(10009,
                "$<nsbutton_close:u>");
    }

    protected void updateHelpers() {
        // the issue helper is only editable on an issue tab
        setHelperEditable(2, isIssueTab());
    }

    /**
     * <P>
     * Set the screen title to include the serial name.
     * </P>
     */
    protected void updateTitle() {
            StringBuffer buffer =
                new StringBuffer("$<displaying_serial> ");
        // TT is appended only when present, so a missing title leaves just the label; screenTitle
        // below appends TT without checking.
        if (!missingRequiredSimpleData("TT"))
            buffer.append(getSimpleData("TT"));
        setScreenTitle(buffer.toString());
        drawScreenTitle();
    }

    /**
     * <P>
     * Set the number of issues to display from defaults.
     * </P>
     */
    protected void setNumberToDisplay() {
        setSimpleData("DC", getProperty("PROP_CONTROLDISP_NUMISSUES_D"));
    }

    /**
     * <P>
     * Set the record sort order from defaults.
     * </P>
     */
    protected void setRecSortOrder() {
        setSimpleData("w1", getProperty("PROP_CONTROLDISP_ORDISSUES_RBD"));
        setSimpleData("wz", getProperty("PROP_CONTROLDISP_SORTISSUES_RBD"));
    }

    /**
     * <P>
     * Read the control record and copy the titles of the "Ln" list into the "lr" list.
     * </P>
     * @return true if the control record was read
     */
    protected boolean getControlRecord() {
        // lr is cleared first so titles from an earlier record don't linger. A failed read closes
        // the state only in helper mode; otherwise the copy still runs over whatever Ln holds.
        // Each Ln entry is appended to lr in order, with TT copied to wt and IB to wu. An empty Ln
        // leaves no lr list at all.
        removeList("lr");
        boolean gotMaster = display2Control();
        if (!gotMaster && helper) {
            close();
        } else {
            int recCount = getListSize("Ln");
            if (recCount > 0) {
                createList("lr");
                DataList control;
                DataList subControl;
                for (int x = 0; x < recCount; x++) {
                    control = getListEntry("Ln", x);
                    subControl = createListEntry("lr", LAST);
                    setEntryData(
                        subControl,
                        "wt",
                        getEntryData(control, "TT"));
                    setEntryData(
                        subControl,
                        "wu",
                        getEntryData(control, "IB"));
                }
            }
        }
        return gotMaster;
    }

    /**
     * <P>
     * Returns the screen title for the Display listing of Serials screen.
     * </P>
     * 
     * @return A String containing text with "Displaying Serial:  title".
     */
    protected String screenTitle() {
        StringBuffer buffer =
            new StringBuffer("$<displaying_serial> ");
        buffer.append(getSimpleData("TT"));
        return buffer.toString();
    }

    public boolean isSupported() {
        return true;
    }

    protected void handleFolderAction(ActionObject aObj) {
        int actionID = getFolderActionId(aObj);
        switch (actionID) {
            case 13 : // patterns
            case 12 : // orders
                // These are the only two folders that load their list before being shown;
                // activeFolderId is set before displayFolder draws it.
                if (actionID == 13) initializePatternList();
                else initializeOrderHistoryList();
                activeFolderId = actionID;
                displayFolder();
                break;
            default
                : super.handleFolderAction(aObj);
        }
    }

    public VelsanixScreenPrintTemplate getPrintTemplate() {
        // Both lists are loaded so the printout includes them even if their folders were never
        // opened. The holdings tab is set up only when Lz is absent.
        initializePatternList();
        initializeOrderHistoryList();

        if (!isListPresent("Lz"))
            setHoldingsTab();
        return new SerialControlInformationPrintTemplate();
    }
}
