package com.velsanix.cat.shared.exptable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders an expandable table cell.
 * @see ExpandableTableCell
 */
public class ExpandableTableCellRenderer
    extends ExpandableTableCell
    implements TableCellRenderer {

    // ==================================================================
    // Data Members
    //

    private Color m_unselectedForeground = getForeground();
    /**
     * Both colors start from the component defaults and afterwards track only the public setters
     * below.
     */
    private Color m_unselectedBackground = getBackground();

    // ------------------------------------------------------------------
    // Interface
    //

    /** Saves the unselected foreground and invokes super. */
    public void setForeground(Color foreground) {
        super.setForeground(foreground);
        // Only these public setters record colors. The renderer method calls the super setters
        // directly so selection colors never overwrite the saved ones.
        m_unselectedForeground = foreground;
    }

    /** Saves the unselected background and invokes super. */
    public void setBackground(Color background) {
        super.setBackground(background);
        m_unselectedBackground = background;
    }

    // ------------------------------------------------------------------
    // TableCellRenderer Interface
    //

    // This does the following:
    // (1) resolves the associated node from the derived table model,
    //     and returns null if the node can't be resolved
    // (2) sets the selected foreground/background colors
    //     similar to DefaultTableCellRenderer
    // (3) sets the cell's level
    // (4) sets the cell's row and column values
    // (5) sets the cell's expanded state
    // (6) shows the expand button only for level one nodes
    // (7) sets the cell's link type
    // (8) and returns the cell instance
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {

        // The table's model must be an ExpandableTableModel; any other model throws
        // ClassCastException here.
        ExpandableTableModel model = (ExpandableTableModel)table.getModel();
        ExpandableTableNode node = model.getNodeAt(row);
        if (node == null)
            return null;

        // Selection colors apply to every selected cell, focused or not. Other cells keep the
        // unselected colors.
        if (isSelected) {
            super.setForeground(table.getSelectionForeground());
            super.setBackground(table.getSelectionBackground());
        }
        else {
            super.setForeground(m_unselectedForeground);
            super.setBackground(m_unselectedBackground);
        }

        setLevel(node.getLevel());
        setCellRow(row);
        setCellColumn(column);
        setExpanded(node.isExpanded());
        // Only level one rows show an expand button, but the layout still reserves button space on
        // every row.
        setExpandButtonVisible(getLevel() == 1);
        // One renderer serves every row, so an invalid link type on this node keeps the type set
        // for the previous row.
        setLinkType(node.getLinkType());

        return this;
    }
}
