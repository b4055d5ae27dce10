package com.velsanix.platform.builtin.component;

import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.DisableIf;
import com.velsanix.platform.property.StationPreference;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Abstract base class for Gregorian and Hijri calendar classes
 */
public abstract class VelsanixCalendar
    extends JPanel
    implements
DisableIf {
    protected VelsanixCalendarTableModel model;
    protected JTable table;
    protected int cellWidth = 25;
    protected int cellHeight = 20;
    protected DisableComparator disableComparator = null;
    protected int year;
    protected int month;
    protected int day;
    protected boolean R2L = false;

    /**
     * Return the appropriate VelsanixCalendarTableModel
     * from an overridden method in a subclass
     */
    protected abstract VelsanixCalendarTableModel getCalendarModel();

    /**
     * VelsanixCalendar constructor
     * @param y year
     * @param m month
     * @param d day
     */
    public VelsanixCalendar(int y, int m, int d) {
        // createTable calls the abstract getCalendarModel from here, before any subclass field
        // initializers have run.
        super(new BorderLayout());
        year = y;
        month = m;
        day = d;
        R2L = !StationPreference.getLeftToRight();
        createTable();
    }

    protected void createTable() {
        // setColumnSize must run before the preferred size is computed, since it replaces the
        // default cellWidth and cellHeight.
        model = getCalendarModel();

        table = new VelsanixCalendarTable(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setDefaultRenderer(Integer.class,
                                 new DateRenderer());
        table.setCellSelectionEnabled(true);
        model.setSelectedDay(table, day);
        table.setShowGrid(false);
        setColumnSize(table);
        JTableHeader header = table.getTableHeader();
        header.setReorderingAllowed(false);
        Dimension hd = header.getPreferredSize();

        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
        scrollPane.setBackground(Color.white);
        // Seven cells wide, and six rows high plus the header and 5 pixels. For example, 30-pixel
        // cells and a 20-pixel header give 210 by 145 with 20-pixel rows.
        this.setPreferredSize(new Dimension((cellWidth * 7),
                                            ((cellHeight * 6) + hd.height + 5)));
        add(scrollPane, BorderLayout.CENTER);
    }


    /**
     * Disable this if needed
     */
    public void disableIf() {
        // With no comparator set, the enabled state is left unchanged.
        if (disableComparator != null) {
            if (disableComparator.disable()) {
                table.setEnabled(false);
            } else {
                table.setEnabled(true);
            }
        }
    }

    /**
     * Set the DisableIf
     * @param dc DisableComparator to be used
     */
    public void disableIf(DisableComparator dc) {
        disableComparator = dc;
    }

    /**
     * Return the year associated with the table model
     * @return the year in Gregorian or Hijri format
     */
    public int getSelectedYear() {
        // Reads the model, not this panel's year field, which only holds the constructor value.
        return model.year;
    }

    /**
     * Return the month int associated with the table model
     * @return the month
     */
    public int getSelectedMonth() {
        return model.month;
    }

    /**
     * Return the day int associated with the table model
     * @return the day
     */
    public int getSelectedDay() {
        int row = getSelectedRow();
        int col = getSelectedColumn();
        Object obj = model.getValueAt(row, col);

        if (obj instanceof Integer) {
            return ((Integer)obj).intValue();
        } else {
            // Also reached when nothing is selected, because row -1 makes the model return null.
            // The result is then day 1.
            return 1;
        }
    }

    /**
     * Set the column widths based on the average digit width.
     */
    public void setColumnSize(JTable table) {
        Font currentFont = getFont();
        FontMetrics fontMetrics = getFontMetrics(currentFont);
        String digits = "0123456789";
        // Integer arithmetic on the average digit width. For example, ten digits 70 pixels wide
        // give (7 + 3) * 3 = 30.
        cellWidth = ((fontMetrics.charsWidth(digits.toCharArray(), 0, digits.length())
                     / digits.length()) + 3) * 3;

        // Set the height based on the font height.
        cellHeight = fontMetrics.getHeight() + fontMetrics.getDescent();

        table.setRowHeight(cellHeight);
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            TableColumn c = table.getColumnModel().getColumn(i);
            // Capping the maximum width keeps columns from stretching when the panel grows.
            c.setMaxWidth(cellWidth);
            c.setPreferredWidth(cellWidth);
        }
    }

    /**
     * Returns the column selected
     * @return The selected column
     */
    public int getSelectedColumn() {
        return table.getSelectedColumn();
    }

    /**
     * Returns the row selected
     * @return The selected row
     */
    public int getSelectedRow() {
        return table.getSelectedRow();
    }

    /**
     * Returns the day selected
     * @return The selected day
     */
    public int getSelectedCell() {
        // Returns 0 when nothing is selected or the selected cell is empty.
        Integer i = (Integer)model.getValueAt(getSelectedRow(),
                                              getSelectedColumn());

        if (i != null) {
            return i.intValue();
        } else {
            return 0;
        }
    }

    /**
     * Refreshes the calendar.
     * @param y The new year.
     * @param m The new month.
     * @param d The new day
     */
    public void refresh(int y, int m, int d) {
        // A disabled calendar ignores refreshes completely, including the day selection.
        if(table.isEnabled()) {
            // rebuild the calendar only when the year or month changes
            if ((model.year != y) || (model.month != m)) {
                model.refreshDates(y, m, d);
                table.setModel(model);
                table.tableChanged(new TableModelEvent(model));
                table.clearSelection();
            }
            // The day is reselected even when the month is unchanged.
            model.setSelectedDay(table, d);
        }
    }

    /**
     * Refreshes the calendar, keeping the selected day.
     * @param y The new year.
     * @param m The new month.
     */
    public void refresh(int y, int m) {
        // The day is read from the current grid before any rebuild. With no selection it falls
        // back to day 1.
        refresh(y, m, getSelectedDay());
    }
    /**
     * VelsanixCalendarTable
     */
    class VelsanixCalendarTable
        extends JTable {

        public VelsanixCalendarTable(TableModel model) {
            super(model);
        }

        // notifies the calendar once the selection has settled
        public void valueChanged(ListSelectionEvent e) {
            super.valueChanged(e);

            // dateSelected is called only for events that are no longer adjusting.
            if (!e.getValueIsAdjusting()) {
                dateSelected();
            }
        }
    }

    /**
     * Child classes can override this method to do something
     * when a date is selected.
     */
    public void dateSelected() {
    }

    /**
     * Can be overridden.
     */
    public void setDisplayType(int displayType) {}

    /**
     * Adds a MouseListener to the calendar table
     * @param m The mouseListener to add.
     */
    public void addMouseListener(MouseListener m) {
        // Listeners go to the inner table rather than to this panel, so clicks on date cells reach
        // them.
        table.addMouseListener(m);
    }

    /**
     * Renders the dates.
     */
    class DateRenderer
        extends DefaultTableCellRenderer {

        public DateRenderer() {
        }

        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected,
            boolean hasFocus,
            int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
            if (c instanceof JLabel) {
                // Day numbers sit on the left in right-to-left layouts and on the right otherwise.
                if (R2L) {
                    ((JLabel)c).setHorizontalAlignment(JLabel.LEFT);
                } else {
                    ((JLabel)c).setHorizontalAlignment(JLabel.RIGHT);
                }
            }
            return c;
        }
    }
}
