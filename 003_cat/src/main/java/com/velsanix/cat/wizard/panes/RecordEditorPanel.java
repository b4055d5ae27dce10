package com.velsanix.cat.wizard.panes;

import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.cat.editor.CatalogEditorProperties;
import com.velsanix.cat.editor.event.CatalogEditorEvent;
import com.velsanix.cat.editor.event.CatalogEditorEventListener;
import com.velsanix.hatwrapper.adapters.RecordAdapter;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.swing.JPanel;

/**
 * A record editor on a record adapter (title, authority or holdings record): the editor changes
 * the adapter's record, and the adapter sends the changes to the server. Listeners hear an
 * action event at each change.
 */
public class RecordEditorPanel extends JPanel implements CatalogEditorEventListener
{
    private final CatalogEditor m_editor;
    private final List m_listeners = new ArrayList();
    private RecordAdapter m_adapter;

    public RecordEditorPanel(Map editorConfiguration)
    {
        super(new BorderLayout());
        m_editor = new CatalogEditor(editorConfiguration);
        m_editor.addEventListener(this);
        add(m_editor, BorderLayout.CENTER);
    }

    public void setAdapter(RecordAdapter adapter)
    {
        m_adapter = adapter;
        m_editor.setRecord(adapter == null ? null : adapter.getRecord());
    }

    public RecordAdapter getAdapter()
    {
        return m_adapter;
    }

    public CatalogEditor getEditor()
    {
        return m_editor;
    }

    public boolean isModified()
    {
        return m_editor.isRecordModified();
    }

    /** Sends the record's changes; returns the server's error message, empty when saved. */
    public String sendModificationsToServer()
    {
        if (!m_editor.stopCellEditing())
            return "";
        String message = m_adapter == null ? "" : m_adapter.sendModificationsToServer();
        if (message == null || message.length() == 0)
        {
            m_editor.setRecordModified(false);
            updateModified();
        }
        return message == null ? "" : message;
    }

    /** Tells the listeners that the modified state may have changed. */
    public void updateModified()
    {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "modified");
        Object[] listeners = m_listeners.toArray();
        for (int i = 0; i < listeners.length; i++)
            ((ActionListener) listeners[i]).actionPerformed(event);
    }

    public void addActionListener(ActionListener listener)
    {
        m_listeners.add(listener);
    }

    public void removeListeners()
    {
        m_listeners.clear();
        m_editor.removeEventListener(this);
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        CatalogEditorProperties.putProperty(m_editor, "ReadOnly", Boolean.valueOf(!enabled));
    }

    public void requestFocus()
    {
        m_editor.requestFocus();
    }

    public void editingStarted(CatalogEditorEvent event)
    {
    }

    public void editingChange(CatalogEditorEvent event)
    {
        updateModified();
    }

    public void editingStopped(CatalogEditorEvent event)
    {
        updateModified();
    }

    public void editingCanceled(CatalogEditorEvent event)
    {
        updateModified();
    }
}
