package com.velsanix.cat.shared.exptable;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits an expandable table cell. Subclasses supply the cell component and the
 * editor value and listener handling.
 * @see ExpandableTableCell
 * @see ExpandableTableCellRenderer
 */
public abstract class ExpandableTableCellEditor
    extends ExpandableTableCell
    implements TableCellEditor {

    // ------------------------------------------------------------------
    // CellEditor Interface
    //

    /** Every event may start an edit. */
    public boolean isCellEditable(EventObject event) {
        return true;
    }

    /** Editing selects the cell. */
    public boolean shouldSelectCell(EventObject event) {
        return true;
    }

    // ------------------------------------------------------------------
    // TableCellEditor Interface
    //

    // Like the renderer, this resolves the node from the derived table model
    // (returning null if it can't be resolved), takes the table's selection
    // colors and sets the cell's level, row, column, expanded state, expand
    // button visibility and link type before returning the cell instance.
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column) {

        ExpandableTableModel model = (ExpandableTableModel)table.getModel();
        ExpandableTableNode node = model.getNodeAt(row);
        if (node == null)
            return null;

        setForeground(table.getSelectionForeground());
        setBackground(table.getSelectionBackground());

        setLevel(node.getLevel());
        setCellRow(row);
        setCellColumn(column);
        setExpanded(node.isExpanded());
        setExpandButtonVisible(getLevel() == 1);
        setLinkType(node.getLinkType());

        return this;
    }
}
