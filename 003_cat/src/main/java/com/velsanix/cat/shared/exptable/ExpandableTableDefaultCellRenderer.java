package com.velsanix.cat.shared.exptable;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders an expandable table cell using a default cell renderer.
 * @see #getCellComponent
 * @see ExpandableTableCell
 * @see ExpandableTableCellEditor
 * @see ExpandableTableCellRenderer
 * @see ExpandableTableDefaultCellEditor
 */
public class ExpandableTableDefaultCellRenderer
    extends ExpandableTableCellRenderer {

    // ==================================================================
    // Data Members
    //

    // the renderer instance
    private DefaultTableCellRenderer m_renderer;

    // ------------------------------------------------------------------
    // Construction
    //

    /**
     * Creates a default cell renderer using a default table cell renderer.
     */
    public ExpandableTableDefaultCellRenderer() {
        this(new DefaultTableCellRenderer());
    }

    // constructs an expandable table cell renderer using
    // the specified default renderer.
    // The default renderer is realized as a child of this
    // cell and serves as the cell component.
    //
    protected ExpandableTableDefaultCellRenderer(DefaultTableCellRenderer renderer) {
        m_renderer = renderer;
        // Top alignment keeps the text level with the expand button, which sits at the top when
        // the row is taller.
        m_renderer.setVerticalAlignment(SwingConstants.TOP);
        // Added as a child so the cell layout positions it and getCellComponent reports it.
        add(m_renderer);
    }

    // ------------------------------------------------------------------
    // ExpandableTableCell Interface
    //

    /** Retrieves the cell renderer' component instance. */
    public Component getCellComponent() {
        return m_renderer;
    }

    // ------------------------------------------------------------------
    // TableCellRenderer Interface
    //
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {

        // configures the wrapped renderer for the value and selection state
        m_renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The wrapped renderer sets its own value and colors first. The super call then sets this
        // cell's colors, level, button and link state.
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
