/*
 * Shows a month and year as a one-row, three-column table, with arrow cells on either side of a
 * centred month/year label. While the table is enabled, releasing the mouse on an arrow cell or
 * pressing Left or Right steps the month back or forward. The month and year fields are the shared
 * state: the stepping methods change them, and the inner model reads them each time a cell is
 * asked for its value. After each step, refreshTable repaints the table and passes the new year
 * and month to the linked calendar. Construction must install the model before the renderers,
 * because the renderers are attached to the model's three columns.
 */
package com.velsanix.platform.builtin.component;

import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.DisableIf;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 *
 * Display month and year.  Allow navigation between months.
 */
public class MonthYear
extends JTable
implements KeyListener, MouseListener, MouseMotionListener, DisableIf {
    /**
     * Linked calendar that is told about every month change; it may be null, and then only this
     * table is repainted.
     */
    protected VelsanixCalendar calendar;
    /**
     * Month number, kept between 1 and 12 by the stepping methods provided it starts in that
     * range.
     */
    protected int month;
    protected int year;
    /**
     * Stays null until disableIf(DisableComparator) is called; while it is null, disableIf()
     * leaves the enabled state as it is.
     */
    protected DisableComparator disableComparator = null;

    /**
     * Takes the month before the year, the reverse of refreshTable(int, int).
     */
    public MonthYear(int m, int y, VelsanixCalendar calendar) {
        super();
        init(m, y, calendar);
    }

    //VelsanixCalendar is an abstract base class, here it is passed in.
    protected void init(int m, int y, VelsanixCalendar calendar) {
        setBackground(SystemColor.control);
        month = m;
        year = y;
        this.calendar = calendar;
        // The model has to be installed first, because addCellRenderers fetches columns 0 to 2
        // from the column model that this call creates.
        setModel(getMonthYearModel());
        setRowHeight(calculateRowHeight());
        setShowGrid(false);
        addCellRenderers();
        addListeners();
    }

    int calculateRowHeight() {
        FontMetrics fontMetrics = getFontMetrics(getFont());
        // Adds the descent to the full line height, so a font with height 16 and descent 4 gives
        // rows 20 pixels high.
        return fontMetrics.getHeight() + fontMetrics.getDescent();
    }

    /**
     * Return a subclass of this class or a TableModel.
     * This TableModel should only have MonthYearModel's API defined.
     */
    protected AbstractTableModel getMonthYearModel() {
        // Subclasses can override this to supply another model, but addCellRenderers still expects
        // exactly three columns.
        return new MonthYearModel();
    }

    /**
     * Create a direction-specific cell renderer for this table.
     */
    protected void addCellRenderers() {
        for (int i=0; i<3; i++) {
            TableColumn col = getColumnModel().getColumn(i);
            // Arrow columns are narrow, the month/year column is wide.
            if (i != 1)
                col.setPreferredWidth(25);
            else
                col.setPreferredWidth(120);
            // Each column gets its own renderer instance, so the icon or text that one column sets
            // stays with that column's cell across repaints.
            col.setCellRenderer(new DirectionRenderer());
        }
    }

    /**
     * add listeners to table.
     */
    protected void addListeners() {
        addMouseMotionListener(this);
        addMouseListener(this);
        addKeyListener(this);
    }

    /**
     * Disable this table if the comparator says so
     */
    public void disableIf() {
        if (disableComparator != null) {
            // The comparator is asked again on each call, so the enabled state only follows it
            // when this method is run.
            if (disableComparator.disable()) {
                setEnabled(false);
            } else {
                setEnabled(true);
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

    /*
     ** KeyListener interface
     */

    public void keyPressed(KeyEvent e) {
        // Left steps back and Right steps forward by one month, and only while the table is
        // enabled; all other keys are ignored, as are keyTyped and keyReleased.
        if (e.getKeyCode() == KeyEvent.VK_LEFT) {
            if (isEnabled()) {
                previousMonth();
                refreshTable();
            }
        } else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (isEnabled()) {
                nextMonth();
                refreshTable();
            }
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    /*
     ** MouseListener and MouseMotionListener interface
     */
    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
        // columnAtPoint returns -1 when the point is outside every column, and that value steps
        // nothing.
        int column = columnAtPoint(e.getPoint());
        if (isEnabled()) {
            if (column == 0) {
                previousMonth();
            } else if (column == 2) {
                nextMonth();
            }
            // This runs even when no month changed, such as after a release on the label cell, so
            // the calendar is still refreshed with the current year and month.
            refreshTable();
        }
    }

    public void mouseDragged(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
        // A position outside every column returns -1 and so also gets the hand cursor.
        int column = columnAtPoint(e.getPoint());
        // the month/year column gets the default cursor, the arrow columns the hand cursor.
        if (column == 1)
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        else
            setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    /**
     * Refreshes the calendar with the given year and month.
     * @param year the year for the calendar.
     * @param month the month to refresh
     */
    public void refreshTable(int year, int month) {
        // The year comes first here, unlike in the constructor, and both values are stored as
        // given with no range check.
        this.year = year;
        this.month = month;

        refreshTable();
    }

    /**
     * Refreshes the calendar , invoked when the table needs reset.
     */
    protected void refreshTable() {
        TableModel tableModel = this.getModel();
        // A TableModelEvent built from just the model marks every row as changed, so the label
        // cell reads the current month and year again.
        this.tableChanged(new TableModelEvent(tableModel));
        if (calendar != null) {
            // Uses the calendar's two-argument refresh, which switches it to the new year and
            // month while keeping its selected day.
            calendar.refresh(year, month);
        }
    }

    private void nextMonth() {
        month += 1;

        // Wraps past December: month 12 of year y becomes month 1 of year y + 1.
        if (month > 12) {
            year ++;
            month = 1;
        }
    }

    private void previousMonth() {
        month -= 1;

        // Wraps before January: month 1 of year y becomes month 12 of year y - 1.
        if (month < 1) {
            year --;
            month = 12;
        }
    }

    /**
     * Returns the locale string of a month.
     * @return the string.
     */
    public static String getMonthString(int monthInt) {
        // Builds a translation key for the month and returns what Translation.translate makes of
        // it; a month outside 1 to 12 matches no case and appends nothing.
        StringBuffer buf = new StringBuffer();

        // date type 3 is the Hijri calendar
        if (Subroutine.getCurrentDateType() == 3) {
            switch (monthInt) {
                case 1 :
                    buf.append("$<hijri_month_1>");
                    break;
                case 2 :
                    buf.append("$<hijri_month_2>");
                    break;
                case 3 :
                    buf.append("$<hijri_month_3>");
                    break;
                case 4 :
                    buf.append("$<hijri_month_4>");
                    break;
                case 5 :
                    buf.append("$<hijri_month_5>");
                    break;
                case 6 :
                    buf.append("$<hijri_month_6>");
                    break;
                case 7 :
                    buf.append("$<hijri_month_7>");
                    break;
                case 8 :
                    buf.append("$<hijri_month_8>");
                    break;
                case 9 :
                    buf.append("$<hijri_month_9>");
                    break;
                case 10 :
                    buf.append("$<hijri_month_10>");
                    break;
                case 11 :
                    buf.append("$<hijri_month_11>");
                    break;
                case 12 :
                    buf.append("$<hijri_month_12>");
                default :
                    break;
            }
        } else {
            // Any date type other than 3 uses the Gregorian month keys.
            switch (monthInt) {
                case 1 :
                    buf.append("$<january:u>");
                    break;
                case 2 :
                    buf.append("$<february:u>");
                    break;
                case 3 :
                    buf.append("$<march:u>");
                    break;
                case 4 :
                    buf.append("$<april:u>");
                    break;
                case 5 :
                    buf.append("$<may:u>");
                    break;
                case 6 :
                    buf.append("$<june:u>");
                    break;
                case 7 :
                    buf.append("$<july:u>");
                    break;
                case 8 :
                    buf.append("$<august:u>");
                    break;
                case 9 :
                    buf.append("$<september:u>");
                    break;
                case 10 :
                    buf.append("$<october:u>");
                    break;
                case 11 :
                    buf.append("$<november:u>");
                    break;
                case 12 :
                    buf.append("$<december:u>");
                default :
                    break;
            }
        }
        return Translation.translate(buf.toString());
    }

    /**
     * Returns the locale string of a month/year combination.
     * @return the string.
     */
    public static String getMonthYearString(int monthInt, int yearInt) {
        StringBuffer buf = new StringBuffer();

        // The month text arrives already translated; only a space and the year's decimal digits
        // are added, so month 3 with year 7 gives the translated third-month text followed by "
        // 7".
        buf.append(getMonthString(monthInt));
        buf.append(" " + yearInt);
        return buf.toString();
    }

    /*
     ** This class models a one-row, three-column table:
     ** left arrow, month/year text, right arrow.
     */
    protected class MonthYearModel
    extends AbstractTableModel {
        public MonthYearModel() {
            super();
        }

        public int getColumnCount() {
            return 3;
        }

        public int getRowCount() {
            return 1;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            // Only row 0 exists, so any later row yields null.
            if (rowIndex > 0) {
                return null;
            }
            if (columnIndex == 1) {
                // Reads the outer month and year fields on every call, which is why changing them
                // and firing a table event is enough to update the label.
                return getMonthYearString(month, year);
            } else {
                // the arrow columns have no value; the renderer draws the icons
                return null;
            }
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // No cell is editable, so clicks never start a cell editor.
            return false;
        }
    }
    /**
     * Renders the navigation arrows and the month/year text.
     */
    public class DirectionRenderer
    extends DefaultTableCellRenderer {

        private ImageIcon left;
        private ImageIcon right;

        public DirectionRenderer() {
            // swap the arrow images for right-to-left locales
             if (StationPreference.getLeftToRight()) {
                left = Subroutine.loadImage(this, "Images", "Left.gif");
                right = Subroutine.loadImage(this, "Images","Right.gif");
             } else {
                // In right-to-left layout the left field holds Right.gif, so column 0 shows that
                // image while still moving to the previous month.
                right = Subroutine.loadImage(this, "Images", "Left.gif");
                left = Subroutine.loadImage(this, "Images","Right.gif");
             }

        }

        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected,
            boolean hasFocus,
            int row, int column) {
            // Columns 0 and 2 set only an icon and column 1 sets only centred text; the value
            // passed for the arrow columns is null and is not read.
            if (column == 0) {
                this.setIcon(left);
                setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
            else if (column == 1) {
                this.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
                // The value here is the model's column-1 text for row 0.
                this.setText(value.toString());
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            } else if (column == 2) {
                this.setIcon(right);
                setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
            // The background is set on every call and super is not called, so cells look the same
            // whether or not they are selected.
            this.setBackground(SystemColor.control);
            return this;
        }

    }
    /**
     * Accepts a display type and ignores it.
     */
    public void setDisplayType(int displayType) {
    }
}
