package com.velsanix.platform.builtin.component;

import com.velsanix.platform.translation.Translation;

import java.util.GregorianCalendar;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Provides the table model for Velsanix calendar.
 */
public abstract class VelsanixCalendarTableModel
    extends AbstractTableModel {

    // default values
    protected static final int row = 6;
    protected static final int column = 7;
    /**
     * A value of 0 marks an empty cell, which getValueAt reports as null.
     */
    protected int[][] days;
    protected String[] columnNames = null;
    protected int[] daysInMonth = null;
    public int day = 1;
    public int month = 1;
    public int year = 0;
    /**
     * Stays null until init sets it. getDayOfWeek and getWeekOfMonth depend on it.
     */
    protected GregorianCalendar cal;

    /**
     * Method to be overriden in subclass
     * init needs to fill in
     *     columnNames
     *     daysInMonth
     * initialze the pointed cal
     */
    public abstract void init();

    /**
     * Method to be overriden in subclass
     * setInitDate needs to fill in
     *     year
     *     month
     *     day
     */
    public abstract void setInitialDate();

    /**
     * Method to be overriden in subclass
     * Get a valid day given the passed in year, month, day
     */
    public abstract int getValidDay(int y, int m, int d);

    /**
     * Method to be overriden in subclass
     * buildCalendar needs to fill in days[][]
     */
    public abstract void buildCalendar();

    /**
     * Method to be overriden in subclass
     * Refreshes the model before building the calendar
     * @param y The new year.
     * @param m The new month.
     * @param d The new day
     */
    public abstract void refreshDates(int y,
                                      int m,
                                      int d);

    /**
     * Initializes the month, day, year.
     * @param y the year
     * @param m the month
     * @param d the day
     */
    public VelsanixCalendarTableModel(int y, int m, int d) {
        // The fields are set before the abstract hooks run, so setInitialDate can read and adjust
        // them.
        year = y;
        month = m;
        day = d;
        days = new int[row][column];

        // These calls run before any subclass field initializers, so overrides may rely only on
        // fields of this class. days is allocated before buildCalendar fills it.
        setInitialDate();
        init();
        buildCalendar();
    }

    /**
     * Returns the day of the week of the current calendar date.
     */
    public int getDayOfWeek() {
        // Uses GregorianCalendar numbering, where 1 is Sunday and 7 is Saturday.
        return cal.get(GregorianCalendar.DAY_OF_WEEK);
    }

    public int getWeekOfMonth() {
        return cal.get(GregorianCalendar.WEEK_OF_MONTH);
    }
    /**
     * Returns the locale string for the current column.
     * @param columnIndex this will a number between 0-6.
     */
    public String getColumnName(int columnIndex) {
        // Needs init to have filled columnNames with a key for each of the 7 columns.
        return Translation.translate(columnNames[columnIndex]);
    }

    /**
     * Returns the number of columns.
     * @return the array of columns(7).
     */
    public int getColumnCount() {
        return column;
    }

    /**
     * Returns the number of rows.
     * @return the array of rows(6).
     */
    public int getRowCount() {
        return row;
    }

    /**
     * Gets the value at the cell.
     * @param rowIndex the row index.
     * @param columnIndex the column index.
     * @return the value at the cell.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if ((rowIndex <= -1) || (rowIndex > row)) {
            return null;
        } else if (days[rowIndex][columnIndex] == 0) {
            return null;
        } else {
            return new Integer(days[rowIndex][columnIndex]);
        }
    }

    /**
     * Returns the column class.
     * @param columnIndex The columnindex returned.
     * @return the column class.
     */
    public Class getColumnClass(int columnIndex) {
        return Integer.class;
    }

    /**
     * Returns true if the cell is selected.
     * @param rowIndex the row index.
     * @param columnIndex The column index.
     */
    public boolean isCellSelected(int rowIndex, int columnIndex) {
        if (days[rowIndex][columnIndex] == day) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Override the default for cell editability to disallow editing
     * for all cells in this table
     * @return always returns false
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Sets the cell selected.
     * @param table the <code>JTable</code>
     * @param day what day do we need to select.
     */
    public void setSelectedDay(final JTable table, final int day) {
        // If the day is not in the grid, the selection is left unchanged. If it appears more than
        // once, the last match stays selected.
        for (int r = 0; r < row; r++) {
            for (int c = 0; c < column; c++) {
                if (days[r][c] == day) {
                    table.changeSelection(r, c, false, false);
                }
            }
        }
    }
}
