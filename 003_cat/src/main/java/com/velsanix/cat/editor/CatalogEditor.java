package com.velsanix.cat.editor;

import com.velsanix.cat.editor.event.CatalogEditorEvent;
import com.velsanix.cat.editor.event.CatalogEditorEventListener;
import com.velsanix.cat.editor.policy.CatalogRecordPolicy;
import com.velsanix.cat.editor.policy.VelsanixMarcRecordPolicy;
import com.velsanix.hatwrapper.record.CatalogRecord;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.CatalogRecordFieldTag;
import com.velsanix.hatwrapper.record.DefaultRecord;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.hatwrapper.record.MarcRecordDataField;

import com.velsanix.platform.translation.Translation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

/**
 * The record editor: one row a field of a MARC record (tag, indicators, contents with its
 * subfields) or of a plain record (tag, contents). Edits go straight into the record, whose
 * events tell its adapter what changed. Tag labels come from the record policy.
 */
public class CatalogEditor extends JPanel
{
    /** Contents shown with the subfield delimiter the user types (the record keeps its own). */
    private static final char SHOWN_DELIMITER = '|';

    private final Map m_properties = new HashMap();
    private final List m_listeners = new ArrayList();
    private final FieldModel m_model = new FieldModel();
    private final JTable m_table = new JTable(m_model);
    private final TextCellEditor m_cellEditor = new TextCellEditor();
    private CatalogRecord m_record;
    private CatalogRecordPolicy m_policy = new VelsanixMarcRecordPolicy();
    private boolean m_modified;
    private boolean m_showFormattingChars;

    public CatalogEditor()
    {
        this(null);
    }

    public CatalogEditor(Map properties)
    {
        super(new BorderLayout());
        if (properties != null)
            m_properties.putAll(properties);
        m_table.setDefaultEditor(Object.class, m_cellEditor);
        m_table.setDefaultRenderer(Object.class, new FieldRenderer());
        m_table.setSurrendersFocusOnKeystroke(true);
        m_table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        add(new JScrollPane(m_table), BorderLayout.CENTER);
    }

    Object getProperty(String name)
    {
        return m_properties.get(name);
    }

    void setProperty(String name, Object value)
    {
        m_properties.put(name, value);
        if ("ReadOnlyTextBackgroundColor".equals(name) && value instanceof Color)
            m_table.setBackground((Color) value);
        m_model.fireTableDataChanged();
    }

    private boolean isReadOnly()
    {
        return Boolean.TRUE.equals(m_properties.get("ReadOnly")) || !isEnabled();
    }

    public void setRecordPolicy(CatalogRecordPolicy policy)
    {
        m_policy = policy;
        m_model.fireTableDataChanged();
    }

    public CatalogRecordPolicy getRecordPolicy()
    {
        return m_policy;
    }

    public void setRecord(CatalogRecord record)
    {
        m_cellEditor.cancelCellEditing();
        m_record = record;
        m_modified = false;
        if (record instanceof MarcRecord && m_policy instanceof VelsanixMarcRecordPolicy)
            ((VelsanixMarcRecordPolicy) m_policy).setFormat(((MarcRecord) record).getRecordFormat(),
                ((MarcRecord) record).getMarcFormat());
        m_model.fireTableStructureChanged();
        if (m_table.getColumnCount() > 1)
        {
            m_table.getColumnModel().getColumn(0).setMaxWidth(60);
            if (isMarc())
                m_table.getColumnModel().getColumn(1).setMaxWidth(50);
        }
    }

    public CatalogRecord getRecord()
    {
        return m_record;
    }

    public boolean isRecordModified()
    {
        return m_modified;
    }

    public void setRecordModified(boolean modified)
    {
        m_modified = modified;
    }

    public void addEventListener(CatalogEditorEventListener listener)
    {
        m_listeners.add(listener);
    }

    public void removeEventListener(CatalogEditorEventListener listener)
    {
        m_listeners.remove(listener);
    }

    /** Commits the edit in progress; false when the value was refused. */
    public boolean stopCellEditing()
    {
        return !m_table.isEditing() || m_table.getCellEditor().stopCellEditing();
    }

    /** The component the user types in: the open cell's text area, else the table. */
    public Component getFocusedComponent()
    {
        return m_table.isEditing() ? m_table.getEditorComponent() : m_table;
    }

    public void showUnicodeFormattingChars(boolean show)
    {
        m_showFormattingChars = show;
        m_model.fireTableDataChanged();
    }

    public void requestFocus()
    {
        m_table.requestFocus();
    }

    public boolean requestFocusInWindow()
    {
        return m_table.requestFocusInWindow();
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        m_table.setEnabled(enabled);
    }

    /** Selects the row of the given field tag. */
    public void changeSelection(CatalogRecordFieldTag tag)
    {
        changeSelection(tag, 0);
    }

    /** Selects the row of the given field tag: 3 its tag, 4 (or other) its contents. */
    public void changeSelection(CatalogRecordFieldTag tag, int type)
    {
        for (int i = 0; m_record != null && i < m_record.getFieldCount(); i++)
            if (m_record.getField(i).getTag() == tag)
                m_table.changeSelection(i, type == 3 ? 0 : m_table.getColumnCount() - 1, false, false);
    }

    public void appendRow()
    {
        addRow(m_record == null ? 0 : m_record.getFieldCount());
    }

    public void addRowBefore()
    {
        addRow(Math.max(m_table.getSelectedRow(), 0));
    }

    public void addRowAfter()
    {
        addRow(m_table.getSelectedRow() + 1);
    }

    public void removeRow()
    {
        int row = m_table.getSelectedRow();
        if (m_record == null || row < 0 || isReadOnly() || !stopCellEditing())
            return;
        m_record.removeField(row);
        recordChanged();
        if (m_record.getFieldCount() > 0)
            m_table.changeSelection(Math.min(row, m_record.getFieldCount() - 1), 0, false, false);
    }

    /** A new field takes the tag of the selected row (a repeat), else the policy's new-field tag. */
    private void addRow(int index)
    {
        if (m_record == null || isReadOnly() || !stopCellEditing())
            return;
        int selected = m_table.getSelectedRow();
        String tag = selected >= 0 ? m_record.getField(selected).getTag().getValue() : m_policy.getNewFieldTag();
        index = Math.min(index, m_record.getFieldCount());
        if (m_record instanceof MarcRecord)
            ((MarcRecord) m_record).addField(tag, index);
        else
            ((DefaultRecord) m_record).addField(tag, "", index);
        recordChanged();
        m_table.changeSelection(index, m_table.getColumnCount() - 1, false, false);
        m_table.editCellAt(index, m_table.getColumnCount() - 1);
    }

    private boolean isMarc()
    {
        return m_record instanceof MarcRecord;
    }

    private void recordChanged()
    {
        m_modified = true;
        m_model.fireTableDataChanged();
        fire(CatalogEditorEvent.CHANGE);
    }

    private void fire(int type)
    {
        CatalogEditorEvent event = new CatalogEditorEvent(this, type);
        Object[] listeners = m_listeners.toArray();
        for (int i = 0; i < listeners.length; i++)
        {
            CatalogEditorEventListener l = (CatalogEditorEventListener) listeners[i];
            switch (type)
            {
                case CatalogEditorEvent.STARTED: l.editingStarted(event); break;
                case CatalogEditorEvent.STOPPED: l.editingStopped(event); break;
                case CatalogEditorEvent.CANCELED: l.editingCanceled(event); break;
                default: l.editingChange(event);
            }
        }
    }

    private String show(String contents)
    {
        if (contents == null)
            return "";
        String s = isMarc() ? contents.replace(delimiter(), SHOWN_DELIMITER) : contents;
        return m_showFormattingChars ? s.replace("\u200f", "<RLM>").replace("\u200e", "<LRM>") : s;
    }

    private String store(String shown)
    {
        String s = shown.replace("<RLM>", "\u200f").replace("<LRM>", "\u200e");
        return isMarc() ? s.replace(SHOWN_DELIMITER, delimiter()) : s;
    }

    private char delimiter()
    {
        return com.velsanix.hatwrapper.record.util.MarcRecordUtilities.getSubFieldDelimiter((MarcRecord) m_record);
    }

    /** Columns: tag, (indicators,) contents. */
    private final class FieldModel extends AbstractTableModel
    {
        public int getRowCount()
        {
            return m_record == null ? 0 : m_record.getFieldCount();
        }

        public int getColumnCount()
        {
            return isMarc() ? 3 : 2;
        }

        public String getColumnName(int column)
        {
            if (column == 0)
                return Translation.translate("$<tag:u>");
            if (column == 1 && isMarc())
                return Translation.translate("$<indicators:u>");
            return Translation.translate("$<contents:u>");
        }

        public boolean isCellEditable(int row, int column)
        {
            if (isReadOnly())
                return false;
            CatalogRecordField field = m_record.getField(row);
            CatalogRecordPolicy.PolicyInfo info = m_policy.getFieldPolicyInfo(field.getTag().getValue());
            if (info != null && info.isReadOnly())
                return false;
            return !(column == 1 && isMarc() && !(field instanceof MarcRecordDataField));
        }

        public Object getValueAt(int row, int column)
        {
            CatalogRecordField field = m_record.getField(row);
            if (column == 0)
                return field.getTag().getValue();
            if (column == 1 && isMarc())
                return field instanceof MarcRecordDataField ? ((MarcRecordDataField) field).getIndicators().getValue() : "";
            return show(field.getContents().getValue());
        }

        public void setValueAt(Object value, int row, int column)
        {
            CatalogRecordField field = m_record.getField(row);
            String s = value == null ? "" : value.toString();
            if (s.equals(getValueAt(row, column)))
                return;
            if (column == 0)
            {
                String contents = field.getContents().getValue();
                if (isMarc())
                {
                    // The tag decides the kind of field, so a new tag makes a new field.
                    MarcRecord marc = (MarcRecord) m_record;
                    String ind = field instanceof MarcRecordDataField ? ((MarcRecordDataField) field).getIndicators().getValue() : null;
                    m_record.removeField(row);
                    marc.addField(s, contents, row);
                    if (ind != null && marc.getField(row) instanceof MarcRecordDataField)
                        ((MarcRecordDataField) marc.getField(row)).getIndicators().setValue(ind);
                }
                else
                    field.getTag().setValue(s);
            }
            else if (column == 1 && isMarc())
                ((MarcRecordDataField) field).getIndicators().setValue(s);
            else
                field.getContents().setValue(store(s));
            recordChanged();
        }
    }

    /** Shows the policy's label of a tag as its tooltip. */
    private final class FieldRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus,
                int row, int column)
        {
            Component c = super.getTableCellRendererComponent(table, value, selected, focus, row, column);
            CatalogRecordPolicy.PolicyInfo info = m_policy.getFieldPolicyInfo(m_record.getField(row).getTag().getValue());
            setToolTipText(info == null ? null : info.getLabel());
            return c;
        }
    }

    /** Edits a cell in a text area, telling the listeners when editing starts, changes and ends. */
    private final class TextCellEditor extends AbstractCellEditor implements TableCellEditor, DocumentListener
    {
        private final JTextArea m_text = new JTextArea();

        TextCellEditor()
        {
            m_text.setLineWrap(true);
            m_text.getDocument().addDocumentListener(this);
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column)
        {
            m_text.setText(value == null ? "" : value.toString());
            fire(CatalogEditorEvent.STARTED);
            return m_text;
        }

        public Object getCellEditorValue()
        {
            return m_text.getText();
        }

        public boolean stopCellEditing()
        {
            boolean stopped = super.stopCellEditing();
            if (stopped)
                fire(CatalogEditorEvent.STOPPED);
            return stopped;
        }

        public void cancelCellEditing()
        {
            if (m_table.isEditing())
            {
                super.cancelCellEditing();
                fire(CatalogEditorEvent.CANCELED);
            }
        }

        public void insertUpdate(DocumentEvent e) { if (m_table.isEditing()) fire(CatalogEditorEvent.CHANGE); }
        public void removeUpdate(DocumentEvent e) { if (m_table.isEditing()) fire(CatalogEditorEvent.CHANGE); }
        public void changedUpdate(DocumentEvent e) { }
    }
}
