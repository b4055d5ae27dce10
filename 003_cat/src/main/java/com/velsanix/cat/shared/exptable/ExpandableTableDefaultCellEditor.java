package com.velsanix.cat.shared.exptable;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;

/**
 * Edits an expandable table cell using a default cell editor.
 * @see #getCellComponent
 * @see ExpandableTableCellEditor
 * @see ExpandableTableCellRenderer
 * @see ExpandableTableDefaultCellRenderer
 */
public class ExpandableTableDefaultCellEditor
    extends ExpandableTableCellEditor {

    // ==================================================================
    // Data Members
    //

    // the editor instance
    private DefaultCellEditor m_editor;

    // ------------------------------------------------------------------
    // Construction
    //

    /**
     * Creates a default cell editor using a text field instance.
     * @see ExpandableTableCellEditor#ExpandableTableCellEditor()
     */
    public ExpandableTableDefaultCellEditor(JTextField textfield) {
        this(new DefaultCellEditor(textfield));
    }

    /**
     * Creates a default cell editor using a check box instance.
     * @see ExpandableTableCellEditor#ExpandableTableCellEditor()
     */
    public ExpandableTableDefaultCellEditor(JCheckBox checkbox) {
        this(new DefaultCellEditor(checkbox));
    }

    /**
     * Creates a default cell editor using a combo box instance.
     * @see ExpandableTableCellEditor#ExpandableTableCellEditor()
     */
    public ExpandableTableDefaultCellEditor(JComboBox combobox) {
        this(new DefaultCellEditor(combobox));
    }

    // constructs an expandable table cell editor using
    // the specified default editor.
    // The default editor's component is realized
    // as a child of this cell.
    //
    protected ExpandableTableDefaultCellEditor(DefaultCellEditor editor) {
        m_editor = editor;
        // The editor's component becomes this cell's child, so the cell layout sizes it and places
        // it beside the expand button.
        add(m_editor.getComponent());
    }

    // ------------------------------------------------------------------
    // ExpandableTableCell Interface
    //

    /** Retrieves the cell editor' component instance. */
    public Component getCellComponent() {
        // Never null here, so the layout always has a cell component.
        return m_editor.getComponent();
    }

    // ------------------------------------------------------------------
    // CellEditor Interface
    //

    public Object getCellEditorValue() {
        return m_editor.getCellEditorValue();
    }

    /**
     * Edit-start rules such as click counts are those of the wrapped DefaultCellEditor.
     */
    public boolean isCellEditable(EventObject event) {
        return m_editor.isCellEditable(event);
    }

    public boolean shouldSelectCell(EventObject event) {
        return m_editor.shouldSelectCell(event);
    }

    public boolean stopCellEditing() {
        return m_editor.stopCellEditing();
    }

    public void cancelCellEditing() {
        m_editor.cancelCellEditing();
    }

    public void addCellEditorListener(CellEditorListener listener) {
        // Listeners are held by the wrapped editor, which fires ChangeEvents with itself as the
        // source rather than this cell.
        m_editor.addCellEditorListener(listener);
    }

    public void removeCellEditorListener(CellEditorListener listener) {
        m_editor.removeCellEditorListener(listener);
    }

    // ------------------------------------------------------------------
    // TableCellEditor Interface
    //

    // prepares the wrapped editor, then returns the super
    // getTableCellEditorComponent result
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column) {

        // Loads the value into the wrapped component first. The component it returns is ignored
        // because it is already a child of this cell.
        m_editor.getTableCellEditorComponent(table, value, isSelected, row, column);
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
}
