package com.velsanix.cat.wizard.panes;

import com.velsanix.components.lookup.ListDataViewer;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.adapters.DataSpaceAdapter;
import com.velsanix.hatwrapper.adapters.ItemRecordAdapter;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.create.CreateItemPartB;
import com.velsanix.hatwrapper.item.duplicate.DuplicateItemPartB;
import com.velsanix.hatwrapper.item.edit.EditItemPartA;
import com.velsanix.hatwrapper.item.edit.EditItemPartD;
import com.velsanix.hatwrapper.item.remove.RemoveItemPartB;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.WFUIManager;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

/**
 * The cataloguing panel of a title: its control information above tabs chosen by key bits
 * (2 the bibliographic record in the record editor, 4 its MARC holdings, 8 its call numbers and
 * copies). A title is created (create or duplicate transaction) or loaded (edit transaction),
 * its record edited and saved through the title's record adapter.
 */
public class CatalogingTabbedPanel extends JPanel
{
    public static final int RECORD_TAB = 2;
    public static final int HOLDINGS_TAB = 4;
    public static final int VOLUME_TAB = 8;

    private final JTabbedPane m_tabs = new JTabbedPane();
    private final List m_tabKeys = new ArrayList();
    private final ControlPanel m_control;
    private final Map m_editorConfiguration = new HashMap();
    private RecordEditorPanel m_recordEditor;
    private HoldingsPanel m_holdings;
    private VolumeCallPanel m_volumes;
    private ItemIdentifier m_itemIdentifier;
    private String m_createWarning;
    private boolean m_newTitle;

    /** @param readOnlyTabs keys of the tabs that only show */
    public CatalogingTabbedPanel(String wizardName, int tabs, TitleProperties properties, int readOnlyTabs,
            List itemPanel, int initialTab)
    {
        super(new BorderLayout());
        m_control = new ControlPanel(properties.displayLastEditedBy);
        add(m_control, BorderLayout.NORTH);
        add(m_tabs, BorderLayout.CENTER);
        boolean display = properties.isDisplay();
        m_editorConfiguration.put("ReadOnly", Boolean.valueOf(display || (readOnlyTabs & RECORD_TAB) != 0));
        if ((tabs & RECORD_TAB) != 0)
        {
            m_recordEditor = new RecordEditorPanel(m_editorConfiguration);
            addTab(RECORD_TAB, "$<bibliographic:u>", m_recordEditor);
        }
        if ((tabs & HOLDINGS_TAB) != 0)
        {
            m_holdings = new HoldingsPanel();
            addTab(HOLDINGS_TAB, "$<marc_holdings:u>", m_holdings);
        }
        if ((tabs & VOLUME_TAB) != 0)
        {
            m_volumes = new VolumeCallPanel(wizardName, properties);
            addTab(VOLUME_TAB, "$<call_numbers_copies:u>", m_volumes);
        }
        int initial = m_tabKeys.indexOf(Integer.valueOf(initialTab));
        if (initial >= 0)
            m_tabs.setSelectedIndex(initial);
    }

    /** A display of a title's record and copies (serial control's detailed display). */
    public CatalogingTabbedPanel(String wizardName, int titleIndex, TitleProperties properties, int pageSize,
            List indexList)
    {
        this(wizardName, RECORD_TAB | VOLUME_TAB, properties, RECORD_TAB, null, RECORD_TAB);
    }

    private void addTab(int key, String label, JPanel panel)
    {
        m_tabKeys.add(Integer.valueOf(key));
        m_tabs.addTab(Translation.translate(label), panel);
    }

    public int getActiveTabKey()
    {
        int i = m_tabs.getSelectedIndex();
        return i < 0 ? 0 : ((Integer) m_tabKeys.get(i)).intValue();
    }

    public void addChangeListener(ChangeListener listener)
    {
        m_tabs.addChangeListener(listener);
    }

    public void removeChangeListener(ChangeListener listener)
    {
        m_tabs.removeChangeListener(listener);
    }

    /** Creates the title on the server and opens its record; a message in the reply is kept as the creation warning. */
    public void createRecord(CreateItemPartB transaction, boolean duplicate, boolean autoGenCallNum,
            boolean autoGenItemId) throws HatWrapperException
    {
        openRecord(transaction, true);
    }

    public void createRecord(DuplicateItemPartB transaction, boolean duplicate, boolean autoGenCallNum,
            boolean autoGenItemId) throws HatWrapperException
    {
        openRecord(transaction, true);
    }

    /** The message the server sent with the created title, or null. */
    public String getCreateWarningMessage()
    {
        return m_createWarning;
    }

    public boolean loadRecord(IRecordSetElement element) throws HatWrapperException
    {
        return loadRecord(element, null);
    }

    /** Loads the title of the given item (or of the hitlist row) for editing or display. */
    public boolean loadRecord(IRecordSetElement element, ItemIdentifier item) throws HatWrapperException
    {
        if (item == null && element != null)
            item = new ItemIdentifier(element.getData());
        if (item == null)
            return false;
        EditItemPartA edit = new EditItemPartA();
        edit.setItemIdentifier(item);
        return openRecord(edit, false);
    }

    public boolean loadRecord(IRecordSetElement element, ItemIdentifier item, ItemIdentifier formatChangeItem)
        throws HatWrapperException
    {
        return loadRecord(element, formatChangeItem != null ? formatChangeItem : item);
    }

    /** Opens a record already held (a MARC record loaded from a file or another server). */
    public void loadMarcRecord(DataSpace record, ItemIdentifier item) throws HatWrapperException
    {
        showRecord(record, item);
    }

    private boolean openRecord(Transaction transaction, boolean create) throws HatWrapperException
    {
        DataSpace reply = transaction.sendAndReceive();
        String message = DataSpaceAdapter.getMessageFromDataSpace(reply);
        if (create)
            m_createWarning = message.length() > 0 ? message : null;
        else if (message.length() > 0)
            throw new HatWrapperException(0, message);
        showRecord(reply, new ItemIdentifier(reply));
        return true;
    }

    private void showRecord(DataSpace reply, ItemIdentifier item)
    {
        m_itemIdentifier = item;
        ItemRecordAdapter adapter = new ItemRecordAdapter(reply, null, false, true, null);
        adapter.setItemIdentifier(item);
        if (m_recordEditor != null)
            m_recordEditor.setAdapter(adapter);
        m_control.setTitle(adapter.getRecordFormat(), item.getItemID(), item.getCallNumber());
        if (m_volumes != null)
            m_volumes.load(item);
    }

    public ItemIdentifier getItemIdentifier()
    {
        return m_itemIdentifier;
    }

    public RecordEditorPanel getRecordEditorPanel()
    {
        return m_recordEditor;
    }

    public HoldingsPanel getMarcHoldingsPanel()
    {
        return m_holdings;
    }

    public VolumeCallPanel getVolumeCopyPanel()
    {
        return m_volumes;
    }

    public ControlPanel getControlPanel()
    {
        return m_control;
    }

    public ListDataViewer getOrdersPanel()
    {
        return null;
    }

    public ListDataViewer getSelectionsPanel()
    {
        return null;
    }

    /** The copies chosen in the call numbers and copies tab. */
    public List getSelectedItems()
    {
        return m_volumes == null ? new ArrayList() : m_volumes.getSelectedItems();
    }

    /** The record editor's settings, for editors opened from this panel (holdings records). */
    public Map getEditorConfiguration()
    {
        return new HashMap(m_editorConfiguration);
    }

    /** The display options of the copies in the call number and copy tab (those of the last search). */
    public void setDisplayItemOptions(DisplayItemOptions options)
    {
        if (m_volumes != null && options != null)
            m_volumes.setDisplayItemOptions(options);
    }

    public void setNewTitle(boolean newTitle)
    {
        m_newTitle = newTitle;
    }

    /** Whether removing the title must wait for a dynamic index update (none kept here). */
    public boolean needUpdateDynamicIndex(boolean removing)
    {
        return false;
    }

    public boolean isModified()
    {
        return (m_recordEditor != null && m_recordEditor.isModified()) || (m_volumes != null && m_volumes.isModified());
    }

    /** Commits the cell being edited; false when the editor refused its value. */
    public boolean isDataValid()
    {
        return m_recordEditor == null || m_recordEditor.getEditor().stopCellEditing();
    }

    /** Sends the record's changes, showing the server's error; true when saved. */
    public boolean saveRecordEditorPanel()
    {
        if (m_recordEditor == null || !m_recordEditor.isModified())
            return true;
        String message = m_recordEditor.sendModificationsToServer();
        if (message.length() > 0)
            BuiltinDialog.displayMessage(this, message);
        return message.length() == 0;
    }

    public boolean save()
    {
        return isDataValid() && saveRecordEditorPanel()
            && (m_volumes == null || !m_volumes.isModified() || m_volumes.sendModificationsToServerWithErrorDialog().length() == 0);
    }

    /** Ends the edit of the title on the server (unlocks it). */
    public void sendEditItemPartD()
    {
        if (m_itemIdentifier == null)
            return;
        EditItemPartD end = new EditItemPartD();
        end.setItemIdentifier(m_itemIdentifier);
        try
        {
            end.sendAndReceive();
        }
        catch (HatWrapperException ex)
        {
            BuiltinDialog.displayMessage(this, ex.getMessage());
        }
    }

    public boolean canClose()
    {
        return canClose(false);
    }

    /**
     * Asks whether to save unsaved changes: yes saves (and closes when saved), no closes, cancel
     * stays. A title that may be deleted (created here, nothing of it saved) and is not saved now
     * is removed from the server as it closes.
     */
    public boolean canClose(boolean deletable)
    {
        if (isModified())
        {
            switch (JOptionPane.showConfirmDialog(this, Translation.translate("$<do_you_want_save_record_database:u>"),
                Translation.translate("$<Message>"), JOptionPane.YES_NO_CANCEL_OPTION))
            {
                case JOptionPane.YES_OPTION:
                    return save();
                case JOptionPane.NO_OPTION:
                    break;
                default:
                    return false;
            }
        }
        if (deletable && m_itemIdentifier != null)
        {
            RemoveItemPartB remove = new RemoveItemPartB();
            remove.setItemIdentifier(m_itemIdentifier);
            remove.setRemoveTitle(true);
            try
            {
                remove.sendAndReceive();
            }
            catch (HatWrapperException ex)
            {
                BuiltinDialog.displayMessage(this, ex.getMessage());
            }
        }
        return true;
    }

    public void requestInitialFocus()
    {
        if (m_recordEditor != null)
            m_recordEditor.requestFocus();
    }

    public void removeListeners()
    {
        if (m_recordEditor != null)
            m_recordEditor.removeListeners();
    }

    public void cleanup()
    {
        removeListeners();
        m_itemIdentifier = null;
    }

    public void updateFont()
    {
        WFUIManager.updateFont(this);
    }

    public void updateTheme()
    {
        WFUIManager.updateTheme(this);
    }
}
