package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.VelsanixFocusTraversalPolicy;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Table model backed by a ListData object.
 */

public class ListTableModel extends AbstractTableModel
{

        /** Constants for type of text cell. */
        public static final int TABLE_CELL_TEXT = 0;

        /** Constant for type of boolean cell. */
        public static final int TABLE_CELL_BOOLEAN = 1;

        /** Constant for type of number cell. */
        public static final int TABLE_CELL_NUMBER = 2;

        /** Constant for type of decimal number cell. */
        public static final int TABLE_CELL_DECIMAL_NUMBER = 3;

        /** Constant for type of currency cell. */
        public static final int TABLE_CELL_CURRENCY = 4;

        /** Constant for type of date cell. */
        public static final int TABLE_CELL_DATE = 5;

        /** Constant for type of time cell. */
        public static final int TABLE_CELL_TIME = 6;

        /** Constant for type of date-time cell. */
        public static final int TABLE_CELL_DATE_TIME = 7;

        /** Constant for type of label cell. */
        public static final int TABLE_CELL_LABEL = 8;

        /** A Vector holding one VelsanixTableRow of cells per table row.
         The data displayed in table are resolved through verifylist
         (if it exists) prior to display */

        protected Vector dataTable;

        /** A List that consists of a heading for each column in the table. */
        protected ArrayList columnHeaders;

        /** An ArrayList holding the definition (datacode, type, editable, verify list) of each column */
        protected ArrayList columnData = new ArrayList();

        /** A ListData object associated with a table */
        protected ListData list;

        /** The JTable for this model. */
        protected JTable table = null;

        /**
         * Index of the sorted column, or -1 when none. It is refreshed from the stored sort
         * properties whenever a sorted table asks for a header.
         */
        protected int sortByColumn = -1;

        /** A Properties object containing the sort order for each table column. */
        protected Properties sortOrder = null;

        /** A Properties object containing the sort column for the table. */
        protected Properties sortBy = null;

        /** A boolean that tracks whether an initial column had been sorted programmatically. */
        private boolean initialSort = false;

/**
 * Constructor which sets up the table.
 *
 * @param list A ListData object containing the data to be displayed in the table.
 */

public ListTableModel(ListData list)
{
        // Without sort properties, getSortBy always returns -1 and getSortOrder always reports
        // ascending.
        this(list, null, null);
}

/**
 * Constructor which sets up the table.
 *
 * @param list A ListData object containing the data to be displayed in the table.
 */

public ListTableModel(ListData list, Properties sortBy, Properties sortOrder)
{
        super();
        this.list = list;
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
        dataTable = new Vector();
        columnHeaders = new ArrayList();
        // Creates one empty row per list entry. Cells are added later, one per addColumn call, so
        // columns must be added after construction.
        initializeVector();
}

/**
 * Sets new data for this table
 * Usually invoked after the data is reloaded for search results
 * @param list A ListData object containing the data to be displayed in the table.
 */

public void setListData(ListData list)
{
        this.list = list;
        // Old rows are dropped even when the new list is null. In that case the column definitions
        // stay but no rows exist.
        dataTable.removeAllElements();
        if (list != null) {
                // Rebuilds empty rows sized to the new list before the cells are filled in below.
                initializeVector(); //need to set up ListData before we can invoke this function.
                // repopulate content
                for (int rowIdx = 0; rowIdx < list.size(); rowIdx++) {
            // Row i of the view is matched to entry i of the list, which holds right after
            // initializeVector.
            DataList valueFromList = (DataList)list.get(rowIdx);
                VelsanixTableRow rowVector = (VelsanixTableRow)dataTable.get(rowIdx);
                        for (int columnIdx = 0; columnIdx < columnData.size(); columnIdx++) {
                                ColumnData columnDataValues = (ColumnData) columnData.get(columnIdx);
                                // Cells are rebuilt from the stored column definitions, so the new
                                // list shows the same columns in the same order as before.
                                SimpleData datacode = valueFromList.finddata(columnDataValues.datacode);
                                if (datacode == null) {
                                        // A missing value is added to the list entry itself as an
                                        // empty string. The default value given to addColumn is
                                        // not stored in ColumnData, so it is not used here.
                                        datacode = new SimpleData(columnDataValues.datacode, "");
                                        valueFromList.add(datacode);
                                }
                                rowVector.add(new VelsanixTableCell(datacode, columnDataValues.type, columnDataValues.editable, columnDataValues.validString));
                        }
                }
                // Renderers and editors depend on the new cells, so they are reinstalled after the
                // rows are filled.
                if (table instanceof Table) {
                        ((Table) table).setColumnRenderer();
                        ((Table) table).setColumnEditor();
                }

                VelsanixFocusTraversalPolicy.installKeyboardMapping(table);
        }
}

/**
 * Method called to initialize table data.
 */

private void initializeVector()
{
        // The row keeps its list position i, which getSelectedEntry and getSelectedIndex use to
        // map back to the list.
        if (list != null)
                for (int i = 0; i < list.size(); i++)
                        dataTable.add(new VelsanixTableRow(i));
}

/**
 * Add a column to the table model
 *
 * @param columnHeader String to be used for the column header in the table.
 */

public void addColumn(String columnHeader, String datacode, int type, boolean editable)
{

        addColumn(columnHeader, datacode, type, editable, null, null);
}

/**
 * Add a column to the table model
 *
 * @param columnHeader String to be used for the column header in the table.
 * @param datacode String type of data
 * @param type int
 * @param editable boolean
 * @param validString verify list associated with column header
 */

public void addColumn(String columnHeader, String datacode, int type, boolean editable, Object validString)
{

        addColumn(columnHeader, datacode, type, editable, validString, null);
}

/**
 * Add a column to the table model
 *
 * @param columnHeader String to be used for the column header in the table.
 * @param datacode String type of data
 * @param type int
 * @param editable boolean
 * @param validString verify list associated with column header
 */

public void addColumn(String columnHeader, String datacode, int type, boolean editable, Object validString, String defaultValue)
{
        // With no list, only the column definition and header are recorded. Rows get their cells
        // when setListData runs.
        if(list != null) {
                for (int i = 0; i < (list.size()); i++) {
                        DataList valueFromList = (DataList)list.get(i);
                        // This relies on dataTable holding exactly one row per list entry.
                        VelsanixTableRow rowVector = (VelsanixTableRow)dataTable.get(i);

                        // An existing value is kept. The default value applies only when the entry
                        // has no data for this datacode.
                        SimpleData datacodeData = valueFromList.finddata(datacode);
                        if (datacodeData == null)
                        {
                                //Data associated with the datacode does not exist and must be
                                //instantiated.  Put in a blank so it at least shows up to start with...
                                // If the default value for the column is given, use it
                                if (defaultValue == null)
                                {
                                    datacodeData = new SimpleData(datacode, "");
                                    valueFromList.add(datacodeData);
                                }
                                else
                                {
                                    datacodeData = new SimpleData(datacode, defaultValue);
                                    valueFromList.add(datacodeData);
                                }
                        }
                        // The cell shares the SimpleData held by the list entry, so edits made
                        // through setValueAt change the entry directly.
                        rowVector.add(new VelsanixTableCell(datacodeData, type, editable, validString));
                }
        }

        //add to column ArrayList
        columnData.add(new ColumnData(datacode, type, editable, validString));

        // Headers stay in step with columnData, one per column, so getColumnName can index them by
        // column number.
        if (columnHeader != null) {
                columnHeaders.add(columnHeader);
        } else {
                columnHeaders.add(" ");
        }
        return;
}

/**
 * Returns the sort order for a table column.
 *
 * @param column The table column.
 *
 * @returns A value of true means to sort the values in ascending order;
 *     otherwise, to sort them in descending order.
 */

public boolean getSortOrder(int column) {
        boolean isAscending = true;
        if ((sortOrder != null) && (list != null)) {
            // The key is the list code followed by the column number; for example, code "X" and
            // column 2 give "X2".
            String order = sortOrder.getProperty(list.getCode() + column);
            if (order != null) {
                // Only "A" means ascending. Any other stored value means descending, and a missing
                // entry means ascending.
                isAscending = order.equals("A");
            }
        }
        return isAscending;
}

/**
 * Returns the column by which the table is sorted.
 *
 * @returns The numeric, zero-based index of the column by which
 *      the table is sorted.
 */

public int getSortBy() {
        int column = -1;
        if ((sortBy != null) && (list != null)) {
            // The sort column is keyed by the list code alone, so each list stores one sort
            // column.
            String columnStr = sortBy.getProperty(list.getCode());
            if (columnStr != null) {
                column = Ulib.atoi(columnStr);
            }
        }
        return column;
}

public String getColumnName (int columnNumber)
{
        Object headerString = null;
        StringBuffer columnText = new StringBuffer();

        // The header is translated before any sort arrow or line-break markup is added.
        String columnName = Translation.translate((String)columnHeaders.get(columnNumber));

        if (table instanceof Table) {
            //
            // Add a sort indicator noting that the contents of the column
            // has been sorted and determining the order in which it was
            // sorted.
            //
            if (((Table)table).isTableSorted()) {
                // Getting the header changes state: it updates sortByColumn from the stored sort
                // properties.
                sortByColumn = getSortBy();
                if ((sortByColumn >= 0) && (columnNumber == sortByColumn)) {
                    boolean sortOrder = getSortOrder(columnNumber);
                    if (StationPreference.getLeftToRight()) {
                            columnName += (sortOrder ? " \u00bb" : " \u00ab");
                    } else {
                        columnName = (sortOrder ? "\u00bb " : "\u00ab ") + columnName;
                    }
                }
            }
        }
        // Each ";" starts a new header line, rendered as HTML. For example, "Due;Date" becomes
        // "<html><body><div align="left">Due<br>Date</div></body></html>". The sort mark was added
        // first, so it stays on the last part left-to-right or the first part right-to-left.
        if (Clib.strIndex(columnName, ";") >= 0) {
            ScanToken scan = new ScanToken(columnName, ";");
            while (scan.more())  {
                if (columnText.length() == 0) {
                    columnText.append("<html><body>");
                    // wrapped text must be aligned according to the text direction setting
                    if (StationPreference.getLeftToRight()) {
                        columnText.append("<div align=\"left\">");
                    } else {
                        columnText.append("<div align=\"right\">");
                    }
                } else {
                    columnText.append("<br>");
                }
                columnText.append(scan.getString());
            }
            // If the scan yields no parts, the header becomes an empty string.
            if (columnText.length() > 0) {
                columnText.append("</div></body></html>");
            }
            columnName = columnText.toString();
        }
        return columnName;
}

public int getColumnCount() {
        // Uses the cell count of the first row when rows exist. That count agrees with the header
        // count when every column comes through addColumn.
        if(dataTable != null && dataTable.size() > 0)
                return ((VelsanixTableRow)dataTable.get(0)).size();
        else
                return columnHeaders.size();
}

public int getRowCount() {
        // The count comes from the list, not dataTable. insert and delete change both so the two
        // stay the same size.
        if(list != null)
                return list.size();
        else
                return 0;
}

public Class getColumnClass(int columnIndex)
{
        // Column class is decided from row 0 only, since every row gets the same column
        // definitions. An empty table reports String.
        VelsanixTableCell cell = findCell(0, columnIndex);
        if(cell != null)
            switch (cell.getCellType()) {
                case TABLE_CELL_BOOLEAN:
                    // Only editable boolean columns report Boolean, so JTable shows a check box.
                    // Read-only booleans are shown as text.
                    if (cell.isCellEditable()) {
                        return Boolean.class;
                    }
                    break;
                default:
                    break;
            }
           return String.class;
}


/**
 * Returns the cell type of a table cell.
 *
 * @param columnIndex The index of the row in the table model.
 *
 * @returns An int primitive denoting the cell type.  Possible values are:
 *     Table.TABLE_CELL_TEXT, Table.TABLE_CELL_BOOLEAN, Table.TABLE_CELL_NUMBER,
 *     Table.TABLE_CELL_DECIMAL_NUMBER, Table.TABLE_CELL_CURRENCY, Table.TABLE_CELL_DATE,
 *     Table.TABLE_CELL_TIME, Table.TABLE_CELL_DATE_TIME and Table.TABLE_CELL_LABEL.
 */

public int getColumnType(int columnIndex) {
        int type = TABLE_CELL_TEXT;
        // With no rows, every column reports TABLE_CELL_TEXT.
        VelsanixTableCell cell = findCell(0, columnIndex);

        if (cell != null) {
            type = cell.getCellType();
        }
        return type;
}

public Object getValueAt(int rowIndex, int columnIndex) {
        VelsanixTableCell cell = findCell(rowIndex, columnIndex);
        SimpleData valueAt = finddata(rowIndex, columnIndex);
        if (valueAt != null && cell != null) {
            switch (cell.getCellType()) {
                case TABLE_CELL_BOOLEAN:
                    if (cell.isCellEditable()) {
                        // Only "Y" reads as checked, which matches the "Y"/"N" that setValueAt
                        // writes.
                        if (Clib.strEqual(valueAt.getData(), "Y")) {
                            return new Boolean(true);
                        } else {
                            return new Boolean(false);
                        }
                    } else {
                        // Read-only booleans display the value resolved through the column's
                        // verify list.
                        return getDisplayString(cell.getValidString(), valueAt.getData());
                    }
                case TABLE_CELL_TEXT:
                    if (table instanceof Table) {
                        // For a verify column, the translated selected verify item is shown. If no
                        // item is found, control falls through to show the raw translated value.
                        if (((Table) table).isVerifyColumn(columnIndex)) {

                           Object currentItem = ((Table)table).getSelectedVerifyItem(columnIndex, valueAt.getData());
                           if (currentItem != null) {
                              return Translation.translate(currentItem.toString());
                           }
                        } else {
                          return getDisplayString(cell.getValidString(), valueAt.getData());
                        }
                    }
                    return Translation.translate(valueAt.getData());
                default:
                    // catches all other types of table cells.
                    if (table instanceof Table) {
                        return getDisplayString (cell.getValidString(), valueAt.getData());
                    }
                    else {
                        return Translation.translate(valueAt.getData());
                    }
            }

        }
        return null;
}

private String getDisplayString(Object verifyListRef, String value)
{
        String displayValue;
        // This is the fallback result when there is no verify list, or when the list can't be
        // found or can't resolve the value.
        displayValue = Translation.translate(value);
        if (verifyListRef != null)
        {
                // A fresh StackSpace built from the base stack space is created for each lookup.
                StackSpace ss = new StackSpace(Subroutine.getBaseStackSpace());
                VerifyList vl = VerifyListCache.get(ss, verifyListRef);
                if (vl != null)
                {
                    // The value is resolved using "," as both separators. A null result keeps the
                    // raw translated value.
                    String tmp = VelsanixTextField.resolveInternalStringList(vl, value, ",", ",");
                    if (tmp != null) {
                        displayValue = Translation.translate(tmp);
                    }
                    else {
                        displayValue = Translation.translate(value);
                    }
                }
        }
        return displayValue;
}

public boolean isCellEditable(int rowIndex, int columnIndex)
{
        boolean isColumnEditable = true;

        // Negative indexes are never editable.
        if (rowIndex > -1 && columnIndex > -1) {

           // The Table's column setting is checked first. The cell's own flag only matters when
           // the column allows editing.
           if (table instanceof Table) {
                isColumnEditable = ((Table)table).isColumnEditable(columnIndex);
          }

           if (isColumnEditable) {
                VelsanixTableCell cell = findCell(rowIndex, columnIndex);
                if(cell!=null)
                        return cell.isCellEditable();
                else
                        return false;
           } else {
              return isColumnEditable;
           }
         } else {
           return false;
         }

}

public void setValueAt(Object value, int rowIndex, int columnIndex) {
        boolean isColumnEditable = true;

        // Make sure the referenced table column is editable
        if (table instanceof Table) {
                isColumnEditable = ((Table)table).isColumnEditable(columnIndex);
        }

        // A null value changes nothing and fires no event.
        if ((isColumnEditable ) && (value != null)) {
                Subroutine.printDebug("Setting value at " + rowIndex + "," + columnIndex + " to " + value + " (an instance of " + value.getClass() + ")");
                VelsanixTableCell cell = findCell(rowIndex, columnIndex);

                if (cell != null) {
                    if (cell.isCellEditable()) {
                        SimpleData datacode = finddata(rowIndex, columnIndex);
                        if (datacode != null) {
                                // Booleans are stored as "Y"/"N", the form getValueAt reads back.
                                if (value instanceof Boolean) {
                                    if (((Boolean)value).booleanValue()) {
                                        datacode.setData("Y");
                                    } else {
                                        datacode.setData("N");
                                    }
                                } else if(value instanceof VerifyItem) {
                                        // A verify item is stored by its value, not by its display
                                        // text.
                                        datacode.setData(((VerifyItem)value).getValue());
                                } else if (value != null) {
                                        datacode.setData(value.toString());
                                }
                        }
                    }
                }
                // Fired whenever the column is editable and the value is non-null, even if the
                // cell was missing or read-only.
                fireTableCellUpdated(rowIndex, columnIndex);
        }
}

/**
 * Returns the ListData associated with this model
 */

public ListData getList()
{
        return list;
}

/**
 * Returns the entry in the displayed table that is currently selected
 *
 * @param rowIndex - The row at which the user right-clicked the mouse to bring up
 *     the popup menu
 */

public DataList getSelectedEntry(int rowIndex) {
        DataList entry = null;
        VelsanixTableRow selectedRow = null;

        if (dataTable != null) {
            // Bounds are checked against the list size, which equals the row count while the two
            // are kept in step.
            if ((rowIndex >= 0) && (rowIndex < list.size())) {
                selectedRow = (VelsanixTableRow)dataTable.get(rowIndex);
                // The row's stored index, not its display position, picks the list entry. After
                // insert, the two can differ.
                entry = (DataList)list.get(selectedRow.getIndex());
            }
        }
        return entry;
}

/**
 * Returns the index in the list of the displayed table that is currently selected
 *
 * @param rowIndex - The row at which the user right-clicked the mouse to bring up
 *     the popup menu
 */

public int getSelectedIndex(int rowIndex) {
        int index = -1;
        VelsanixTableRow selectedRow = null;

        if (dataTable != null) {
            if ((rowIndex >= 0) && (rowIndex < list.size())) {
                selectedRow = (VelsanixTableRow)dataTable.get(rowIndex);
                index = selectedRow.getIndex();
            }
        }
        return index;
}

/**
 * Allows the table to be set after this object was created.
 *
 * @param jt The JTable object that is linked with this model.
 */

public void setTable(JTable jt)
{
        table = jt;
        return;
}

private SimpleData finddata(int rowIndex, int columnIndex)
{
        VelsanixTableCell cell = findCell(rowIndex, columnIndex);
        if (cell != null) {
            return cell.getDatacode();
        } else {
            return null;
        }
}

public VelsanixTableCell findCell(int rowIndex, int columnIndex)
{
        VelsanixTableCell cell = null;
        if(dataTable != null && dataTable.size() > 0 ) {
                if(rowIndex > -1 && rowIndex < dataTable.size()&& columnIndex > -1) {
                        VelsanixTableRow myvector = (VelsanixTableRow)dataTable.get(rowIndex);
                        if(myvector != null && myvector.size() > 0 && columnIndex < myvector.size() )
                                return (VelsanixTableCell)myvector.get(columnIndex);
                }
        }
        return cell;
}

/**
 * Returns the Vector of rows contained in this model.
 */

public Vector getDataVector() {
        return dataTable;
}

/**
 * A convenience method that prints out the content of the table rows.
 * It is used for debugging.
 */

public void printTableContent()
{
        VelsanixTableRow myRow;
        for(int i=0;((dataTable!=null) && i<dataTable.size());i++) {
                myRow = (VelsanixTableRow)dataTable.get(i);
                System.out.println(myRow.toString());
        }
}

public void insert(int rowIndex, boolean isBelow) {
        final int size = dataTable.size();
        // With no row to copy the column layout from, the new row is a blank list entry given a
        // cell per column definition, as setListData builds them.
        if (size == 0) {
                list.add(new DataList(null));
                setListData(list);
                return;
        }
        // Otherwise the index is clamped to an existing row, whose column layout is copied.
        if (rowIndex < 0) {
                rowIndex = 0;
        }
        if (rowIndex >= size) {
            rowIndex = size - 1;
        }
        VelsanixTableRow selectedRow = (VelsanixTableRow)dataTable.get(rowIndex);
        // With isBelow the new row goes right after the chosen row; otherwise it goes in its
        // place, pushing that row down.
        if (isBelow) {
            rowIndex = rowIndex + 1;
        }
        // The new row's index is the old row count. That is the position list.add gives the new
        // entry, wherever the row is shown.
        VelsanixTableRow rowVector = new VelsanixTableRow(dataTable.size());
        DataList blankRow = new DataList(null);

        // The new row takes the cell type, editability and verify list of the chosen row, each
        // cell with its own copied SimpleData.
        for (int i = 0; i < selectedRow.size(); i++)
        {
                VelsanixTableCell selectedCell = (VelsanixTableCell)selectedRow.get(i);
                SimpleData blankItem = selectedCell.getDatacode().copyData();
                blankRow.add(blankItem);
                rowVector.add(new VelsanixTableCell(blankItem, selectedCell.getCellType(), selectedCell.isCellEditable(), selectedCell.getValidString()));
        }
        list.add(blankRow);
        dataTable.insertElementAt(rowVector, rowIndex);
}

/**
 * This method will attempt to delete the referenced row from the table model.
 *
 * @param rowIndex The index of the row in the table model.
 */

public boolean delete(int rowIndex)
{
        // Removes the row and the list entry it maps to. It returns false without change
        // when the index is out of range.
        if (rowIndex >= 0 && rowIndex < dataTable.size()) {
                int index = ((VelsanixTableRow)dataTable.remove(rowIndex)).getIndex();
                list.removeEntry(index);
                for (int i = 0; i < dataTable.size(); i++) {
                        VelsanixTableRow row = (VelsanixTableRow)dataTable.get(i);
                        if (row.getIndex() > index) {
                                row.setIndex(row.getIndex() - 1);
                        }
                }
                return true;
        } else {
                return false;
        }
}

/**
 * Returns the index of the column by which the entries in the list are currently sorted.
 */

public int getSortByColumn() {
        return sortByColumn;
}

/**
 * Sets the index of the column by which the entries in the list
 * are currently sorted.
 */

public void setSortByColumn(int sortByColumn) {
        this.sortByColumn = sortByColumn;
        // Also saves the column into the sortBy properties, when they exist, under the list code.
        setSortBy(sortByColumn);
}

/**
 * Sets the sort order of a table column.
 * @param column The table column.
 * @param order "A" for ascending or "D" for descending.
 */

public void setSortOrder(int column, String order) {
        if ((sortOrder != null) && (list != null)) {
            // Uses the same key format that getSortOrder reads back.
            sortOrder.setProperty(list.getCode() + column, order);
        }
}

/**
 * Sets the column by which the table is sorted.
 * @param column The column by which the table is sorted.
 */

public void setSortBy(int column) {
        if ((sortBy != null) && (list != null)) {
            sortBy.setProperty(list.getCode(), Ulib.itoa(column));
        }
}

/**
 * Sorts the entries in the table and list on some column
 *
 * @param columnNum The column to sort on
 */

public void sortVectorByColumn(int columnNum, boolean isAscendingOrder) {

        // Row 0's cell supplies the datacode and cell type for the list sort. With no rows,
        // nothing is sorted.
        VelsanixTableCell velsanixTableCell = findCell(0, columnNum);
        if (velsanixTableCell != null) {

           SimpleData cellData = velsanixTableCell.getDatacode();

           if (cellData != null) {

              // Sorts the ListData entries themselves.
              Collections.sort(list, new TableListEntryComparator(cellData.getCode(), isAscendingOrder, velsanixTableCell.getCellType()));

           }

           // The rows are sorted with a separate comparator. Row i must end up matching list entry
           // i, because each row's index is reset to its new position below.
           ArrayList dataVector = Collections.list(dataTable.elements());
           Collections.sort(dataVector, new TableColumnComparator(columnNum, isAscendingOrder));
           // Rows are refilled in sorted order and renumbered 0..n-1.
           dataTable.clear();
           for (int i = 0; i < dataVector.size(); i++) {
              VelsanixTableRow rowVector = (VelsanixTableRow)dataVector.get(i);
              dataTable.add(i, rowVector);
              rowVector.setIndex(i);
           }
        }
}

/**
 * A Comparator that is used to sort a List that represents a row in the table.
 */

class TableListEntryComparator implements Comparator {

    /** The datacode for the column by which this comparator sorts its values. */
    private String datacode;

    /** A boolean that denotes whether entries in this table are sorted in ascending order. */
    private boolean sortAscendingOrder;

    /** An int primitive that denotes that cell type of a table cell. */
    private int type;

    /**
     * Constructs a TableListEntryComparator.
     *
     * @param datacode The datacode for the column by which this comparater sorts its values.
     * @param isAscending Determines if the sort order is ascending.
     * @param type An int primitive that denotes the cell type of a table cell.
     */

    TableListEntryComparator(String datacode, boolean isAscending, int type) {
        this.datacode = datacode;
        this.sortAscendingOrder = isAscending;
        this.type = type;
    }

    /**
     * Compares the entries in rows from the table.
     *
     * @param o1 The first row to be sorted.
     * @param o2 The second row to be sorted.
     *
     * @see TableColumnComparator
     *
     * @returns The result of the comparison.  Possible return values are
     *     negative integer, 0 and a positive integer as the first argument
     *     is less than, equal to, or greater than the second.
     */

    // Compare method, made public since implementing Comparator interface.

    public int compare(Object o1, Object o2) {

        int result = 0;
        String string1 = null;
        String string2 = null;
        SimpleData datacode1 = null;
        SimpleData datacode2 = null;

        // Objects of different classes compare as equal.
        if(!o1.getClass().equals(o2.getClass())) return result;
        if (o1 instanceof String) {
            result = ((String)o1).compareTo((String)o2);
        } else if (o1 instanceof DataList) {
            datacode1 = ((DataList)o1).finddata(datacode);
            datacode2 = ((DataList)o2).finddata(datacode);
            if (datacode1 != null) {
                string1 = datacode1.getData();
            }
            if (datacode2 != null) {
                string2 = datacode2.getData();
            }
            if (string1 == null && string2 == null) {
                result = 0;
            } else if (string1 == null) {
                // A missing value compared to a present one gives a positive result, the
                // translated length of the other value. For example, null against "abc" gives 3,
                // so missing values sort last in ascending order. Against a value that translates
                // to "", the result is 0.
                result = Translation.translate(string2).length();
            } else if (string2 == null) {
                result = -Translation.translate(string1).length();
            } else {

                switch (type) {
                    // Boolean columns always compare equal, so their entries are left in relative
                    // order by the stable list sort.
                    case TABLE_CELL_BOOLEAN:
                        break;
                    case TABLE_CELL_CURRENCY:
                        result = TableColumnComparator.compareCurrency(string1, string2);
                        break;
                    case TABLE_CELL_DATE_TIME:
                        result = TableColumnComparator.compareDateTime(string1, string2);
                        break;
                    case TABLE_CELL_DATE:
                        result = TableColumnComparator.compareDate(string1, string2);
                        break;
                    case TABLE_CELL_TIME:
                        result = TableColumnComparator.compareTime(string1, string2);
                        break;
                    case TABLE_CELL_LABEL:
                    case TABLE_CELL_TEXT:
                        result = TableColumnComparator.compareString(string1, string2);
                        break;
                    // Number, decimal number and any unknown type compare numerically.
                    default:
                        result = TableColumnComparator.compareNumber(string1, string2);
                        break;
                }
            }
        }

        // Convert the terms if the entries are not sorted in ascending order.
        if (!sortAscendingOrder) {
            // The negation also covers missing values, so in descending order they sort first.
            result = -result;  // outside of switch, so default mimicked by this, too
        }

        return result;
    }
}

/**
 * This inner class tracks the columns data for headers, datacode, editable and
 * verify lists
 */

class ColumnData
{
        /**
         * Keeps each column's definition so setListData can rebuild cells. The header and default
         * value are not kept here.
         */
        public String datacode;
        public int type;
        public boolean editable;
        public Object validString;

        ColumnData(String datacode, int type, boolean editable, Object validString) {
           this.datacode = datacode;
           this.type = type;
           this.editable = editable;
           this.validString = validString;

        }

}

} // End of class ListTableModel
