/*
 * Extends JTable to show rows from a ListTableModel, choosing per column a text, checkbox,
 * glossary, button, gadget or verify renderer, with optional header-driven sorting. Selected rows
 * map to DataList entries either through the model's sorted index or straight into the list.
 * lastSelectedEntry is shared by selection, focus and lookup code, so a row is still known after
 * focus handling clears the JTable selection. Verify columns keep one renderer and editor per row
 * in maps keyed by the column number as a string, and are rebuilt whenever a row is inserted.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.print.PrintableContainer;
import com.velsanix.platform.multimedia.print.PrintableContainerInfo;
import com.velsanix.platform.multimedia.print.PrintableTableInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.VelsanixFocusTraversalPolicy;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableGlossaryListener;
import com.velsanix.platform.wizard.TableRowAction;
import com.velsanix.platform.wizard.WizardActionEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

public class Table extends JTable implements VelsanixTable, VelsanixGadgetTable, DisableIf, FetchData, FocusListener, TablePropagateData, PrintableContainer {
    /**
     * Used by BooleanRenderer for unselected rows with an odd zero-based index, so the second,
     * fourth and later rows are shaded.
     */
    public final static Color evenRowBackground = new Color(240,240,240);
    /**
     * Read by setColor: 1 enables the table, 2 and 3 disable it, and any other value leaves the
     * enabled state as it was.
     */
    protected int displayType = 1;
    /**
     * When true, row numbers are mapped to entries through the model's
     * getSelectedEntry/getSelectedIndex; when false, a row number indexes the list directly.
     */
    private boolean sortTable = true;
    /**
     * One slot per column, holding a DisableComparator or a filler String. It stays null until
     * disableIfColumn is first called.
     */
    private ArrayList disableColumns = null;
    /**
     * Row last selected, or -1 when none is known; getSelectedRow returns it once focus retention
     * is off.
     */
    private int lastSelectedEntry = -1;
    /**
     * Only retainFocus(false) changes this; it is never set back to true.
     */
    private boolean retainFocus = true;
    private boolean needPropagate = false;
    // Cell that receives propagated gadget values.
    private int gadgetRow = -1;
    private int gadgetColumn = -1;
    private boolean displayTableHeader = true;
    /**
     * Maps a column number, as a string from Ulib.itoa, to a VerifyRenderer array with one entry
     * per row; getCellRenderer checks it before the column's own renderer.
     */
    private HashMap rendererMap = new HashMap();
    /**
     * Same keys as rendererMap, each holding a DefaultCellEditor array with one entry per row,
     * read by getCellEditor.
     */
    private HashMap editorMap = new HashMap();
    // Builds a verify column's renderers and editors again, one per row, keyed like rendererMap.
    private HashMap verifyMap = new HashMap();


    /**
     * Sets up no model, renderers or editors; only the grid, tooltip registration, key mapping and
     * header are installed.
     */
    public Table() {
        super();
        setShowGrid(false);
        // Non-null text registers the table with the tooltip manager, so the per-cell
        // getToolTipText(MouseEvent) below is consulted.
        setToolTipText("");
        VelsanixFocusTraversalPolicy.installKeyboardMapping (this);
        VelsanixTableHeader slTableHeader = new VelsanixTableHeader(columnModel);
        setTableHeader(slTableHeader);
    }

    public Table(TableModel mdl, int maxRows, int maxColumns) {
        super(maxRows, maxColumns);
        //This must happen first in order for us to do
        //setCellAlignment()
        if (mdl instanceof ListTableModel) {
            ((ListTableModel)mdl).setTable(this);
        }
        // The model given replaces the default one created by super(maxRows, maxColumns), so the
        // column loops below see the columns of mdl.
        setModel(mdl);
        // Three pixels taller than the font; for example a font height of 15 gives rows of 18
        // pixels.
        int rHeight = getFontMetrics(getFont()).getHeight() + 3;
        setRowHeight(rHeight);
        setShowGrid(false);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Renderers and editors are chosen from the column classes, so this must follow setModel.
        setColumnRenderer();
        setColumnEditor();
        setToolTipText("");
        VelsanixFocusTraversalPolicy.installKeyboardMapping (this);
        VelsanixTableHeader slTableHeader = new VelsanixTableHeader(columnModel);
        setTableHeader(slTableHeader);
    }

    /**
     * Only hiding does anything: false swaps in a plain JTableHeader, and true just records the
     * flag.
     */
    public void displayTableHeader(boolean newDisplayTableHeader) {
        displayTableHeader = newDisplayTableHeader;
        // Passing true does not put back a VelsanixTableHeader that was replaced earlier.
        if (!displayTableHeader) {
            setTableHeader(new JTableHeader());
        }
    }

    /**
     * When focus is not retained, the table listens for focus changes and
     * getSelectedRow() returns the row that was last selected instead of
     * the current JTable selection.
     */
    public void retainFocus(boolean value)
    {
        if (!value)
        {
            // Registers this table's focusGained and focusLost. Each call with false registers it
            // again.
            addFocusListener(this);
            lastSelectedEntry = -1;
            retainFocus = value;
        }
    }

    /**
     * Aligns the renderer by the ListTableModel column type: types 0 and 8 go to the leading edge,
     * 2 through 7 to the trailing edge, and 1 is centred. Other types, and other models, leave the
     * renderer's alignment unchanged.
     */
    public static void setCellAlignment(JTable theTable,
                                        DefaultTableCellRenderer renderer,
                                        int columnNum) {
        TableModel dataModel = theTable.getModel();

        // If the TableModel is not extended from ListTableModel,
        // this method doesn't change the renderer's alignment.
        if (dataModel instanceof ListTableModel) {
            int Type = ((ListTableModel)dataModel).getColumnType(columnNum);
            switch (Type) {
              case 0:
              case 8:
                // Left-justify in left-to-right locales, right-justify otherwise
                if (StationPreference.getLeftToRight()) {
                    renderer.setHorizontalAlignment(SwingConstants.LEFT);
                } else {
                    renderer.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                break;
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
                // Right-justify in left-to-right locales, left-justify otherwise
                if (StationPreference.getLeftToRight()) {
                    renderer.setHorizontalAlignment(SwingConstants.RIGHT);
                } else {
                    renderer.setHorizontalAlignment(SwingConstants.LEFT);
                }
                break;
              case 1:
                // Center in all locales
                renderer.setHorizontalAlignment(SwingConstants.CENTER);
                break;
            }
        }
    }

    /**
     * Set the width for a column.
     *
     * @param columnNum the number of the column to change the width
     * @param width the number of "normal" characters to fit in the column
     *              use this number to calculate the width of the column
     */
    public void setColumnWidth(final int columnNum, final int width) {
        // The same value sets both the minimum and the preferred width; for example 7-pixel
        // characters and a width of 10 give 70 pixels. The maximum width is left unchanged.
        int charLen = VelsanixTextField.calculateCharWidth(this, false);
        getColumnModel().getColumn(columnNum).setMinWidth(charLen * width);
        getColumnModel().getColumn(columnNum).setPreferredWidth(charLen * width);
    }

    /**
     * Boolean columns always get a checkbox renderer. Other columns get an aligned text renderer
     * unless their current renderer already marks them as glossary, button or gadget columns, or
     * rendererMap marks them as verify columns, so a later call keeps those special columns.
     */
    public void setColumnRenderer() {
        for (int i = 0; i < getColumnCount(); i++) {
            TableColumn col = getColumnModel().getColumn(i);
            if (getColumnClass(i) != Boolean.class) {
                if (!isGlossaryColumn(i) && !isButtonColumn(i) &&
                    !isGadgetColumn(i) && !isVerifyColumn(i)) {
                    TextTableCellRenderer textTableCellRenderer =
                                    new TextTableCellRenderer();
                    setCellAlignment(this, textTableCellRenderer, i);
                    col.setCellRenderer(textTableCellRenderer);
                }
            }
            else {
                col.setCellRenderer(new BooleanRenderer());
            }
        }
    }

    /**
     * Every non-Boolean column gets a new text-field editor, replacing any editor set earlier.
     * Verify columns still edit through editorMap, because getCellEditor checks that map first.
     */
    public void setColumnEditor() {
        for (int i = 0; i < getColumnCount(); i++) {
            TableColumn col = getColumnModel().getColumn(i);
            if (getColumnClass(i) != Boolean.class) {
                DefaultCellEditor editor = new DefaultCellEditor(new JTextField());
                col.setCellEditor(editor);

            }
            else {
                col.setCellEditor(new BooleanEditor());
            }
        }
    }

    public void sortElements(boolean elements) {
        // Sorts by the first column.
        sortElementsByColumn(elements, 0);
    }

    public void sortElementsByColumn(boolean elements, int columnIndex) {
        sortElementsByColumn(elements, columnIndex, null);
    }

    /**
     * With elements true, the header gets the given mouse listener, or a ColumnListener when the
     * model is a ListTableModel, allows columns to be reordered, and the data vector is sorted
     * once at once by columnIndex. A negative columnIndex installs the header behaviour without
     * sorting. With elements false, the header is left alone and only sortTable changes.
     */
    public void sortElementsByColumn(boolean elements, int columnIndex, MouseListener listener) {
        TableModel tmpTable = getModel();
        if (elements) {
            JTableHeader header = getTableHeader();
            header.setUpdateTableInRealTime(true);

            if (listener != null)
                header.addMouseListener(listener);
            else if (tmpTable instanceof ListTableModel)
                header.addMouseListener(new ColumnListener(this, ((ListTableModel)tmpTable)));
            header.setReorderingAllowed(true);

            if (columnIndex >= 0) {
                if (tmpTable instanceof ListTableModel) {
                    if (((ListTableModel)tmpTable).getList() != null) {
                        // The sort order comes from the model only when it holds a list; otherwise
                        // the comparator gets true.
                        boolean desc = ((ListTableModel)tmpTable).getSortOrder(columnIndex);
                        Collections.sort(((ListTableModel)tmpTable).getDataVector(),
                                        new TableColumnComparator(columnIndex, desc));
                    }
                    else
                        Collections.sort(((ListTableModel)tmpTable).getDataVector(),
                                             new TableColumnComparator(columnIndex, true));
                }
            }
        }
        sortTable = elements;
    }

    /**
     * Gives a tooltip only for String cells whose text is at least as wide as the cell. For
     * example, a cell 80 pixels wide holding text that measures 95 pixels shows the text, while a
     * 120-pixel cell shows "". Points outside any cell and non-String values give "".
     */
    public String getToolTipText(final MouseEvent event) {
        Point point = new Point(event.getX(), event.getY());

        int col = columnAtPoint(point);
        int row = rowAtPoint(point);
        String text = "";

        if ((col > -1) && (row > -1)) {
            Object entry = getValueAt(row, col);
            //calculate length of string in this cell
            FontMetrics fm = getFontMetrics(getFont());
            Rectangle positionInTable = getCellRect(row, col, true);
            if (entry instanceof String) {
                int length = fm.charsWidth(((String)entry).toCharArray(), 0,
                                           ((String)entry).length());
                //if cell is too small, set the tooltip text
                if (positionInTable.width <= length)
                    text = (String)entry;
            }
        }
        return text;
    }

    public boolean isTableSorted() {
        return sortTable;
    }

    public ListData getList() {
        TableModel model = getModel();
        // Null for any model that is not a ListTableModel.
        if (model instanceof ListTableModel)
            return ((ListTableModel)model).getList();
        return null;
    }



    /**
     * With focus retention off and a row remembered, the remembered row wins even after focusLost
     * has cleared the JTable selection.
     */
    public int getSelectedRow()
    {
        int x;
        if (!retainFocus && lastSelectedEntry >= 0)
            x = lastSelectedEntry;
        else
            x = super.getSelectedRow();

        return x;
    }

    /** A row selected while the table holds focus is remembered too, as the row last selected. */
    public void valueChanged(javax.swing.event.ListSelectionEvent e)
    {
        super.valueChanged(e);
        // Skipping adjusting events keeps rows passed over during a drag from being remembered.
        // super is used so the actual JTable selection is read, not the remembered row.
        if (!e.getValueIsAdjusting() && super.getSelectedRow() >= 0)
            lastSelectedEntry = super.getSelectedRow();
    }
    /**
     * Use this method to retrieve the data object for a selected item.
     * @return DataList object
     */
    public DataList getSelectedEntry() {
        // With sorting on, the model maps the row to its entry. With it off, the row indexes the
        // list, and a row of -1 or one past the list size gives null.
        DataList entry = null;
        TableModel model = getModel();
        if (model instanceof ListTableModel) {
            int index = getSelectedRow();
            if (sortTable)
                entry = ((ListTableModel)model).getSelectedEntry(index);
            else {
                ListData list = ((ListTableModel)model).getList();
                if (list != null && index > -1 && index < list.size()) {
                    entry = (DataList)list.get(index);
                }
            }
        }
        return entry;
    }

    /**
     * Same lookup as getSelectedEntry, but for any row instead of the selected one.
     */
    public DataList getEntry(int row) {
        DataList entry = null;
        TableModel model = getModel();
        if (model instanceof ListTableModel) {
            if (sortTable)
                entry = ((ListTableModel)model).getSelectedEntry(row);
            else {
                ListData list = ((ListTableModel)model).getList();
                if (list != null && row > -1 && row < list.size()) {
                    entry = (DataList)list.get(row);
                }
            }
        }
        return entry;
    }

    /**
     * Get the list index of the selected element.
     * There is no JTable equivalent to the JList method getSelectedIndex().
     * @return ListData index
     */
    public int getSelectedIndex() {
        // -1 for any model that is not a ListTableModel. With sorting off, the row number itself
        // is the list index.
        int index = -1;
        TableModel model = getModel();
        if (model instanceof ListTableModel) {
            index = getSelectedRow();
            if (sortTable)
                index = ((ListTableModel)model).getSelectedIndex(index);
        }
        return index;
    }


    /**
     * No default case, so unknown display types leave the enabled state as it was.
     */
    private void setColor() {
        switch(displayType) {
          case 1:
            setEnabled(true);
            break;
          case 2:
            setEnabled(false);
            break;
          case 3:
            setEnabled(false);
            break;
        }
    }

    /**
    *
    * @param type    the display type; 1 enables the table, 2 and 3 disable it
    */
    public void setDisplayType(int type) {
        displayType = type;
        setColor();
    }

    public void setBalloonHelp(final String key) {
        String help = Translation.translate(key);
        setToolTipText(help);
    }

    /**
     * Returns only a renderer set on the column itself, which may be null; a negative column gives
     * null, so every is*Column check below is false for it.
     */
    private TableCellRenderer getTableCellRenderer(int col)
    {
        if (col > -1)
        {
            TableColumnModel tableColumnModel = getColumnModel();
            return tableColumnModel.getColumn(col).getCellRenderer();
        }
        return null;
    }

    public boolean isGlossaryColumn(int col)
    {
        TableCellRenderer tableCellRenderer = getTableCellRenderer(col);
        if (tableCellRenderer instanceof GlossaryField)
            return true;
        return false;
    }

    /**
     * Unlike the other column checks, this reads rendererMap instead of the column's renderer.
     */
    public boolean isVerifyColumn(int col)
    {
        Object object = rendererMap.get(Ulib.itoa(col));
        if (object instanceof VerifyRenderer[])
            return true;
        return false;
    }

    public boolean isButtonColumn(int col)
    {
        TableCellRenderer tableCellRenderer = getTableCellRenderer(col);
        if (tableCellRenderer instanceof ButtonField)
            return true;
        return false;
    }

    public boolean isGadgetColumn (int col)
    {
        TableCellRenderer tableCellRenderer = getTableCellRenderer (col);
        if (tableCellRenderer instanceof GadgetTableCellRenderer)
            return true;
        return false;
    }

    public Object getColumnGadget (int col)
    {
        TableCellRenderer tableCellRenderer = getTableCellRenderer (col);
        if (tableCellRenderer instanceof GadgetTableCellRenderer)
            return ((GadgetTableCellRenderer)tableCellRenderer).getGadget ();
        return null;
    }

    public Object getSelectedVerifyItem(int col, String fieldName)
    {
        // Every row of a verify column shares the column's list, so the first renderer serves.
        Object obj = rendererMap.get(Ulib.itoa(col));
        // A column with no verify entry, or an empty array because the table had no rows, gives
        // null.
        TableCellRenderer trableCellRenderer = (obj instanceof VerifyRenderer[] && ((VerifyRenderer[])obj).length > 0) ? ((VerifyRenderer[])obj)[0] : null;
        if (trableCellRenderer instanceof VerifyRenderer)
        {
            VerifyRenderer verifyRenderer = (VerifyRenderer)trableCellRenderer;
            return verifyRenderer.findVerifyItem(fieldName);
        }
        return null;
    }

    /**
     * Builds one renderer per current row, each starting from that cell's value, and an editor
     * wrapping that same renderer component. The arrays are sized by the row count at this moment,
     * and getCellRenderer/getCellEditor index them by row, so they have to be rebuilt whenever the
     * row count changes.
     */
    public void setColumnVerifyField(int col, Object objHandler, int verifyType,
                                     StackSpace objStackSpace, boolean strictRanges)
    {
        VerifyRenderer renderers[] = new VerifyRenderer[getRowCount()];
        DefaultCellEditor editors[] = new DefaultCellEditor[getRowCount()];
        for (int i = 0; i < getRowCount(); i++)
        {
            Object value = getValueAt(i,col);
            renderers[i] = new VerifyRenderer(objHandler, verifyType, objStackSpace, value, strictRanges, true);
            editors[i] = new DefaultCellEditor(renderers[i]);
        }
        rendererMap.put(Ulib.itoa(col), renderers);
        editorMap.put(Ulib.itoa(col), editors);
        // The stored action repeats this call with the same arguments, so insertRow can rebuild
        // the column with fresh values and the new row count.
        verifyMap.put(Ulib.itoa(col), (Runnable)() -> setColumnVerifyField(col, objHandler, verifyType, objStackSpace, strictRanges));

    }

    /**
     * For a verify column, the row's own renderer is returned; otherwise JTable's usual lookup
     * applies.
     */
    public TableCellRenderer getCellRenderer(int row, int col)
    {
        Object obj = rendererMap.get(Ulib.itoa(col));
        if (obj instanceof VerifyRenderer[])
        {
            VerifyRenderer renderers[] = (VerifyRenderer[])obj;
            return (TableCellRenderer)(renderers[row]);
        }
        return super.getCellRenderer(row, col);
    }

    /**
     * Mirrors getCellRenderer: a verify column's per-row editor comes first.
     */
    public TableCellEditor getCellEditor(int row, int col)
    {
        Object obj = editorMap.get(Ulib.itoa(col));
        if (obj instanceof DefaultCellEditor[])
        {
            DefaultCellEditor editors[] = (DefaultCellEditor[])obj;
            return (TableCellEditor)(editors[row]);
        }
        return super.getCellEditor(row, col);
    }



    public void setColumnVerifyField(int col, Object handler, int verifyType,
                    StackSpace spaceKey)
    {
        // Strict ranges are the default.
        setColumnVerifyField(col, handler, verifyType, spaceKey, true);
    }

    public void setColumnGlossaryField(int columnNum, Object screenObject,
                            StackSpace dataSpace)
    {
        this.getModel().getColumnName(columnNum);

        TableColumnModel tableColumnModel = getColumnModel();
        // Nothing is installed while the column model is empty.
        if (tableColumnModel != null && tableColumnModel.getColumnCount() > 0)
        {

            TableColumn tableColumn = tableColumnModel.getColumn(columnNum);
            GlossaryField glossaryField = new GlossaryField();
            setCellAlignment(this, glossaryField, columnNum);
            // The listener is added to the whole table, for both clicks and motion, with the
            // column it serves; each call adds another pair.
            TableGlossaryListener listener = new TableGlossaryListener(dataSpace, screenObject, columnNum);
            addMouseListener(listener);
            addMouseMotionListener(listener);
            tableColumn.setCellRenderer(glossaryField);
        }
    }

    public void setColumnButtonField(final int columnNum)
    {
        this.getModel().getColumnName(columnNum);
        TableColumnModel tableColumnModel = getColumnModel();
        TableColumn tableColumn = tableColumnModel.getColumn(columnNum);
        ButtonField buttonField = new ButtonField();
        // Only the renderer changes. That is enough for isButtonColumn to report the column and
        // for setColumnRenderer to leave it alone.
        tableColumn.setCellRenderer(buttonField);
    }

    public void setColumnGadgetField (final int columnNum, Object objGadget)
    {
        TableColumnModel tableColumnModel = getColumnModel ();
        TableColumn tableColumn = tableColumnModel.getColumn(columnNum);
        GadgetTableCellRenderer gadgetField = new GadgetTableCellRenderer (objGadget);
        // Only the renderer changes; isGadgetColumn and getColumnGadget read the gadget back
        // through it.
        tableColumn.setCellRenderer(gadgetField);
    }

    /**
     * If this column should be editable
     *
     */
    public boolean isColumnEditable (int col)
    {
        // Columns past the list, and columns holding a filler String, count as editable; a
        // comparator whose disable() is true makes its column not editable.
        if (disableColumns != null && col < disableColumns.size() && disableColumns.get(col) instanceof DisableComparator)
        {
            return (!((DisableComparator)disableColumns.get(col)).disable());
        }
        return true;
    }

    public void disableIfColumn(int col, DisableComparator disableComparator)
    {
        // Column numbers at or beyond the column count are ignored.
        if (col < getColumnCount())
        {
            if (disableColumns == null)
                disableColumns = new ArrayList();
            // Past the end, holes are filled so the list index matches the column. For example,
            // with size 1 and col 3, fillers go at 1 and 2 and the comparator at 3, leaving size
            // 4.
            if (!(col < disableColumns.size()))
            {
                int l = disableColumns.size();
                for (; l < col; l++) //fill the holes with dumb Strings
                    disableColumns.add(l, new String());
                disableColumns.add(col, disableComparator);
            }
            else
                disableColumns.set(col, disableComparator);
        }
    }

    public void disableIf(DisableComparator disableComparator)
    {
        // The same comparator object is shared by every column.
        for (int i = 0; i < getColumnCount(); i++)
            disableIfColumn(i, disableComparator);
    }

    /**
      * Refreshes the table so the column disable conditions are re-evaluated.
      * Only call when needed.
      */
    public void disableIf()
    {
        // A whole-table change event makes the table repaint, so the comparators are consulted
        // again.
        if ( disableColumns != null)
            tableChanged(new TableModelEvent(getModel()));
    }

    public void deleteRow()
    {

        // The model must be a ListTableModel, or the cast fails.
        int sel = getSelectedRow();
        ListTableModel ttm = (ListTableModel)getModel();
        int rows = getRowCount();
        // A table with a single row never loses it.
        if (rows > 1)
        {
            if (ttm.delete(sel))
            {
                tableChanged(new TableModelEvent((TableModel)ttm, sel, sel, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
                if (getRowCount() > 0)
                {
                    // The selection stays at the same index, clamped to the new range. For
                    // example, deleting row 4 of 5 leaves 4 rows, so row 3 is selected; a deletion
                    // with no selected row that succeeds selects row 0.
                    if (sel >= getRowCount())
                        sel = getRowCount() - 1;
                    else if (sel < 0)
                        sel = 0;
                    setRowSelectionInterval(sel);
                }
                repaint();
            }
        }
    }

    public void insertRow(boolean after)
    {
        // Where the row goes in the list is left to the model's insert.
        int sel = getSelectedRow();
        ListTableModel ttm = (ListTableModel)getModel();
        ttm.insert(sel, after);
        // Verify columns hold a renderer and an editor per row, so they are built for the new row
        // count.
        for (Object verifyColumn : verifyMap.values())
            ((Runnable)verifyColumn).run();
        // The inserted row is taken to sit right after the selected row when after is true, and at
        // the selected position otherwise; it is then reported and selected.
        if (after)
            sel++;
        tableChanged(new TableModelEvent((TableModel)ttm, sel, sel, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
        setRowSelectionInterval(sel);
        repaint();
    }

    public void setRowSelectionInterval(int _sel)
    {
        // A negative row clears the selection. A row beyond the row count is ignored. Otherwise
        // the row is remembered, scrolled into view and given focus, once the events queued have
        // run, unless they have put the caret in another field (the one the state asks for next).
        if (_sel < 0)
            clearSelection();
        else if (getRowCount() > 0)
        {
            if (getRowCount() > _sel)
            {
                // Remembered here as well, so getSelectedRow has the row before any focus event
                // arrives.
                lastSelectedEntry = _sel;
                setRowSelectionInterval(_sel, _sel);
                scrollRectToVisible(getCellRect(_sel,0,false));
                // The focus owner is captured now so the deferred check can tell whether something
                // else took focus in the meantime.
                Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                SwingUtilities.invokeLater(() -> {
                    Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                    if (owner == focused || !(owner instanceof JTextComponent))
                        requestFocus();
                });
            }
        }
    }

    /**
     * Out-of-range columns are ignored. Otherwise cell selection is switched on, which makes
     * focusGained report a cell action, and the remembered row is used, or row 0 when none is
     * known.
     */
    public void setColumnSelectionInterval(int _sel)
    {
        if (_sel < 0 || _sel >= getColumnCount())
            return;
        setCellSelectionEnabled(true);
        setColumnSelectionInterval(_sel, _sel);

        if (lastSelectedEntry < 0)
            changeSelection(0, _sel, false, false);
        else
            changeSelection(lastSelectedEntry, _sel, false, false);
    }

    /**
     * Up from row 0 stays on row 0. Down from the last row asks for a row equal to the row count,
     * which moveRow rejects; for example, with 3 rows and row 2 selected, the move to 3 is
     * ignored.
     */
    public void move(boolean _up)
    {
        Vector vector = ((ListTableModel)getModel()).getDataVector();
        int sel = getSelectedRow();
        int nextSel;
        if (_up)
        {
            if (sel > 0) //not the top already
                nextSel = sel -1;
            else //stay right where you are;
                nextSel = sel;
        }
        else
        {
            if (sel < vector.size()) //you can float back down
                nextSel = sel + 1;
            else
                nextSel = sel;
        }
        moveRow(sel, nextSel);
    }

    /**
     * The data vector and the list are kept parallel by removing from both at from and inserting
     * into both at to. The bounds check uses the vector size from before the removal.
     */
    public void moveRow(int from, int to)
    {
        ListTableModel ttm = (ListTableModel)getModel();
        Vector vector = ttm.getDataVector();
        ListData list = ttm.getList();


        if (vector == null || (to >= vector.size()))
            return;
        else
        {
            VelsanixTableRow row = (VelsanixTableRow)vector.remove(from);
            DataList dl = list.getEntry(from);
            list.removeEntry(from);
            // Every row between the two positions takes its new position as its index, so later
            // lookups through the row find the right entry.
            vector.insertElementAt(row, to);
            // For example, moving from 1 to 3 reindexes rows 1, 2 and 3.
            for (int i = Math.min(from, to); i <= Math.max(from, to); i++)
                ((VelsanixTableRow)vector.get(i)).setIndex(i);
            list.add(to, dl);


            // Reported as an insert at the destination, then the moved row is selected, scrolled
            // to and focused.
            tableChanged(new TableModelEvent((TableModel)ttm, to, to, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
            setRowSelectionInterval(to);

        }
    }

    /**
     * JTable.editingStopped stores the active editor's value into its cell and removes the editor,
     * so pending edits reach the model before data is read. It always returns null.
     */
    public String fetch()
    {
        editingStopped(new ChangeEvent(this));
        return null;
    }

    public void focusGained(FocusEvent fe)
    {
        // The row selected as focus arrives is remembered; focus given back with no row selected
        // (after a message) keeps the row remembered. focusLost clears the JTable selection, so
        // with focus retention off getSelectedRow falls back to this value.
        if (super.getSelectedRow() >= 0)
            lastSelectedEntry = super.getSelectedRow();
        // Focus arriving from a verify editor component is not reported, so moving between a
        // verify cell and the table does not re-trigger the state.
        if (!(fe.getOppositeComponent() instanceof VerifyRenderer))
        {
            StateObject stateObject = Subroutine.getCurrentState();
            if (stateObject != null)
            {
                int col = this.getSelectedColumn();
                int row = this.getSelectedRow();
                // Report a cell selection or a row selection to the current state
                if (this.getCellSelectionEnabled())
                    stateObject.gotAction(new WizardActionEvent(this, new TableRowAction(8, row, col)));
                else
                    stateObject.gotAction(new WizardActionEvent(this, new TableRowAction(4)));
            }
        }
    }

    public void focusLost(FocusEvent fe)
    {
        // The selection survives when focus goes to a verify editor or a wizard window; any other
        // destination clears it.
        if (!(fe.getOppositeComponent() instanceof VerifyRenderer))
        {
            if (!(fe.getOppositeComponent() instanceof WizardWindow)) {
                clearSelection();
            }
        }
    }

    public boolean manageFocus()
    {
        // Always false.
        return false;
    }


    /**
     * Writes the value into the cell set by setGadgetRow/setGadgetColumn, then selects that cell
     * with JTable's two-argument methods. Those do not update lastSelectedEntry or request focus,
     * unlike the one-argument overrides above.
     */
    public void propagate(Object value)
    {
        int row = getGadgetRow();
        int col = getGadgetColumn();
        setValueAt(value, row, col);
        setNeedPropagate(false);
        setRowSelectionInterval(row, row);
        setColumnSelectionInterval (col, col);
    }

    public void setGadgetRow(int row)
    {
        this.gadgetRow = row;
    }

    public void setGadgetColumn(int col)
    {
        this.gadgetColumn = col;
    }

    public void setNeedPropagate(boolean needPropagate)
    {
        this.needPropagate = needPropagate;
    }

    public int getGadgetRow()
    {
        return gadgetRow;
    }

    public int getGadgetColumn()
    {
        return gadgetColumn;
    }

    /**
     * The row is ignored: a cell is a button cell when its column is a button column.
     */
    public boolean isButtonCell(int row, int col)
    {
        //we want to make same entire 'button-column' will be rendered
        // as a button
        return isButtonColumn(col);
    }

    public boolean isGadgetCell (int row, int col)
    {
        // The row is ignored; the column alone decides.
        return isGadgetColumn(col);
    }

    public Object getCellGadget (int row, int col)
    {
        // Every cell in a column shares the column's gadget.
        return getColumnGadget (col);
    }

    /**
     * Returns null unless the layout is a GridBagLayout. The position is taken from the nearest
     * enclosing JScrollPane when there is one, since that pane, not the table, is what the layout
     * places; otherwise the table's own constraints are used.
     */
    public PrintableContainerInfo getPrintableContainerInfo(LayoutManager manager)
    {
        PrintableTableInfo info = null;
        if (manager instanceof GridBagLayout)
        {
            // Use the constraints of the enclosing scroll pane when there is one
            Container parent = getParent();
            while (parent != null && !(parent instanceof JScrollPane))
                parent = parent.getParent();
            GridBagConstraints constraints;
            if (parent != null)
                constraints = ((GridBagLayout)manager).getConstraints(parent);
            else
                constraints = ((GridBagLayout)manager).getConstraints(this);
            info = new PrintableTableInfo(constraints.gridx, constraints.gridy, constraints.gridwidth,
                                          constraints.gridheight, constraints.anchor, this);
        }
        return info;
    }

    /**
    * Class used to render columns as Jcheckboxes.
    */
    class BooleanRenderer extends JCheckBox implements TableCellRenderer
    {

      /**
       * The checkbox is centred in the cell.
       */
      public BooleanRenderer()
      {

        super();
          setHorizontalAlignment(SwingConstants.CENTER);
      }



      /**
       * Selected rows use the table's selection colours; unselected rows alternate between the
       * shaded colour and the table background. A null value shows unchecked.
       */
      public Component getTableCellRendererComponent(JTable table,
                                                     Object value,
                                                     boolean isSelected,
                                                     boolean hasFocus,
                                                     int row,
                                                     int column)
      {



          if (isSelected)
          {
              setForeground(Table.this.getSelectionForeground());
              super.setBackground(Table.this.getSelectionBackground());
          }
          else
          {
              setForeground(Table.this.getForeground());
              if (row%2 == 1)
                  setBackground(evenRowBackground);
              else
                  setBackground(Table.this.getBackground());
          }


          setSelected((value != null && ((Boolean)value).booleanValue()));
          return this;
      }

    }

  /**
   * Checkbox editor for Boolean columns, centred to match BooleanRenderer.
   */
  class BooleanEditor extends DefaultCellEditor {
    public BooleanEditor() {
      super(new JCheckBox());
      ((JCheckBox) getComponent()).setHorizontalAlignment(SwingConstants.
          CENTER);
    }
  }
}
