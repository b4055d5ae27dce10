/*
 * Edits copy attributes of one or more items and keeps a before and after record of each item
 * changed. An embedded GlobalCopyEditorPanel collects the new values. modify sends them, re-reads
 * the item and appends it to two index-aligned result sets: m_RecordSet for the state after the
 * edit and m_RecordSetOriginal for the state before. A hitlist shows the first set, and a viewer
 * below it in a split pane compares both at the selected row. Failures collect in a list shown in
 * a modal dialog, listeners learn through action events whether modify or clear is possible, and
 * the print methods render the changed fields.
 */
package Wizards.workflows.Catwfs.CopyMaintenance;

import com.velsanix.components.lookup.HitlistPanel;
import com.velsanix.components.lookup.RecordViewPanel;
import com.velsanix.hatwrapper.CompositeResultSet;
import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.DisplayPolicyElement;
import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.ItemPartBCore;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.item.edit.EditItemLibrary;
import com.velsanix.hatwrapper.item.edit.EditItemPartA;
import com.velsanix.hatwrapper.item.edit.EditItemPartB;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.printframework.PFInchUnit;
import com.velsanix.platform.printframework.PFParagraph;
import com.velsanix.platform.printframework.PFPoint;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.printframework.PFUnit;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.utils.JPanelEx;
import com.velsanix.uiextensions.utils.PFPrintable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 *	A panel for editing global copy attributes.
 *
 */
public final class GlobalCopyEditPanel extends JPanelEx implements PFPrintable {

    /**
     * Event ID passed on when a modify request is made and the item can be modified.
     * @see     ActionEvent
     */
    public final static int     MODIFY = 100;
    /**
     * Notifies interested parties that an item can be modified.
     * @see     ActionEvent
     */
    public final static int     CAN_MODIFY = 1;
    /**
     * Notifies interested parties that an item can not be modified.
     * @see     ActionEvent
     */
    public final static int     CAN_NOT_MODIFY = 2;
    /**
     * Notifies interested parties that the list of edited items can be cleared.
     * @see     ActionEvent
     */
    public final static int     CAN_CLEAR = 3;
    /**
     * Notifies interested parties that the list of edited items can not be cleared.
     * @see     ActionEvent
     */
    public final static int     CAN_NOT_CLEAR = 4;

    /**
     * Collects the values to apply. It is created in the constructor and set to null by cleanup,
     * after which requestFocus falls back to the panel itself.
     */
    private GlobalCopyEditorPanel m_pnlEdit = null;
    /**
     * Displays m_RecordSet; its selected row is the index used into both record sets.
     */
    private HitlistPanel m_pnlHitlist = new HitlistPanel(0);
    /**
     * Receives the m_RecordSetOriginal and m_RecordSet records at the selected index through
     * update, showing the fields of m_DisplayPolicy.
     */
    private RecordViewPanel m_pnlViewer = null;
    /**
     * Holds the hitlist on top and the scrolled viewer below; it is in the layout only while
     * m_bViewerShown is true.
     */
    private JSplitPane m_pnlSplitPane = null;
    /**
     * Records read back after each edit, one per edited item, shown by the hitlist with its own
     * five-column policy. It stays null until the first successful modify or update.
     */
    private CompositeResultSet m_RecordSet = null;
    /**
     * Before-state records kept at the same index as their counterpart in m_RecordSet. Every add
     * or removal on one set is matched on the other so viewSelectedRecord and addRecord can pair
     * them by index.
     */
    private CompositeResultSet m_RecordSetOriginal = null;
    /**
     * Created lazily by the first failed modify under tag lY, the same tag displayExceptionList
     * reads back; reset to null by clearExceptionList and clear.
     */
    private ListData m_ExceptionList = null;
    /**
     * Tells whether the split pane, rather than the bare hitlist, is in the layout; hitlist
     * selection changes act only while it is true.
     */
    private boolean m_bViewerShown = false;
    /**
     * Kept as a fraction of the usable split pane height so the viewer can be shown again at the
     * same proportion.
     */
    private double m_dDividerPosition = .5; // the default location at 0.5 divider
    /**
     * Field codes shown by the viewer and walked by addRecord when printing differences.
     */
    private List m_DisplayPolicy = null;

    /**
     * Constructor.
     *
     * @param   policies    an instance of Policies
     * @param   configProps configure properties
     * @param   defaultProps default properties
     * @param   bUseStationLibrary  passed on to the editor panel
     *
     */
    public GlobalCopyEditPanel(
        Policies policies,
        ConfigureProperties configProps,
        DefaultProperties defaultProps,
        boolean bUseStationLibrary) {

        // Built first because jbInit sizes the hitlist and the whole panel from the editor's
        // preferred size.
        m_pnlEdit = new GlobalCopyEditorPanel(
            policies,
            true,
            configProps,
            defaultProps,
            bUseStationLibrary
        );

        // The extra DX field is shown only when _CFG_MULTI is configured to one, the same
        // condition under which modify sends a library request.
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
            m_DisplayPolicy = DisplayPolicy.createDisplayPolicy(new String[] { 
                "IG",
                "IN",
                "NX",
                "NY",
                "DX",
                "JG",   // Shadow flag
                "IT",   // Permanent flag
                "IX",   // Circulate flag
                "IP"    // Price
            });
        }
        else {
            m_DisplayPolicy = DisplayPolicy.createDisplayPolicy(new String[] { 
                "IG",
                "IN",
                "NX",
                "NY",
                "JG",   // Shadow flag
                "IT",   // Permanent flag
                "IX",   // Circulate flag
                "IP"    // Price
            });
        }

        // The viewer shares this policy, so the fields it compares match the ones addRecord
        // prints.
        m_pnlViewer = new RecordViewPanel(m_DisplayPolicy, null, null);
        JScrollPane sp = new JScrollPane(m_pnlViewer);
        sp.setBorder(null);
        m_pnlSplitPane = new  JSplitPane(JSplitPane.VERTICAL_SPLIT, m_pnlHitlist, sp);

        // The divider is recoloured only outside the classic look and feel, and only when the UI
        // is a BasicSplitPaneUI, because getDivider is defined there.
        if (!StationPreference.isVelsanixClassicLookAndFeel()) {
            SplitPaneUI spUI = m_pnlSplitPane.getUI();
            if (spUI instanceof BasicSplitPaneUI) {
                ((BasicSplitPaneUI)spUI).getDivider().setBackground(ColorPropertyFile.get("wizardscreen.background"));
            }
        }

        // A failure in jbInit is only printed, leaving the panel constructed but possibly without
        // its children laid out.
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialize the panel.
     */
    private void jbInit() throws Exception {
        setLayout(new GridBagLayout());

        // The panel listens to the editor so each editor event is re-fired through actionPerformed
        // with the current modify state.
        m_pnlEdit.addActionListener(this);

        Dimension dim = m_pnlEdit.getPreferredSize();
        // Example: an editor preferred at 400 by 300 gives a hitlist of 400 by 130 and, further
        // down, a panel of 430 by 590, that is 300 plus 130 plus 160.
        Dimension dimHitlist = new Dimension(dim.width, 130);
        m_pnlHitlist.setMinimumSize(dimHitlist);
        m_pnlHitlist.setPreferredSize(dimHitlist);
        // Selecting a row loads that item's ID into the editor, tells listeners whether the editor
        // values would change it, and refreshes the viewer.
        m_pnlHitlist.addElementSelectionListener( new ActionListener (){
            public void actionPerformed(ActionEvent e) {
                // Ignored while the viewer is hidden or nothing has been edited yet, so in those
                // states a selection leaves the editor untouched.
                if (e.getSource() == m_pnlHitlist &&
                    m_bViewerShown && m_RecordSet != null)
                {
                    DataList d = null;
                    int iSelected = m_pnlHitlist.getSelectedRow();
                    if (iSelected >= 0) {
                        d = m_RecordSet.getRecord(iSelected);
                    }
                    if (d != null) {
                        // NQ carries the item ID, the same key that canModify and modify use to
                        // search the record set.
                        SimpleData sd = d.finddata("NQ");
                        if (sd != null) {
                            m_pnlEdit.setItemID(sd.getData());
                        }
                    }

                    // Fired after setItemID so canModify compares the editor against the newly
                    // selected record.
                    fireActionEvent(new ActionEvent(
                        this,
                        (canModify() ? CAN_MODIFY : CAN_NOT_MODIFY),
                        "") );

                    viewSelectedRecord();
                }
            }
        } );

        dim = new Dimension(dim.width + 30, dim.height + dimHitlist.height + 160);

        setMinimumSize(dim);
        setPreferredSize(dim);

        // The editor takes row 0 with no vertical weight, so extra height goes to the split pane
        // in row 1.
        add(
            m_pnlEdit,
            new GridBagConstraints(
                0,
                0,
                1,
                1,
                1.0,
                0.0,
                GridBagConstraints.NORTH,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                0,
                0
            )
        );
        // The divider starts at the default half; showViewer later restores the fraction the user
        // left.
        m_pnlSplitPane.setDividerLocation(m_dDividerPosition);
        m_bViewerShown = true;
        add(
            m_pnlSplitPane,
            new GridBagConstraints(
                0,
                1,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.SOUTH,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0),
                0,
                0
            )
        );

        m_pnlSplitPane.setBorder(null);
        m_pnlHitlist.setBorder(null);
    }

    /**
     * Checks if the displayed edit data can be used to modify an item. For an item that
     * has not been edited yet the edit panel decides; for an already edited item at least
     * one of the entered values must differ from the item's current data.
     *
     * @return  true if the item can be modified.
     * @see     #modify(ItemIdentifier)
     */
    public boolean canModify() {
        // b stays false when no item ID is loaded, so an empty or null ID never allows a modify.
        boolean b = false;
        String s, itemID;
        SimpleData sd;
        DataList d;
        int i = -1, iCodeLength;
        String[] keys;

        itemID = m_pnlEdit.getItemID();

        if (itemID != null && itemID.length() > 0) // item data to be edited?
        {
            // An item not yet in m_RecordSet is judged by the editor alone. The assignment inside
            // the condition keeps the found index for the comparison below.
            if (m_RecordSet == null ||
                (i = m_RecordSet.indexof("NQ", itemID)) < 0) // item not edited yet
            {
                b = m_pnlEdit.canModify() ? true : false;
            }
            else { // compare the entered values with the edited record

                // Each entered code is compared against the edited record; a null entry means that
                // field was left alone.
                keys = new String[] { "IG", "IN", "DX", "NX", "NY"};

                d = m_RecordSet.getRecord(i);
                sd = null;
                iCodeLength = keys.length;
                for (i = 0; i < iCodeLength; i++) {
                    sd = d.finddata(keys[i]);
                    s = m_pnlEdit.getKey(keys[i]);
                    // A field counts as changed when a value is entered, it is not a CLEAR_FIELD
                    // request for a field the record already lacks, and the record lacks the field
                    // or holds another value. Example: CLEAR_FIELD where IG holds X is a change; X
                    // where IG holds X is not; CLEAR_FIELD where IG is absent is not.
                    if (s != null &&
                        (!"CLEAR_FIELD".equals(s) || sd != null) &&
                        (sd == null || !sd.getData().equals(s)))
                    {
                        b = true;
                        break;
                    }
                }
                if (!b) {
                    // The price is compared with the configured currency prefix added, so entering
                    // 5.00 with prefix C matches a stored IP of C5.00. An empty price is not a
                    // change, and getPrice must return a non-null string here.
                    s = m_pnlEdit.getPrice();
                    if (s.length() > 0) {
                        sd = d.finddata("IP");
                        if (sd == null ||
                            !sd.getData().equals(ConfigLib.getConfig("_CFG_CURRENCY") + s))
                        {
                            b = true;
                        }
                    }
                }
                if (!b) {
                    // The three flags are checked last; any one set to a value other than the
                    // record's, or set while the record lacks it, allows the modify.
                    b = checkBooleanInTheList(d, "JG", m_pnlEdit.getShadow()) ||
                        checkBooleanInTheList(d, "IT", m_pnlEdit.getPermanent()) ||
                        checkBooleanInTheList (d, "IX", m_pnlEdit.getCirculate());
                }
            }
        }
        return b;
    }

    /**
     * Returns true when the editor has a value for the flag and the record either lacks the field
     * or holds the other boolean. A null value means the flag was not touched and never counts as
     * a change; a non-null value must be a Boolean.
     */
    private boolean checkBooleanInTheList(DataList d, String field, Object o) {
        boolean b = false, bo;
        SimpleData sd;
        if (o != null && field != null) {
            bo = ((Boolean)o).booleanValue();
            sd = d.finddata(field);
            if (sd == null || bo != sd.getBoolean()) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Creates an EditItemLibrary request data structure
     * @return  the generated EditItemLibrary request or <code>null</code> if no library is selected.
     */
    private EditItemLibrary createEditItemLibraryRequest() {
        // Returns null when no library is chosen, so modify skips the library edit. If building
        // the request throws, the trace is printed and whatever eil holds at that point is
        // returned.
        ICodeValuePair cvp;
        EditItemLibrary eil = null;

        try {
            cvp = m_pnlEdit.getLibrary();
            if (cvp == null) {
                return null;
            }
            eil = new EditItemLibrary();
            eil.getItemIdentifier().setItemID(m_pnlEdit.getItemID());
            eil.setLibrary(cvp.getCode());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return eil;
    }

    /**
     * Creates an EditItemPartB request data structure. The fields that have been updated
     * are based on whether there is associated non-blank data.
     * @param   itemID  the ID of the item to edit
     * @return  the generated EditItemPartB request or <code>null</code> if no field is to be changed.
     */
    private EditItemPartB createItemPartB(String itemID) {
        // Each field the editor leaves null, and an empty price, is left out. bModified records
        // whether anything was set, so no request is returned when nothing would change.
        EditItemPartB eib = null;
        ICodeValuePair cvp;
        boolean bModified = false;
        Object o;

        try {
            eib = new EditItemPartB();
            eib.getItemIdentifier().setItemID(itemID);

            ItemPartBCore eibc = eib.getCore();
            // Item type
            cvp = m_pnlEdit.getItemType();
            if (cvp != null) {
                bModified = true;
                eibc.setItemType(cvp.getCode());
            }

            // Home location
            cvp = m_pnlEdit.getHomeLocation();
            if (cvp != null) {
                bModified = true;
                eibc.setHomeLocation(cvp.getCode());
            }

            // Category 1
            cvp = m_pnlEdit.getItemCategory1();
            if (cvp != null) {
                bModified = true;
                String s = cvp.getCode();
                // CLEAR_FIELD becomes an empty code plus the send-blank flag, so the category is
                // sent as blank instead of being omitted.
                if ("CLEAR_FIELD".equals(s)) {
                    s = "";
                    eibc.setSendBlankCategory1(true);
                }
                eibc.setItemCategory1(s);
            }

            // Category 2
            cvp = m_pnlEdit.getItemCategory2();
            if (cvp != null) {
                bModified = true;
                String s = cvp.getCode();
                if ("CLEAR_FIELD".equals(s)) {
                    s = "";
                    eibc.setSendBlankCategory2(true);
                }
                eibc.setItemCategory2(s);
            }

            // Shadow flag
            o = m_pnlEdit.getShadow();
            if (o != null) {
                bModified = true;
                // The shadow flag is set on the request itself, while the other fields go on its
                // core.
                eib.setCopyShadow(((Boolean)o).booleanValue());
            }

            // Permanent flag
            o = m_pnlEdit.getPermanent();
            if (o != null) {
                bModified = true;
                eibc.setPermanence(
                    ((Boolean)o).booleanValue() ? 
                    Flag.YES : 
                    Flag.NO
                );
            }

            // Circulate flag
            o = m_pnlEdit.getCirculate();
            if (o != null) {
                bModified = true;
                eibc.setRecirculation(
                    ((Boolean)o).booleanValue() ?
                    Flag.YES :
                    Flag.NO
                );
            }

            // Price
            String s = m_pnlEdit.getPrice();
            if (s.length() > 0) {
                bModified = true;
                eibc.setItemPrice(s);
            }
        }
        catch (Exception e) {
            // An exception while filling fields is only printed; whatever was set before it is
            // still returned if bModified is true.
            e.printStackTrace();
        }
        return (bModified ? eib : null);
    }

    /**
     * Reads the item with Display1Item and, when the response omits IT or IX, adds them as true so
     * later comparisons find those flags. JG is merged in from a second request. A
     * HatWrapperException propagates to modify or update.
     */
    private DataSpace getItem(String itemID) throws HatWrapperException {
        DataSpace resp = null;
        Display1Item req = new Display1Item();
        req.getItemIdentifier().setItemID(itemID);
        resp = req.sendAndReceive();
        if (resp != null) {
            if (resp.finddata("IT") == null) {
                resp.addSimpleData(new SimpleData("IT", true));
            }
            if (resp.finddata("IX") == null) {
                resp.addSimpleData(new SimpleData("IX", true));
            }
        }
        getShadowFlag(itemID, resp); 
        return resp;
    }
    
    /**
     * Sends a brief EditItemPartA request for the same item and copies its JG field, if present,
     * into the Display1Item response, so the shadow flag comes from this request rather than the
     * display response.
     */
    private void getShadowFlag(String itemID, DataSpace display1ResponseDataspace) throws HatWrapperException {
        DataSpace resp = null;
        EditItemPartA eia = new EditItemPartA();
        eia.setItemIdentifier(new ItemIdentifier(itemID, null));
        eia.setEntryList("BRIEF");
        eia.setDisplayComments(Flag.NO); 
        eia.setEmptyTagForTitleRecord(Flag.YES);
        eia.setFormatWhereToAddNew006("NONE");
        resp = eia.sendAndReceive();
        if (resp != null) {
            SimpleData sd = resp.finddata("JG");
            if (sd != null) {
                display1ResponseDataspace.addSimpleData(sd);
            }
        }
    }    

    /**
     * Modify the item identifier item.
     *
     * @param   itemID          the original item identifier.
     * @param   identifier      ItemIdentifier object.
     *
     */
    public boolean modify(String itemID, ItemIdentifier identifier) {

        // Null input returns false at once without adding to the exception list; otherwise false
        // means a failure entry was recorded.
        if (itemID == null || identifier == null) {
            return false;
        }

        boolean bRet = true;
        DataSpace oldData = null;
        DataSpace newData = null;
        EditItemPartB eib = null;
        EditItemLibrary eil = null;
        int index = -1;
        SimpleData sd;
        DataList d;

        // The before-state is read only for items not edited yet. For an already edited item, its
        // record in m_RecordSet serves as the before-state below.
        try {
            if (m_RecordSet == null ||
                (index = m_RecordSet.indexof("NQ", itemID)) < 0)
            {
                oldData = this.getItem(itemID);
            }

            // The part B edit is sent first, then the library edit, which may return a different
            // item ID that the re-read and the editor then use.
            eib = createItemPartB(itemID);
            if (eib != null) {
                eib.sendAndReceive();
                // identifier is reset and pointed at the edited item so the caller can see which
                // item was changed.
                identifier.reset();
                identifier.setItemID(itemID);
            }

            if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
                eil = createEditItemLibraryRequest();
                if (eil != null) {
                    // If the response carries an NQ, the item continues under that ID from here
                    // on, including the re-read below.
                    sd = eil.sendAndReceive().finddata("NQ");
                    if (sd != null) {
                        itemID = sd.getData();
                        m_pnlEdit.setItemID(itemID);
                    }
                    identifier.reset();
                    identifier.setItemID(itemID);
                }
            }

            // newData is read after all edits so the hitlist shows the state read back afterwards,
            // not the values entered.
            newData = this.getItem(itemID);
            // The first edit creates both sets together; the hitlist shows only the five columns
            // of this policy.
            if (m_RecordSet == null) {
                String[] keys = {"IB",
                                 "IA",
                                 "I4",
                                 "IS",
                                 "NQ"  // Item number
                                };

                m_RecordSet = new CompositeResultSet(newData);
                m_RecordSetOriginal = new CompositeResultSet(oldData);
                m_RecordSet.setDisplayPolicy(
                    DisplayPolicy.createDisplayPolicy(keys)
                );
                m_pnlHitlist.setRecordSet(m_RecordSet, 0);
            }
            else {
                // For a re-edited item, its last edited record moves to the end of
                // m_RecordSetOriginal as the new before-state and its older before-state is
                // dropped. Example: with rows A, B, C and B edited again, both sets become A, C,
                // B, and B's before-state is its record after the previous edit.
                if (index >= 0) {
                    d = m_RecordSet.removeAt(index).getData();
                    m_RecordSetOriginal.removeAt(index);
                    m_RecordSetOriginal.add(d);
                }
                else {  // add to the end
                    m_RecordSetOriginal.add(oldData);
                }

                m_RecordSet.add(newData);
                // The old selection is read before the new last row is selected, and the viewer is
                // refreshed directly when that row was already the selected one.
                index = m_pnlHitlist.getSelectedRow();
                int size = m_RecordSet.getCount() - 1;
                m_pnlHitlist.setRowSelection(size, false);

                if (size == index) { // current record is modified
                    viewSelectedRecord();
                }
            }

            m_pnlHitlist.validate();

            // The selected row's data becomes the current item, or null when nothing is selected.
            IRecordSetElement rse = m_pnlHitlist.getSelectedElement();
            CurrentAPI.updateCurrentItem(
                rse != null ?
                rse.getData() :
                null
            );

            // A count of one means the first item was just added, so listeners learn the list can
            // now be cleared.
            if (m_RecordSet.getCount() == 1) {
                fireActionEvent(new ActionEvent(this, CAN_CLEAR, ""));
            }

            // After an edit the editor values match the record read back, so modify is disabled
            // until something changes.
            fireActionEvent(new ActionEvent(this, CAN_NOT_MODIFY, ""));
        }
        catch(Exception e) {
            // Each failure adds an entry with the message in MA. Only a HatWrapperException also
            // adds the item ID in NQ, and its error code 9240 replaces the exception text with a
            // fixed translated message.
            if (m_ExceptionList == null) {
                m_ExceptionList = new ListData("lY", null);
            }
            d = new DataList(null);
            m_ExceptionList.add(d);
            if (e instanceof HatWrapperException) {
                HatWrapperException hwe = (HatWrapperException)e;
                d.add(new SimpleData("NQ", itemID));
                if (hwe.getErrorCode() == 9240) {
                    d.add(new SimpleData("MA", Translation.translate("$(16062)")));
                }
                else {
                    d.add(new SimpleData("MA", e.getLocalizedMessage()));
                }
            }
            else {
                d.add(new SimpleData("MA", e.getLocalizedMessage()));
            }
            bRet = false;
        }

        return bRet;
    }

    /**
     * Adds the reference item to the hitlist, keeping a copy of it under the
     * new item ID as the original record.
     * 
     * @param newItem the new item
     * @param referenceItem the reference item on which the new item will be based
     * @return <code>true</code> if successful
     */
    public boolean update(String newItem, String referenceItem) {
        try {
            // The reference item is read twice: one record becomes the current row, and the other
            // has its NQ replaced by newItem and becomes the original.
            DataSpace currentData = this.getItem(referenceItem);
            DataList d;

            DataSpace oldData = this.getItem(referenceItem);
            
            oldData.removeData(oldData.finddata("NQ"));
            oldData.addSimpleData(new SimpleData("NQ", newItem));
            

            if (m_RecordSet == null) {
                String[] keys = {"IB",
                                 "IA",
                                 "I4",
                                 "IS",
                                 "NQ"  // Item number
                                };

                m_RecordSet = new CompositeResultSet(currentData);
                m_RecordSetOriginal = new CompositeResultSet(oldData);
                m_RecordSet.setDisplayPolicy(
                    DisplayPolicy.createDisplayPolicy(keys)
                );
                m_pnlHitlist.setRecordSet(m_RecordSet, 0);
            }
            else {
                // A row found under newItem is removed from the current set and its original moved
                // to the end, then the reference record is appended, keeping both sets aligned
                // with this item as the last row.
                int index = m_RecordSet.indexof("NQ", newItem);
                if (index >= 0) {
                    m_RecordSet.removeAt(index);
                    d = m_RecordSetOriginal.removeAt(index).getData();
                    m_RecordSetOriginal.add(d);
                }
                else {  // add to the end
                    m_RecordSetOriginal.add(oldData);
                }

                m_RecordSet.add(currentData);
                index = m_pnlHitlist.getSelectedRow();
                int size = m_RecordSet.getCount() - 1;
                m_pnlHitlist.setRowSelection(size, false);

                m_pnlHitlist.validate();

                if (size == index) { // current record is modified
                    viewSelectedRecord();
                }
            }

            IRecordSetElement rse = m_pnlHitlist.getSelectedElement();
            CurrentAPI.updateCurrentItem(
                rse != null ?
                rse.getData() :
                null
            );

            if (m_RecordSet.getCount() == 1) {
                fireActionEvent(new ActionEvent(this, CAN_CLEAR, ""));
            }

            fireActionEvent(new ActionEvent(this, CAN_NOT_MODIFY, ""));
        }
        catch(Exception e) {
            // Any failure is only printed and reported as false; unlike modify, nothing goes into
            // the exception list.
            e.printStackTrace();
            return false;
        }
        return true;
    }
    
    /**
     * Modifies the item whose ID is shown in the edit panel. */
    public void modify(ItemIdentifier identifier) {
        // The boolean result is dropped; failures other than a missing ID show up only through
        // displayExceptionList.
        modify(m_pnlEdit.getItemID(), identifier);
    }

    /**
     * Clears any exceptions.
     */
    public void clearExceptionList() {
        // Clears and drops the list; the next failure in modify starts a new one.
        if (m_ExceptionList != null) {
            m_ExceptionList.clear();
            m_ExceptionList = null;
        }
    }

    /**
     * Shows the exception list resulting from the failed modifications.
     */
    public void displayExceptionList() {
        if (m_ExceptionList != null) {
            String[] keys = { "NQ", "MA"};
            // The list is wrapped in a DataSpace and read back under tag lY, the tag modify gave
            // it.
            DataSpace dsExceptions = new DataSpace(null);

            dsExceptions.addListData(m_ExceptionList);
            CompositeResultSet exceptionSet = new CompositeResultSet(
                dsExceptions,
                "lY",
                null
            );
            // Narrows the first column, NQ, to a preferred width of 25.
            List displayPolicy = DisplayPolicy.createDisplayPolicy(keys);
            ((DisplayPolicyElement)displayPolicy.get(0)).setPreferredWidth(25);
            exceptionSet.setDisplayPolicy(displayPolicy);

            // Nothing is shown when the list exists but is empty. The list is kept after display
            // until clearExceptionList or clear discards it.
            if(exceptionSet.getCount() > 0) {
                JDialog excDialog = new ExceptionDialog(exceptionSet);
                // This placement relative to the panel replaces the one the dialog set relative to
                // the wizard frame.
                excDialog.setLocationRelativeTo(this);
                excDialog.setVisible(true);
            }
        }
    }

    /**
     * Applies the same editor values to each listed item in order by loading its ID into the
     * editor and calling modify, so the editor ends up holding the last item's ID. A null list
     * does nothing; the focus request runs through invokeLater, after events already queued.
     */
    public void modify(List itemIdentifiers, ItemIdentifier identifier) {
        if (itemIdentifiers == null) {
            return;
        }
        int size = itemIdentifiers.size();
        for (int i = 0; i < size; i++) {
            m_pnlEdit.setItemID(((ItemIdentifier)itemIdentifiers.get(i)).getItemID());
            modify(identifier);
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (m_pnlHitlist != null) {
                    m_pnlHitlist.requestFocus();
                }
            }
        });
    }

    /**
     * Swaps row 1 between the split pane and the bare hitlist; the flag checks make a repeated
     * call with the same value do nothing.
     */
    public void showViewer(boolean bShow) {
        if (bShow) {
            if (!m_bViewerShown) {
                m_bViewerShown = true;
                // The hitlist is taken off the panel before going back into the split pane, since
                // a Swing component has only one parent.
                remove(m_pnlHitlist);
                m_pnlSplitPane.setTopComponent(m_pnlHitlist);
                add(
                    m_pnlSplitPane,
                    new GridBagConstraints(
                        0,
                        1,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0),
                        0,
                        0
                    )
                );
                validate();
                // The divider is set after validate so the proportional location applies to the
                // laid-out height.
                m_pnlSplitPane.setDividerLocation(m_dDividerPosition);
                viewSelectedRecord();
            }
        }
        else {
            if (m_bViewerShown) {
                m_bViewerShown = false;
                // Stores the divider as a fraction of the height minus the divider size: a divider
                // at 200 in a 410 high pane with a 10 pixel divider gives 200 / 400 = 0.5.
                m_dDividerPosition =
                    (double)m_pnlSplitPane.getDividerLocation() /
                    (m_pnlSplitPane.getHeight() - m_pnlSplitPane.getDividerSize());
                // The hitlist takes the split pane's whole size so the area keeps its height when
                // the viewer is removed.
                m_pnlHitlist.setPreferredSize(m_pnlSplitPane.getSize());
                remove(m_pnlSplitPane);
                add(
                    m_pnlHitlist,
                    new GridBagConstraints(
                        0,
                        1,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0),
                        0,
                        0
                    )
                );
                validate();
            }
        }
    }

    /**
     * Passes the before and after records at the selected row to the viewer; with no selection the
     * viewer keeps its content. Both sets are non-null whenever a row exists, since they are
     * created and cleared together.
     */
    private void viewSelectedRecord() {
        int index = m_pnlHitlist.getSelectedRow();
        if (index >= 0) {
            m_pnlViewer.update(
                m_RecordSetOriginal.getRecord(index),
                m_RecordSet.getRecord(index)
            );
        }
    }

    /**
     * Clears the edited items, the exception list and the viewer.
     */
    public void clear() {
        // Drops both sets and the exception list together, so the next modify starts new sets, and
        // tells listeners the list can no longer be cleared.
        m_RecordSetOriginal = null;
        m_RecordSet = null;
        m_ExceptionList = null;
        m_pnlHitlist.setRecordSet(null);
        m_pnlViewer.clear();
        fireActionEvent(new ActionEvent(this, CAN_NOT_CLEAR, ""));
    }

    /**
     * An implementation of the ActionListener interface that passes on
     * the edit panel's events together with whether the item can be modified.
     * @see #addActionListener
     * @param   e   the action event.
     */
    public void actionPerformed(ActionEvent e) {
        // A MODIFY from the editor is passed on only if canModify confirms it, otherwise as
        // CAN_NOT_MODIFY; any other event becomes CAN_MODIFY or CAN_NOT_MODIFY.
        int id = MODIFY;

        if (e.getID() != MODIFY) {
            id = canModify() ? CAN_MODIFY : CAN_NOT_MODIFY; 
        }
        else {
            id = canModify() ? MODIFY : CAN_NOT_MODIFY; 
        }
        fireActionEvent(new ActionEvent(this, id, ""));
    }

    /**
     * Updates the edit panel with the data supplied by <code>other</code>.
     *
     * @param   other       the data used to update the panel.
     * @param   bReset      passed on to the edit panel.
     */
    public void update(GlobalCopyEditorPanel other, boolean bReset) {
        m_pnlEdit.update(other, bReset);
    }

    /**
     * If set, requests that the focus be set to the receiver.
     */
    @Override
    public void requestFocus() {
        if (m_pnlEdit != null) {
            m_pnlEdit.requestFocus();
        }
        else {
            super.requestFocus();
        }
    }

    /**
     * Gets the title associated with the title of the print preview dialog.
     *
     * @return  the title
     */
    public String getPrintPreviewTitle() {
        return Translation.translate("$<print_preview>");
    }

    /**
     * Returns true if there are edited items to print.
     *  
     * @return  true if <code>m_RecordSet</code> is not null and not empty.
     */
    public boolean canPrint() {
        return m_RecordSet != null && m_RecordSet.getCount() > 0;
    }

    /**
     * Generate a document for the print preview.
     *
     * @return  PFDocument
     * @see PFDocument
     */
    public PFDocument getPrintDocument() {
        // Requires m_RecordSet to be non-null, which canPrint checks; an empty set yields an empty
        // document without the heading.
        PFDocument document = new PFDocument();
        int recordCount = m_RecordSet.getCount();

        if (recordCount > 0) {
            PFParagraph paragraph = new PFParagraph();
            paragraph.setText(Translation.translate("$<list_of_edited_items>"));
            paragraph.setHorizontalAlignment(2);
            paragraph.setSize(
                new PFSize(document.getPrintableAreaSize().getWidth(),
                    new PFInchUnit(1.0)
                )
            );
            document.add(paragraph);

            // Each edited item gets its own block, in hitlist order.
            for (int i = 0; i < recordCount; i++) {
                addRecord(document, i);
            }
        }

        return document;
    }

    /**
     * Generate the document data for the item record specified by <code>index</code>.
     * This methods adds to <code>document</code> and makes use of the PFDocument 
     * page processing.
     *
     * @param   document    the PFDocument to which to add the page data.
     * @param   index       an index into this panel's record set of edited items.
     */
    private void addRecord(PFDocument document, int index) {
        DataList newData = m_RecordSet.getRecord(index);
        PFUnit width = document.getPrintableAreaSize().getWidth();
        PFSize size = new PFSize(width, new PFInchUnit(1.0));
        PFParagraph paragraph = new PFParagraph();
        String s;

        // An empty line separates records; its end then marks where the header line begins.
        paragraph.setText("\n");
        paragraph.setHorizontalAlignment(0);
        paragraph.setSize(size);
        document.add(paragraph);

        // I4, the copy label with IS, and NQ are all added at this page and offset, so they share
        // one line and differ only in alignment.
        PFUnit w = document.getEndOfLastPage();
        int iPage = document.getLastPageIndex();

        s = getData(newData, "I4");
        if (s != null && s.length() > 0) {
            paragraph.setText(s);
            paragraph.setHorizontalAlignment(0);
            document.add(paragraph, iPage, w);
        }
        paragraph.setText(Translation.translate("$<copy:3u>") + getData(newData, "IS"));
        paragraph.setHorizontalAlignment(2);
        document.add(paragraph, iPage, w);

        s = getData(newData, "NQ");
        if (s != null && s.length() > 0) {
            paragraph.setText(s);
            paragraph.setHorizontalAlignment(1);
            document.add(paragraph, iPage, w);
        }

        // IA and IB are added without a page and offset, so they follow below the header line.
        s = getData(newData, "IA");
        if (s != null && s.length() > 0) {
            paragraph.setText(s);
            paragraph.setHorizontalAlignment(3);
            document.add(paragraph);
        }

        s = getData(newData, "IB");
        if (s != null && s.length() > 0) {
            paragraph.setText(s);
            paragraph.setHorizontalAlignment(3);
            document.add(paragraph);
        }

        // Only fields whose before value exists and differs from the after value are printed; a
        // field that appears only after the edit is skipped.
        DataList oldData = m_RecordSetOriginal.getRecord(index);
        int i, count = m_DisplayPolicy.size();
        DisplayPolicyElement dpe;
        String oldValue, newValue, field;
        PFUnit halfWidth, w2, w3;
        // Before values go in a left column from 0.2 inch, after values in a right column starting
        // 0.1 inch past the middle; each paragraph is half the printable width.
        size = new PFSize(halfWidth = width.divide(2.0), new PFInchUnit(1.0));
        paragraph.setSize(size);
        paragraph.setHorizontalAlignment(0);
        PFPoint originalPoint = new PFPoint(
            new PFInchUnit(0.2),
            new PFInchUnit()
        );
        PFPoint newPoint = new PFPoint(
            halfWidth.add(new PFInchUnit(0.1)),
            new PFInchUnit()
        );
        w2 = document.getEndOfLastPage();
        for (i = 0; i < count; i++) {
            dpe = (DisplayPolicyElement)m_DisplayPolicy.get(i);
            field = dpe.getCode();
            if (oldData.finddata(field) != null ||
                newData.finddata(field) != null)
            {
                oldValue = getDisplayedValue(oldData, field);
                newValue = getDisplayedValue(newData, field);
                if (oldValue != null && !oldValue.equals(newValue)) {
                    iPage = document.getLastPageIndex();
                    paragraph.setText(dpe.getName(":3c") + ' ' + oldValue);
                    paragraph.setPosition(originalPoint);
                    // Both halves of a row go on the same page at offset w2.
                    document.add(paragraph, iPage, w2);
                    w3 = document.getEndOfLastPage();
                    paragraph.setText(Translation.translate("$<changed_to:3u>") + ' ' + newValue);
                    paragraph.setPosition(newPoint);
                    document.add(paragraph, iPage, w2);
                    w2 = document.getEndOfLastPage();
                    // The next row starts below whichever half ended lower; if the old text ended
                    // at 300 points and the new one at 320, w2 becomes 320.
                    w2 = w2.getPoints() > w3.getPoints() ? w2 : w3;
                }
            }
        }
    }

    private String getData(DataList d, String field) {
        SimpleData sd = d.finddata(field);
        // Returns null for a missing field so callers can test before printing.
        return sd != null ? sd.getData() : null;
    }

    /**
     * Returns null when the record or the field is missing; JG is shown as translated yes or no
     * instead of its raw value.
     */
    private String getDisplayedValue(DataList d, String field) {
        String s = null;
        if (d != null && field != null) {
            SimpleData sd = d.finddata(field);
            if (sd != null) {
                if (field.equals("JG")) {
                    s = Translation.translate(sd.getBoolean() ? "$<yes:u>" : "$<no:u>");
                }
                else {
                    s = sd.getData();
                }
            }
        }
        return s;
    }

    /**
     * Resets the edit panel.
     */
    public void reset() {
        m_pnlEdit.reset();
    }

    /**
     * @return true if any fields in GlobalCopyEditorPanel can be reset
     */
    public boolean canReset() {
        return m_pnlEdit.canReset();
    }

    /**
     * Cleanup internal structures.
     */
    public void cleanup() {
        // Removes this panel's listeners before releasing the hitlist and editor. Both fields
        // become null, so the panel is not usable afterwards.
        removeListeners();
        if (m_pnlHitlist != null) {
            m_pnlHitlist.removeListeners();
            m_pnlHitlist = null;
        }
        if (m_pnlEdit != null) {
            m_pnlEdit.cleanup();
            m_pnlEdit = null;
        }
    }

    /**
     * Modal dialog listing the NQ and MA of each recorded failure, with a close button that
     * disposes it.
     */
    class ExceptionDialog extends JDialog {

        public ExceptionDialog(IRecordSet recordSet) {
            super((Frame)SwingUtilities.getWindowAncestor(GlobalCopyEditPanel.this), true);

            JPanel pnlContent = new JPanel(new GridBagLayout());
            HitlistPanel hp = new HitlistPanel(recordSet, 0);

            hp.setBorder(null);
            JButton b = new JButton(Translation.translate("$<close>"));

            b.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dispose();
                }
            });

            setTitle(Translation.translate("$<exception_list>"));
            setSize(550, 300);

            pnlContent.add(hp, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            // A blank label in row 1 spaces the list from the close button.
            pnlContent.add(new JLabel("  "), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            pnlContent.add(b, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

            getContentPane().add(pnlContent);
            // Placed relative to the wizard frame here; displayExceptionList places it again
            // relative to the panel before showing it.
            setLocationRelativeTo(Subroutine.getWizardFrame(GlobalCopyEditPanel.this));
        }
    }
}
