package com.velsanix.cat.wizard.panes;

import com.velsanix.components.lookup.ListDataViewer;
import com.velsanix.components.lookup.VolumeCopiesCorePanel;
import com.velsanix.components.lookup.CatalogingTreeCallNumberElement;
import com.velsanix.components.lookup.CircInfoViewPanel;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.remove.RemoveItemPartB;
import com.velsanix.hatwrapper.adapters.AddItemResultAdapter;
import com.velsanix.hatwrapper.adapters.DataSpaceAdapter;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.create.AddItem;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.wizard.WFUIManager;

import java.awt.BorderLayout;
import java.util.List;
import javax.swing.JPanel;

/**
 * The title's call numbers and copies (the cataloguing tree); new copies are added to the
 * selected call number and sent to the server at once.
 */
public class VolumeCallPanel extends JPanel
{
    private final VolumeCopiesCorePanel m_tree;
    private final TitleProperties m_properties;
    private ItemIdentifier m_title;
    private boolean m_modified;

    public VolumeCallPanel(String wizardName, TitleProperties properties)
    {
        super(new BorderLayout());
        m_properties = properties;
        m_tree = new VolumeCopiesCorePanel(wizardName);
        m_tree.setViewer(new CircInfoViewPanel(), false);
        m_tree.setTreeExpanded(true);
        add(m_tree, BorderLayout.CENTER);
    }

    /** Shows the call numbers and copies of the title of the given item. */
    void load(ItemIdentifier item)
    {
        m_title = item;
        if (item != null && item.isValid())
            m_tree.update(item, true, true, item);
    }

    void setDisplayItemOptions(DisplayItemOptions options)
    {
        m_tree.setDisplayItemOptions(options, false);
    }

    List getSelectedItems()
    {
        return m_tree.getSelectedItems();
    }

    public ItemIdentifier getSelected()
    {
        return m_tree.getSelected();
    }

    public CatalogingTreeCallNumberElement getSelectedCallNumber()
    {
        return m_tree.getSelectedCallNumber();
    }

    public boolean canAddItem()
    {
        return m_title != null;
    }

    /** A copy or call number may be removed when one is selected and the properties allow it. */
    public boolean canRemove(boolean callNumber, boolean item)
    {
        return m_tree.getSelected() != null && ((callNumber && m_properties.getAllowDeleteCallNumbers())
            || (item && m_properties.getAllowDeleteItems()));
    }

    /** Removes the selected copy on the server and shows the title's copies again. */
    public void removeSelected() throws HatWrapperException
    {
        ItemIdentifier selected = m_tree.getSelected();
        if (selected == null)
            return;
        RemoveItemPartB remove = new RemoveItemPartB();
        remove.setItemIdentifier(selected);
        send(remove);
    }

    /** Adds a call number (AUTO) in the library, with a copy when addItem. */
    public void addNewCallNumber(boolean addItem, String library) throws HatWrapperException
    {
        AddItem add = newItem(m_title);
        add.setCallNum("AUTO");
        add.setItemLibrary(library);
        if (!addItem)
            add.setCopyCount((short) 0);
        send(add);
    }

    /** Adds a copy (item id AUTO) to the selected call number, or to the title's first. */
    public void addNewItem() throws HatWrapperException
    {
        ItemIdentifier callNumber = m_tree.getSelected() != null ? m_tree.getSelected() : m_title;
        if (callNumber != null)
            send(newItem(callNumber));
    }

    private AddItem newItem(ItemIdentifier item)
    {
        AddItem add = new AddItem();
        add.setItemIdentifier(item);
        add.setNewItemIdentifier(ItemIdentifier.AUTO_ITEM_ID);
        add.setCopyCount((short) 1);
        if (m_properties.getItemType() != null)
            add.setItemType(m_properties.getItemType());
        return add;
    }

    /**
     * Sends the change, shows the server's message, and shows the title's copies again; for a
     * title the server gave no ID, whose copies cannot be asked for, the call number the reply
     * names is shown as it names it, with the copy it names.
     */
    private void send(Transaction transaction) throws HatWrapperException
    {
        if (m_title == null)
            return;
        DataSpace reply = transaction.sendAndReceive();
        String message = DataSpaceAdapter.getMessageFromDataSpace(reply);
        if (message.length() > 0)
            BuiltinDialog.displayMessage(this, message);
        load(m_title);
        AddItemResultAdapter added = transaction instanceof AddItem ? new AddItemResultAdapter(reply) : null;
        String callNumber = added == null ? "" : added.getNewCallNumber().length() > 0 ? added.getNewCallNumber() : added.getCallNumber();
        if (!m_title.isValid() && callNumber.length() > 0 && m_tree.findCallNumber(callNumber) == null)
        {
            DataList entry = new DataList(reply.getDataList());
            entry.add(new SimpleData("IQ", callNumber));
            entry.add(new SimpleData("WD", callNumber));
            entry.add(new SimpleData("DX", added.getStringSafe("NS")));
            if (added.getItemId().length() == 0)
                entry.remove("IS");
            ListData callNumbers = new ListData("LN", null);
            callNumbers.add(entry);
            DataSpace title = new DataSpace(null);
            title.addListData(callNumbers);
            m_tree.update(title, true, null);
        }
    }

    /** Copies are saved as they are added, so nothing waits here. */
    public boolean isModified()
    {
        return m_modified;
    }

    /** @return the server's error message, empty when every change reached it */
    public String sendModificationsToServerWithErrorDialog()
    {
        m_modified = false;
        return "";
    }

    /** Shows or hides the circulation information of the chosen copy beside the tree. */
    public void showCoreCircInfoPanel(boolean show)
    {
        m_tree.showViewer(show);
    }

    public ListDataViewer getBillsPanel()
    {
        return null;
    }

    public ListDataViewer getCheckoutsPanel()
    {
        return null;
    }

    public ListDataViewer getHoldsPanel()
    {
        return null;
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
