/*
 * Shows an IRecordSet as a Swing table inside a panel and reports selection and activation (double
 * click or Enter) to registered ActionListeners. setRecordSet is the centre of the class: each
 * call builds a new HitlistTableModel, wraps the one table in a fresh scroll pane, sizes the
 * columns, picks a cell renderer and can select a starting row. For browse result sets,
 * BrowseScrollPane and its scroll bar ask the record set to load records as the user scrolls.
 * Sortable record sets get button headers, and a click sorts through HitlistTableModel.sortOn.
 * sortColumn and reverseSort are shared by that method and ButtonHeaderRenderer. Most row methods
 * expect setRecordSet to have run first, because the model and the scroll pane start out null.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.BrowseResultSet;
import com.velsanix.hatwrapper.DisplayPolicyElement;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.Sortable;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowseResultSet;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.graphics.Table;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.CustomTable;
import com.velsanix.uiextensions.controls.MultiLineToolTip;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InterruptedIOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class HitlistPanel extends JPanel
{
    /**
     * Set once, when the class loads, from the station character set. Both renderers use it: on a
     * UTF8 station a cell is laid out right to left only when its text holds a right-to-left mark,
     * and on any other station it follows the station's direction.
     */
    private static boolean unicode = Clib.strEqual(StationPreference.getCharacterSet(), "UTF8");

    /**
     * Action commands put into the ActionEvents sent to selection listeners and to activation
     * listeners.
     */
    public static final String SELECTION = "SELECTION";
    public static final String ACTIVATION = "ACTIVATION";

    /**
     * These copy the ListSelectionModel constants, so callers can pass a mode to setSelectionMode
     * through this class.
     */
    public static final int SINGLE_SELECTION = ListSelectionModel.SINGLE_SELECTION;
    public static final int SINGLE_INTERVAL_SELECTION = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
    public static final int MULTIPLE_INTERVAL_SELECTION = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;

    /**
     * flag for using TitledBorder
     */
    public static final int TITLED_BORDER = 1;

    /**
     * Stays null until a non-null record set is given. getSelectedElement and getRecordSet check
     * for null; getAt, removeAt and updateRecords use it without a check.
     */
    private HitlistTableModel hitlistModel = null;
    /**
     * One table is built in the constructor and kept for the panel's life. setRecordSet changes
     * only its model, its renderer and the scroll pane around it. removeListeners sets it to null.
     */
    private HitListTable table = null;
    /**
     * The table's listeners are kept in fields so that removeListeners can detach exactly these
     * instances.
     */
    private MouseAdapter tableMouseListener;
    private KeyAdapter tableKeyListener;
    private ListSelectionListener tableListSelectionListener;
    private FocusAdapter tableFocusListener;
    /**
     * A new scroll pane is made on every non-null setRecordSet. It stays null until then, and
     * scrollRowToTop and updateRecords use it without a check.
     */
    private JScrollPane scrollPane = null;
    /**
     * Holds the search-message label shown above the table for an ItemSearchResult. The next
     * non-null setRecordSet removes it.
     */
    private JLabel messageLbl = null;
    /**
     * Listener lists. fireActionEvent calls them from the most recently added to the first. The
     * removeElement...Listeners methods set them to null.
     */
    private ArrayList selectionListeners = new ArrayList();
    private ArrayList activationListeners = new ArrayList();
    /**
     * Kept so that a new record set can take the old header mouse listener off before adding its
     * own. Without that, one header click would sort once for every earlier load.
     */
    private HitlistPanel.HeaderListener m_curHeaderListener = null;
    /**
     * A bit mask. When the TITLED_BORDER bit is set, setRecordSet shows the record set's toString
     * as a titled border. The no-argument constructor turns this bit on.
     */
    private int flag = 0;
    /**
     * True only inside setRecordSet while a starting row is about to be selected. While it is
     * true, the table's selection events are not passed on to selection listeners.
     */
    private boolean selOnSetRecordSet = false;
    /**
     * Model index of the column the list is sorted on, or -1 for none. setRecordSet resets it,
     * sortOn sets it, and ButtonHeaderRenderer reads it to place the arrow icon.
     */
    private int sortColumn = -1;
    /**
     * Sort direction for sortColumn: false means the up icon and true the down icon. A second
     * click on the same column flips it.
     */
    private boolean reverseSort = false;

    /**
     * Creates a new HitlistPanel object.
     */
    public HitlistPanel(int flag)
    {
        // this() runs first, so this line replaces the default TITLED_BORDER. Passing 0 gives a
        // panel with no titled border.
        this();
        this.flag = flag;
    }

    /**
     * The same as calling setRecordSet(recordSet), but uses the flag parameter.
     * @param recordSet The record set.
     */
    public HitlistPanel(IRecordSet recordSet, int flag)
    {
        // The flag is stored before setRecordSet runs, because setRecordSet reads it to decide on
        // the border.
        this(flag);
        setRecordSet(recordSet);
    }

    /**
     * The same as calling setRecordSet(recordSet), but uses the flag parameter,
     *   and setSelectionMode(mode).
     * @param recordSet The record set.
     */
    public HitlistPanel(IRecordSet recordSet, int mode, int flag)
    {
        // setRecordSet(recordSet) passes row -1, so no row is selected before the mode is applied.
        this(recordSet, flag);
        setSelectionMode(mode);
    }

    /**
     * Creates a new HitlistPanel object.
     */
    public HitlistPanel()
    {
        // Right-to-left stations mirror the panel, and further down the table as well.
        if (!StationPreference.getLeftToRight())
            setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        // The default is a titled border; the HitlistPanel(int) constructor can override it.
        flag = TITLED_BORDER;
        setLayout(new GridBagLayout());
        // An anonymous HitListTable that adds multi-line tooltips, tooltips only for truncated
        // text, uniform cell insets, and blocks selection of padding rows in browse lists.
        table = new HitListTable()
        {
            // Returning false leaves Tab and Shift+Tab to normal focus traversal, so they move
            // focus out of the table instead of between cells.
            public boolean isManagingFocus()
            {
                return false;
            }

            public JToolTip createToolTip()
            {
                MultiLineToolTip toolTip = new MultiLineToolTip();
                toolTip.setComponent(this);
                return toolTip;
            }

            // The 1-pixel empty border is set after the renderer has run. It replaces any border
            // the renderer chose, so every cell gets the same inset.
            public Component prepareRenderer(TableCellRenderer renderer, int row, int col)
            {
                JComponent comp = (JComponent) super.prepareRenderer(renderer, row, col);
                comp.setBorder(new EmptyBorder(1, 1, 1, 1));
                return comp;
            }

            // Returns a tip only when the cell's text is wider than the cell. Otherwise it returns
            // null, and Swing shows no tooltip.
            public String getToolTipText(MouseEvent event)
            {
                String tipText = null;
                Point p = new Point(event.getX(), event.getY());
                int col = columnAtPoint(p);
                int row = rowAtPoint(p);

                // columnAtPoint and rowAtPoint return -1 outside the table's cells, and then no
                // tip is shown.
                if (col > -1 && row > -1)
                {
                    String cellTipText = null;
                    Object value = getValueAt(row, col);
                    // Cell values come in three forms: a String is used as it is, a JLabel gives
                    // its text, and an Object[] is a two-line cell.
                    if (value instanceof String)
                        cellTipText = (String)value;
                    else if (value instanceof JLabel)
                        cellTipText = ((JLabel)value).getText();
                    else if (value instanceof Object[])
                    {
                        StringBuffer sb = new StringBuffer();
                        Rectangle cellRect = getCellRect(row, col, false);
                        // For a two-element array, the mouse's half of the cell picks the line.
                        // Example: a cell at y=40 with height 32 and the mouse at y=50 gives 50 <=
                        // 56, the top half, so element 0 is used. Arrays of any other length give
                        // no tip.
                        if (((Object[])value).length == 2)
                        {
                            boolean topCell = p.getY() <= cellRect.getY() + cellRect.height / 2;
                            Object tipObject = ((Object[])value)[topCell ? 0 : 1];
                            if (tipObject instanceof String)
                            {
                                // Putting the right-to-left mark in front makes the tooltip lay
                                // out right to left, like the cell text that contains one.
                                if (Clib.strContainsRLM((String) tipObject))
                                    sb.append('\u200f');
                                sb.append((String) tipObject);
                            }
                        }
                        if (sb.length() > 0)
                            cellTipText = sb.toString();
                    }

                    if (cellTipText != null)
                    {
                        // Example: in a cell 80 px wide, text measuring 120 px gets the tip and
                        // text measuring 60 px does not.
                        FontMetrics fm = getFontMetrics(getFont());
                        Rectangle r = getCellRect(row, col, false);
                        int colWidth = r.width;
                        int textLength = fm.charsWidth(cellTipText.toCharArray(), 0, cellTipText.length());
                        if (colWidth < textLength)
                            tipText = cellTipText;
                    }
                }
                return tipText;
            }

            /** @see JTable#changeSelection(int, int, boolean, boolean)
             * Only select those rows that are not padding for browse lists.
             */
            public void changeSelection(int first, int second, boolean toggle, boolean extend)
            {
                // In a browse list, rows whose element is null are padding. A click or key press
                // on them is ignored, so the selection stays where it was.
                boolean invokeParent = true;
                if (getRecordSet() instanceof BrowseResultSet)
                {
                    // Check validity of the element in the selected row. If null then don't select.
                    IRecordSetElement element = HitlistPanel.this.getAt(first);
                    invokeParent = (element != null);
                }
                if (invokeParent)
                    super.changeSelection(first, second, toggle, extend);
            }

        }
        ;

        table.setShowGrid(false);
        table.setSelectionMode(SINGLE_SELECTION);
        table.setDefaultRenderer(Object.class, new HitlistCellRenderer());
        // The selection background starts as the dimmer controlShadow colour. The focus listener
        // below switches between that colour and the normal selection colour.
        table.setSelectionBackground(UIManager.getColor("controlShadow"));
        this.setBorder(BorderFactory.createLoweredBevelBorder());
        // The row height is the line height of the Table.font UI default. MultiLineCellRenderer
        // doubles it for two-line rows.
        FontMetrics fm = getFontMetrics((Font) UIManager.get("Table.font"));
        table.setRowHeight(fm.getHeight());
        tableMouseListener = new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                // A double click (or more) activates the element. A single click falls through to
                // the default handling, which leaves selection to JTable.
                if (e.getClickCount() >= 2)
                    fireElementActivated();
                else
                    super.mouseClicked(e);
            }
        }
        ;
        table.addMouseListener(tableMouseListener);
        tableListSelectionListener = new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent evt)
            {
                // Listeners hear only the final event of a mouse drag, and nothing while
                // setRecordSet is loading the starting row.
                if (!evt.getValueIsAdjusting() && !selOnSetRecordSet)
                    fireSelectionChanged();
            }
        }
        ;
        table.getSelectionModel().addListSelectionListener(tableListSelectionListener);
        tableKeyListener = new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                // The event is consumed so that JTable's own Enter binding, which moves the
                // selection to the next row, does not run after activation.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    fireElementActivated();
                    evt.consume();
                }
            }
        }
        ;
        table.addKeyListener(tableKeyListener);
        tableFocusListener = new FocusAdapter()
        {
            // A focused table shows the normal selection colour; an unfocused table shows
            // controlShadow.
            public void focusGained(FocusEvent e)
            {
                table.setSelectionBackground(UIManager.getColor("Table.selectionBackground"));
            }

            public void focusLost(FocusEvent e)
            {
                table.setSelectionBackground(UIManager.getColor("controlShadow"));
            }
        }
        ;
        table.addFocusListener(tableFocusListener);
        if (!StationPreference.getLeftToRight())
            table.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

    /**
     * @see Component#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled)
    {
        // Only the table is enabled or disabled; the panel's own enabled state is left as it is.
        table.setEnabled(enabled);
    }

    /**
     * The panel shows a tooltip only when it has a titled border whose title is wider than the
     * panel. The text comes from the tooltip that setRecordSet sets to the record set's toString.
     */
    public String getToolTipText(MouseEvent event)
    {
        String toolTipText = null;
        if (getBorder() instanceof TitledBorder)
        {
            String borderTitle = super.getToolTipText();
            int width = getWidth();
            FontMetrics fm = getFontMetrics(getFont());
            int stringWidth = fm.stringWidth(borderTitle);
            if (stringWidth > width)
                toolTipText = borderTitle;
        }
        return toolTipText;
    }

    /**
     * Same multi-line tooltip as the table, used for the border-title tip.
     */
    public JToolTip createToolTip()
    {
        MultiLineToolTip toolTip = new MultiLineToolTip();
        toolTip.setComponent(this);
        return toolTip;
    }

    /**
     * Returns the selected element.
     * @return IRecordSetElement The selected element.
     */
    public IRecordSetElement getSelectedElement()
    {
        // Returns null when there is no model or no selection. When several rows are selected it
        // returns the element of the lowest selected row, because that is what getSelectedRow
        // gives.
        IRecordSetElement element = null;

        if (hitlistModel != null)
        {
            int row = table.getSelectedRow();
            if (row != -1)
            {
                element = hitlistModel.getElement(row);
            }
        }

        return element;
    }

    /**
     * Returns the selected elements found in the hit list.
     * @return An array of elements.
     */
    public IRecordSetElement[] getSelectedElements()
    {
        IRecordSetElement[] elements = null;

        // Never returns null; with no selection it returns an empty array.
        int[] rows = table.getSelectedRows();
        if (rows.length > 0)
        {
            // When the mode is single selection but more than one row is selected, only the lead
            // row's element is returned. Example: rows 2 to 4 selected with lead 4 gives one
            // element, from row 4.
            if (getSelectionMode() == ListSelectionModel.SINGLE_SELECTION && rows.length > 1)
            {
                int row = table.getSelectionModel().getLeadSelectionIndex();
                elements = new IRecordSetElement[1];
                elements[0] = hitlistModel.getElement(row);
            }
            else
            {
                elements = new IRecordSetElement[rows.length];

                for (int i = 0; i < rows.length; i++)
                {
                    elements[i] = hitlistModel.getElement(rows[i]);
                }
            }
        }
        else
        {
            elements = new IRecordSetElement[0];
        }

        return elements;
    }

    /**
     * This method adds an <code>ActionListener</code> to the
     * <code>HitlistPanel</code>.  This is means to inform listeners when the user double clicks on
     * the hitlist.
     * @param listener The element activation listener.
     * @see #removeElementActivationListener
     * @see IRecordSetElement
     */
    public void addElementActivationListener(ActionListener listener)
    {
        // Duplicates are allowed; a listener added twice is called twice.
        activationListeners.add(listener);
    }

    /**
     * This method removes an <code>ActionListener</code> from the
     * <code>HitlistPanel</code>.  This is means to inform listeners when the user double clicks on
     * the hitlist.
     * @param listener The element activation listener.
     * @see #addElementActivationListener
     * @see IRecordSetElement
     */
    public void removeElementActivationListener(ActionListener listener)
    {
        // Removes only the first occurrence of the listener.
        int indexOf = activationListeners.indexOf(listener);
        if (indexOf != -1)
            activationListeners.remove(indexOf);
    }

    /**
     * This method removes all the <code>ActionListener</code> from the
     * <code>HitlistPanel</code>, removes the references to the listeners and then deletes the
     * <code>ArrayList</code> that they were stored in. This is means to inform listeners when the
     * user double clicks on the hitlist.
     * <br>
     * After this call this HitlistPanel() will no be allowed to add an ActionListener.
     * @see #addElementActivationListener
     * @see #removeElementActivationListener
     * @see IRecordSetElement
     */
    public void removeElementActivationListeners()
    {
        // A second call does nothing, because the list is null after the first.
        if (activationListeners != null)
        {
            for (int i = 0; i < activationListeners.size(); i++)
            {
                ActionListener listener = (ActionListener) activationListeners.remove(i);
                listener = null;
            }
            // set to null so no more listeners can be added
            activationListeners = null;
        }
    }

    /**
     * This method adds an <code>ActionListener</code> to the
     * <code>HitlistPanel</code>.  This is means to inform listeners when the user selects one or
     * more elements.
     * @param listener The element selection listener.
     * @see #removeElementSelectionListener
     * @see IRecordSetElement
     */
    public void addElementSelectionListener(ActionListener listener)
    {
        // Duplicates are allowed, as for activation listeners.
        selectionListeners.add(listener);
    }

    /**
     * This method removes an <code>ActionListener</code> from the
     * <code>HitlistPanel</code>.  This is means to inform listeners when the user selects one or
     * more elements.
     * @param listener The element selection listener.
     * @see #addElementSelectionListener
     * @see IRecordSetElement
     */
    public void removeElementSelectionListener(ActionListener listener)
    {
        // Removes only the first occurrence.
        int indexOf = selectionListeners.indexOf(listener);

        if (indexOf != -1)
        {
            selectionListeners.remove(indexOf);
        }
    }

    /**
     * This method removes all the <code>ActionListener</code> from the
     * <code>HitlistPanel</code>, removes the references to the listeners and then deletes the
     * <code>ArrayList</code> that they were stored in. This is means to inform listeners when the
     * user selects one or more elements.
     * <br>
     * After this call this HitlistPanel() will no be allowed to add an ActionListener.
     * @see #addElementSelectionListener
     * @see #removeElementSelectionListener
     * @see IRecordSetElement
     */
    public void removeElementSelectionListeners()
    {
        // A second call does nothing, because the list is null after the first.
        if (selectionListeners != null)
        {
            for (int i = 0; i < selectionListeners.size(); i++)
            {
                ActionListener listener = (ActionListener) selectionListeners.remove(i);
                listener = null;
            }
            // set to null so no more listeners can be added
            selectionListeners = null;
        }
    }

    /**
     * One panel serves as the renderer for every cell. Each call clears it and rebuilds it with an
     * optional icon label and a text label, then returns the same instance.
     */
    private final class HitlistCellRenderer extends JPanel implements TableCellRenderer
    {
        /**
         * Passes the colour on to the child labels, so selected rows show the selection foreground
         * on the text as well.
         */
        public void setForeground(Color color)
        {
            super.setForeground(color);
            Component[] comps = getComponents();
            for (Component comp : comps)
            {
                if (comp instanceof JLabel)
                    comp.setForeground(color);
            }
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                                                       int column)
        {
            // New labels are made for each cell. removeAll then drops the labels left from the
            // previously painted cell.
            JLabel text = new JLabel();
            JLabel hatIcon = null;
            boolean crossReference = false;

            this.removeAll();
            this.invalidate();
            // Orientation is read from the station preference on every call.
            applyComponentOrientation(StationPreference.getLeftToRight() ? ComponentOrientation.LEFT_TO_RIGHT
                                      : ComponentOrientation.RIGHT_TO_LEFT);

            // With no value or no table, the panel is returned empty, keeping whatever colours it
            // had from the last cell.
            if (value == null || table == null)
            {
            }
            else
            {
                this.setFont(table.getFont());
                this.setLayout(new GridBagLayout());
                // A JLabel value gives an icon and its text. Only in this case is the row checked
                // for a cross reference, which widens the right inset from 4 to 15.
                if (value instanceof JLabel)
                {
                    JLabel hitlistCell = (JLabel) value;

                    hatIcon = new JLabel();
                    hatIcon.setIcon(hitlistCell.getIcon());
                    text.setText(hitlistCell.getText());
                    // The cast assumes the renderer is installed on a HitListTable.
                    crossReference = ((HitListTable) table).isCrossReference(row);
                }
                else if (value instanceof String)
                {
                    hatIcon = null;
                    text.setText((String) value);
                }
                else if (value instanceof ImageIcon)
                {
                    hatIcon = new JLabel();
                    hatIcon.setIcon((ImageIcon) value);
                    text.setText(null);
                }

                // f is the grid column: the icon, when present, takes column 0 and the text column
                // 1; without an icon the text takes column 0.
                int f = 0;
                if (hatIcon != null)
                {
                    this.add(hatIcon,
                             new GridBagConstraints(f++, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                                                    new Insets(0, 4, 0, (crossReference ? 15 : 4)), 0, 0));
                }
                // On a UTF8 station the text goes right to left only when it holds a right-to-left
                // mark. On other stations it follows the station's direction.
                if ((unicode && Clib.strContainsRLM(text.getText())) || (!unicode && !StationPreference.getLeftToRight()))
                {
                    text.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    text.setHorizontalAlignment(JLabel.RIGHT);
                }
                // weightx 1.0 gives the text label all the spare width. The left inset is 5 when
                // there is no icon and 0 when the icon's own inset already separates it.
                this.add(text, new GridBagConstraints(f, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_END,
                                                      GridBagConstraints.BOTH, new Insets(0, (hatIcon != null ? 0 : 5), 0, (crossReference ? 15 : 4)), 0, 0));

                if (isSelected)
                {
                    this.setForeground(table.getSelectionForeground());
                    this.setBackground(table.getSelectionBackground());
                }
                else
                {
                    this.setForeground(table.getForeground());

                    // Rows are counted from zero, so rows 1, 3, 5 and so on, the second, fourth
                    // and sixth on screen, get Table.evenRowBackground.
                    if (row % 2 == 1)
                    {
                        this.setBackground(Table.evenRowBackground);
                    }
                    else
                    {
                        this.setBackground(table.getBackground());
                    }
                }
            }

            return this;
        }

    }

    /**
     * @param recordSet Record set.
     * @return Returns the previous record set.
     */
    public IRecordSet setRecordSet(IRecordSet recordSet)
    {
        // Row -1 lies outside every record set, so no starting row is selected.
        return setRecordSet(recordSet, -1);
    }

    /**
     * This method passes an argument that specifies if rows need to be selected after the record
     * set is loaded.
     * @param recordSet Record set.
     * @param row Row.
     * @return Returns the previous record set.
     */
    public IRecordSet setRecordSet(IRecordSet recordSet, int row)
    {
        // Taken before anything changes, so it is the set that was shown before this call.
        IRecordSet oldSet = getRecordSet();

        // reset the sort
        sortColumn = -1;
        // A new record set always starts unsorted, with no arrow on any header.
        reverseSort = false;

        if (recordSet != null)
        {
            int numRecords = recordSet.getCount();
            // Example: row 3 with 10 records sets the flag; row 10, or -1, leaves it false, and no
            // row is selected.
            if (-1 < row && row < numRecords)
                selOnSetRecordSet = true;

            // The old scroll pane is taken off the panel; the new one wraps the same table.
            if (scrollPane != null)
                remove(scrollPane);

            if (messageLbl != null)
            {
                remove(messageLbl);
                messageLbl = null;
            }

            // A browse result set scrolls with BrowseScrollPane, which loads records on demand. A
            // call-number browse set that is not a browsable hit list uses a plain JScrollPane
            // instead.
            boolean useBrowseScrollPane = (recordSet instanceof BrowseResultSet);
            if (useBrowseScrollPane && recordSet instanceof CallNumberBrowseResultSet && !((CallNumberBrowseResultSet) recordSet).isBrowsableHitlist())
                useBrowseScrollPane = false;
            scrollPane = (useBrowseScrollPane ? new BrowseScrollPane(table) : new JScrollPane(table));
            if (!StationPreference.getLeftToRight())
                scrollPane.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            // Outside the classic look and feel, the viewport background comes from the wizard
            // screen colour property.
            if (!StationPreference.isVelsanixClassicLookAndFeel())
                scrollPane.getViewport().setBackground(ColorPropertyFile.get("wizardscreen.background"));

            // A new model on every call. JTable then builds fresh columns from it, which is why
            // the header renderers and widths below are applied again each time.
            hitlistModel = new HitlistTableModel(recordSet);
            table.setModel(hitlistModel);

            if ((flag & TITLED_BORDER) != 0)
            {
                // An empty set gets an empty title, while the tooltip still holds the full
                // toString text.
                setBorder(BorderFactory.createTitledBorder((numRecords > 0 ? recordSet.toString() : "")));
                setToolTipText(recordSet.toString());
            }

            // An empty set shows the scroll pane with no column header.
            if (numRecords <= 0)
            {
                this.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                               GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                scrollPane.setColumnHeaderView(null);
            }
            else // the record set contains at least one record
            {
                String msg = null;

                // Is this an ItemSearchResult
                if (recordSet instanceof ItemSearchResult)
                {
                    msg = ((ItemSearchResult) recordSet).getSearchMessage();

                    if (msg != null)
                    {
                        messageLbl = new JLabel(Translation.translate(msg));
                        this.add(messageLbl,
                                 new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                    StationPreference.getLeftToRight() ? GridBagConstraints.WEST : GridBagConstraints.EAST,
                                    GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    }

                }

                // When a search message is shown, the scroll pane sits in grid row 1 below it;
                // otherwise it takes row 0.
                this.add(scrollPane, new GridBagConstraints(0, ((msg != null) ? 1 : 0), 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                               GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                TableColumnModel columnModel = table.getColumnModel();
                JTableHeader tableHeader = new JTableHeader(columnModel);
                scrollPane.setColumnHeaderView(tableHeader);
                int numCols = hitlistModel.getColumnCount();
                // From here on, tableHeader refers to the table's own header. The orientation,
                // sort listener and font measurements below apply to it.
                tableHeader = table.getTableHeader();

                if (!StationPreference.getLeftToRight())
                {
                    ((DefaultTableCellRenderer) tableHeader.getDefaultRenderer()).setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    tableHeader.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                }

                // One ButtonHeaderRenderer is shared by every sortable column. Columns the record
                // set does not report as sortable keep the default header renderer.
                if (recordSet instanceof Sortable)
                {
                    ButtonHeaderRenderer renderer = new ButtonHeaderRenderer();
                    for (int i = 0; i < numCols; i++)
                    {
                        if (recordSet.isSortable(i))
                            columnModel.getColumn(i).setHeaderRenderer(renderer);
                    }

                    // Remove old listener if exists
                    if (m_curHeaderListener != null)
                        tableHeader.removeMouseListener(m_curHeaderListener);
                    // The new listener captures the header and the renderer, so its clicks and
                    // pressed states go to this load's columns.
                    m_curHeaderListener = new HitlistPanel.HeaderListener(tableHeader, renderer);
                    tableHeader.addMouseListener(m_curHeaderListener);
                }

                // Column widths follow each column's display policy. A fit-to-header column is
                // sized to its name plus 15 px and also capped there. Other columns with a
                // positive preferred width get the width of that many 'w' characters plus 15 px. A
                // preferred width of 0 leaves JTable's default width.
                for (int i = 0; i < numCols; i++)
                {
                    DisplayPolicyElement dpe = recordSet.getDisplayPolicyElement(i);

                    int size = 0;
                    if (dpe.isFitToHeaderWidth())
                    {
                        String fieldName = dpe.getName();
                        size = SwingUtilities.computeStringWidth(tableHeader.getFontMetrics(tableHeader.getFont()), fieldName);

                        // Add some padding to the column so it won't be truncated
                        size = size + 15;
                        columnModel.getColumn(i).setPreferredWidth(size);
                        columnModel.getColumn(i).setMaxWidth(size);
                    }
                    else
                    {
                        if ((size = dpe.getPreferredWidth()) > 0)
                        {
                            // Builds a string of size 'w' characters to turn a width given in
                            // characters into pixels. Example: size 3 gives "www"; if that
                            // measures 33 px in the header font, the column is set to 48 px.
                            StringBuffer stringBuffer = new StringBuffer("w");
                            while (stringBuffer.length() < size)
                            {
                                stringBuffer.append("w");
                            }
                            size = SwingUtilities.computeStringWidth(tableHeader.getFontMetrics(tableHeader.getFont()), stringBuffer.toString());
                            // Add some padding to the column so it won't be truncated
                            size = size + 15;
                            columnModel.getColumn(i).setPreferredWidth(size);
                        }
                    }
                }
            }

            // The flag is cleared before selecting, so this selection reaches the selection
            // listeners. For browse sets other than call-number browse sets, the row after the
            // given one is selected. Example: row 4 of 20 scrolls row 4 to the top and selects row
            // 5.
            if (selOnSetRecordSet)
            {
                selOnSetRecordSet = false;
                setRowSelection(row, recordSet instanceof BrowseResultSet && !(recordSet instanceof CallNumberBrowseResultSet));
            }
            addNotify();
        }
        else
        {
            // A null set leaves an empty table with no border. The old scroll pane stays on the
            // panel, without its header.
            hitlistModel = null;
            table.setModel(new DefaultTableModel());
            setBorder(null);
            if (scrollPane != null)
                scrollPane.setColumnHeaderView(null);
        }

        // An ItemSearchResult gets the multi-line renderer. Every other case, including a null
        // set, gets HitlistCellRenderer.
        if (recordSet instanceof ItemSearchResult)
        {
            table.setDefaultRenderer(Object.class, new MultiLineCellRenderer());
        }
        else
        {
            table.setDefaultRenderer(Object.class, new HitlistCellRenderer());

        }

        return oldSet;
    }

    /**
     * Returns an IRecordSet if available.
     * @return The <code>IRecordSet</code>.
     */
    public IRecordSet getRecordSet()
    {
        // Null until a non-null record set has been set, and again after setRecordSet(null).
        return (hitlistModel != null ? hitlistModel.getRecordSet() : null);
    }

    /**
     * Sets the selection mode
     * @return The old selection mode.
     * @see #SINGLE_SELECTION
     * @see #SINGLE_INTERVAL_SELECTION
     * @see #MULTIPLE_INTERVAL_SELECTION
     */
    public int setSelectionMode(int mode)
    {
        // Returns the mode that was in effect before the change.
        int result = getSelectionMode();
        table.setSelectionMode(mode);
        return result;
    }

    /**
     * Gets the selection mode
     * @see #SINGLE_SELECTION
     * @see #SINGLE_INTERVAL_SELECTION
     * @see #MULTIPLE_INTERVAL_SELECTION
     */
    public int getSelectionMode()
    {
        return (table.getSelectionModel().getSelectionMode());
    }

    /**
     * Display tool tips for this <code>HitlistPanel</code>.
     * @param display false to turn off display of tool tips.
     */
    public void displayToolTips(boolean display)
    {
        // Passing false clears the table's tooltip text, which also unregisters the table from
        // ToolTipManager.
        if (display)
            ToolTipManager.sharedInstance().registerComponent(table);
        else
            table.setToolTipText(null);
    }

    /**
     * Select all elements
     */
    public void selectAll()
    {
        table.selectAll();
    }

    /**
     * Clear the selection.
     */
    public void clearSelection()
    {
        table.clearSelection();
    }

    /**
     * Returns the selected <code>int</code> value.
     * @return selected <code>int</code> value.
     */
    public int getSelectedRow()
    {
        return table.getSelectedRow();
    }

    /**
     * Returns the selected <code>int</code> values.
     * @return selected <code>int</code> values.
     */
    public int[] getSelectedRows()
    {
        return table.getSelectedRows();
    }

    /**
     * Specify which row to select <code>int</code> value.
     * @param row The row.
     * @param index If true, select the row after the given one when there is one.
     */
    public void setRowSelection(int row, boolean index)
    {
        // Rows outside 0 to rowCount-1 are ignored. The given row is scrolled to the top before
        // the step to the next row.
        if (row >= 0 && row < table.getRowCount())
        {
            scrollRowToTop(row);
            if (index && row + 1 < table.getRowCount())
                row++;
            table.setRowSelectionInterval(row, row);
        }
    }

    /**
     * @see JTable#setRowSelectionInterval(int, int)
     */
    public void setRowSelectionInterval(int index0, int index1)
    {
        table.setRowSelectionInterval(index0, index1);
        // The lowest selected row, which need not be index0, is scrolled to the top.
        scrollRowToTop(getSelectedRow());
    }

    /**
     * @see JTable#addRowSelectionInterval(int, int)
     */
    public void addRowSelectionInterval(int index0, int index1)
    {
        table.addRowSelectionInterval(index0, index1);
        // The lowest selected row is scrolled to the top, even when the added interval lies below
        // it.
        scrollRowToTop(getSelectedRow());
    }

    /**
     * @see JTable#removeRowSelectionInterval(int, int)
     */
    public void removeRowSelectionInterval(int index0, int index1)
    {
        table.removeRowSelectionInterval(index0, index1);
        // The lowest row still selected is scrolled to the top.
        scrollRowToTop(getSelectedRow());
    }

    /**
     * Returns the number of selected rows.
     * @return int The number of selected rows.
     */
    public int getSelectedRowCount()
    {
        return table.getSelectedRowCount();
    }

    /**
     * Checks is the rows is selected.
     * @return true is the row is selected.
     */
    public boolean isRowSelected(int row)
    {
        return table.isRowSelected(row);
    }

    /**
     * @param row The row.
     */
    public void scrollRowToTop(int row)
    {
        // Puts the top-left corner of the row at the viewport origin, so the row becomes the first
        // one visible. It needs the scroll pane made by setRecordSet.
        Rectangle cellRect = table.getCellRect(row, 0, true);
        scrollPane.getViewport().setViewPosition(cellRect.getLocation());
    }

    private void fireElementActivated()
    {
        // ID 1 marks activation events and ID 0 marks selection events; the command strings tell
        // them apart as well.
        fireActionEvent(activationListeners, new ActionEvent(this, 1, ACTIVATION));
    }

    public void fireSelectionChanged()
    {
        fireActionEvent(selectionListeners, new ActionEvent(this, 0, SELECTION));
    }

    /**
     * Listeners are called from a copied array, so a listener may add or remove listeners while
     * the event is being sent without changing this pass.
     */
    private void fireActionEvent(ArrayList listenerList, ActionEvent evt)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.toArray();

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 1; i >= 0; i--)
        {
            ((ActionListener) listeners[i]).actionPerformed(evt);
        }
    }

    /**
     * Override the requestFocus, so that the table gets the focus instead.
     */
    public void requestFocus()
    {
        // After removeListeners, table is null and the request goes to the panel itself. The
        // focused selection colour is set at once instead of waiting for focusGained.
        if (table != null)
        {
            table.requestFocus();
            table.setSelectionBackground(UIManager.getColor("Table.selectionBackground"));
        }
        else
        {
            super.requestFocus();
        }
    }

    /**
     * @param row The row.
     */
    public IRecordSetElement getAt(int row)
    {
        // Returns null when the element cannot be read, because getElement catches the error and
        // shows a dialog. A null element is what changeSelection treats as a padding row.
        return hitlistModel.getElement(row);
    }

    /**
     * Update number of records to display hitlist Records
     */
    public void updateRecords()
    {
        // Works out the visible row range and asks the record set to update it. Example: with 20
        // px rows and a scroll value of 200, the first row is 10. A visible height of 100 gives
        // rowAtPoint = 5, so the last row is 15. Any exception is only printed.
        try
        {
            JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
            Point pt = new Point(0, scrollBar.getValue());
            int firstIndex = table.rowAtPoint(pt);
            pt = new Point(0, table.getVisibleRect().height);
            int lastIndex = firstIndex + table.rowAtPoint(pt);

            hitlistModel.update(firstIndex, lastIndex);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the element at the given row.
     * @param rowIndex The row to remove.
     * @return The removed element.
     */
    public IRecordSetElement removeAt(int rowIndex)
    {
        // When the removed row was selected, the selection stays at the same index, or moves up
        // one if the row was last. Example: 5 rows with row 4 selected and removed leaves 4 rows,
        // so 4 <= 4 and row 3 is selected. Removing the only row gives -1, and the record set is
        // cleared.
        int tableRowSelctedIndex = getSelectedRow();
        IRecordSetElement retVal = hitlistModel.removeAt(rowIndex);

        if (tableRowSelctedIndex == rowIndex)
        {
            int newSelectedRowIndex = -1;
            boolean tableEmpty = (hitlistModel.getRowCount() <= tableRowSelctedIndex);
            newSelectedRowIndex = (tableEmpty ? tableRowSelctedIndex - 1 : tableRowSelctedIndex);

            if (newSelectedRowIndex >= 0)
            {
                // When the removed row was not selected, the selection is left to JTable, which
                // shifts it on the row-deleted event.
                table.repaint();
                table.setRowSelectionInterval(newSelectedRowIndex, newSelectedRowIndex);
                table.scrollRectToVisible(table.getCellRect(newSelectedRowIndex, 0, true));
            }
            else
            {
                setRecordSet(null);
            }
        }

        return retVal;
    }

    /**
     * Detaches the table's own listeners, drops the table, and then sets both action-listener
     * lists to null. After this, requestFocus falls back to the panel.
     */
    public void removeListeners()
    {
        if (table != null)
        {
            table.removeMouseListener(tableMouseListener);tableMouseListener = null;
            table.removeKeyListener(tableKeyListener);tableKeyListener = null;
            table.removeFocusListener(tableFocusListener);tableFocusListener = null;
            table.getSelectionModel().removeListSelectionListener(tableListSelectionListener);
            tableListSelectionListener = null;
            table = null;
        }
        removeElementSelectionListeners();
        removeElementActivationListeners();
    }

    /**
     * Scroll pane for browsable browse result sets. Its scroll bar asks the record set to load
     * records for the new position, and its viewport turns scroll requests into scroll bar moves
     * that also select a row.
     */
    class BrowseScrollPane extends JScrollPane
    {
        public BrowseScrollPane(JTable table)
        {
            super(table);
        }

        /**
         * JScrollPane calls this while it is being constructed, so every BrowseScrollPane gets the
         * loading scroll bar.
         */
        public JScrollBar createVerticalScrollBar()
        {
            return(new RecordSetScrollBar(javax.swing.SwingConstants.VERTICAL));
        }

        protected JViewport createViewport()
        {
            return(new JViewport()
            {
                // JViewport places the table at minus the view position, so the absolute value of
                // table.getY() is the current scroll offset. A rectangle above the view (negative
                // y) moves the offset up to it. Example: offset 200 with a request at y -40 gives
                // calcY 160. A rectangle whose row is below the last visible row adds its y to the
                // offset.
                public void scrollRectToVisible(Rectangle contentRect)
                {
                    Container p = getParent();
                    if (p instanceof BrowseScrollPane)
                    {
                        int currY = Math.abs(table.getY());
                        int newY = Math.abs(contentRect.y);
                        int calcY = currY;
                        if (contentRect.y < 0)
                            calcY = currY - newY;
                        else
                        {
                            int lastVisibleRow = table.rowAtPoint(new Point(0, table.getVisibleRect().height));
                            if (table.rowAtPoint(new Point(0, newY)) > lastVisibleRow)
                                calcY = currY + newY;
                        }
                        if (calcY != currY)
                        {
                            ((BrowseScrollPane) p).getVerticalScrollBar().setValue(calcY);
                            // The row at the new offset is clamped to the table's rows and
                            // selected, so the selection follows the scroll. The early return
                            // skips the default scroll.
                            int row = table.rowAtPoint(new Point(0, calcY));
                            if (row < 0) row = 0;
                            if (row >= table.getRowCount()) row = table.getRowCount() - 1;
                            table.setRowSelectionInterval(row, row);
                            return;
                        }
                    }

                    // Requests inside the visible area, or from outside a BrowseScrollPane, get
                    // the normal viewport behaviour.
                    super.scrollRectToVisible(contentRect);
                }
            }
                   );
        }

        /**
         * A vertical scroll bar that limits each jump to about one screenful of hits, asks the
         * BrowseResultSet to load records for the new top row, and then fixes the value to the row
         * it loaded.
         */
        class RecordSetScrollBar extends JScrollPane.ScrollBar
        {
            public RecordSetScrollBar(int orientation)
            {
                super(orientation);
            }

            public void setValue(int value)
            {
                boolean scrollDown = true;

                // for the new value get the corresponding row and determine if we need to load more data from hat
                int selectedRow = table.rowAtPoint(new Point(0, value));

                // if selected row is -1, then that means that the value for the scroll bar is out of range
                if (selectedRow < 0)
                    return;

                // Get the first row that is displayed in the table currently, and its corresponding y value
                int rowTableY = table.getY();
                // table.getY() is minus the scroll offset, so taking its absolute value finds the
                // row currently at the top.
                int topRowIndex = table.rowAtPoint(new Point(0, Math.abs(rowTableY)));

                // how many rows movement has occurred between the current row at top of view and the new top row value
                int rowsMoved = selectedRow - topRowIndex;

                // The cast to BrowseResultSet holds only because this scroll pane is created for
                // browse result sets.
                IRecordSet recordSet = getRecordSet();
                // used to limit number of records we request at a time
                int maxRecordsRequest = ((BrowseResultSet) recordSet).getNumberOfHitsToDisplay() - 1;
                // Jumps are limited to getNumberOfHitsToDisplay()-1 rows. Example: with 20 hits
                // the limit is 19. Moving from top row 50 to row 20 is -30, so the target becomes
                // 50-19+1 = 32. Moving down from 10 to 40 becomes 10+19-1 = 28.
                if (rowsMoved < 0)
                {
                    if (Math.abs(rowsMoved) > maxRecordsRequest)
                    {
                        selectedRow = topRowIndex - maxRecordsRequest + 1;

                        Point updatedLoc = table.getCellRect(selectedRow, 0, true).getLocation();
                        value = updatedLoc.y;
                    }

                    // The direction tells update which way to load records.
                    scrollDown = false;
                }
                else
                {
                    if (rowsMoved > maxRecordsRequest)
                    {
                        selectedRow = topRowIndex + maxRecordsRequest - 1;

                        Point updatedLoc = table.getCellRect(selectedRow, 0, true).getLocation();
                        value = updatedLoc.y;
                    }
                }

                try
                {
                    // get the last row that is visible in the table and its y value
                    int lastRowIndex = table.rowAtPoint(new Point(0, table.getVisibleRect().height));

                    // ask for a number of records that exceeds our current vertical space so that we can handle
                    // the case of moving 1 row at a time
                    int numRowsToCheck = lastRowIndex + 1;
                    // The count is taken before the update, so a change in the number of records
                    // can be detected afterwards.
                    int recordSize = recordSet.getCount();
                    // update loads records around the target row. The index it returns becomes the
                    // row placed at the top.
                    int loadedIndex = ((BrowseResultSet) recordSet).update(selectedRow, numRowsToCheck, scrollDown);

                    if (scrollDown)
                    {
                        // The top row is kept low enough for the last visible row to fit within
                        // the upper bound. Example: upper bound 99 with lastRowIndex 10 and loaded
                        // index 95 gives 104 > 99, so the top row becomes 90 and the record set
                        // loads backward from 99.
                        int recordUpperBound = recordSet.getUpperBound();

                        // Check if the index not in bound, if not then set it in the bound
                        if (recordUpperBound < loadedIndex + (lastRowIndex) - 1)
                        {
                            loadedIndex = recordUpperBound - lastRowIndex + 1;
                            ((BrowseResultSet) recordSet).update(recordUpperBound, lastRowIndex, false);
                        }
                    }
                    else
                    {
                        // The top row is kept at or above the lower bound.
                        int recordLowerBound = recordSet.getLowerBound();

                        // Check if the index not in bound, if not then set it in the bound
                        if (recordLowerBound > loadedIndex)
                        {
                            loadedIndex = recordLowerBound;
                        }
                    }

                    // if the record size has changed, then notify the table
                    if (recordSet.getCount() != recordSize)
                        ((AbstractTableModel) table.getModel()).fireTableDataChanged();

                    // When the record set settled on a different top row, the bar moves to that
                    // row's y (any column's rectangle gives the same y) and the table repaints.
                    // Otherwise the possibly limited value is used.
                    if (loadedIndex != selectedRow)
                    {
                        Point updatedLoc = table.getCellRect(loadedIndex, 1, true).getLocation();
                        super.setValue(updatedLoc.y);
                        table.repaint();
                    }
                    else
                        super.setValue(value);
                }
                catch (HatWrapperException ex)
                {
                    // If the load fails, the bar still moves to the value it computed, with no new
                    // data.
                    ex.printStackTrace();
                    super.setValue(value);

                }
            }
        };
    }

    /**
     * A single JButton painted for each sortable header cell. It shows an up arrow on sortColumn,
     * or a down arrow when reverseSort is set, and looks pressed on the column HeaderListener
     * marks.
     */
    class ButtonHeaderRenderer extends JButton implements TableCellRenderer
    {
        private int pushedColumn = -1;

        public ButtonHeaderRenderer()
        {
            setMargin(new Insets(0, 0, 0, 0));
            setHorizontalTextPosition(LEFT);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                                                       int column)
        {
            // View indexes are turned into model indexes, because sortColumn and pushedColumn hold
            // model indexes and columns can be reordered.
            if (table != null)
                column = table.convertColumnIndexToModel(column);
            setText((value == null) ? "" : value.toString());
            // The icon is loaded from the class resources each time the header cell is painted.
            if (column == sortColumn)
                setIcon(new ImageIcon(HitlistPanel.class.getResource((reverseSort) ? "resources/down.gif" : "resources/up.gif")));
            else
                setIcon(null);

            // A button model paints as pressed only when it is both pressed and armed, so both are
            // set.
            boolean isPressed = (column == pushedColumn);
            getModel().setPressed(isPressed);
            getModel().setArmed(isPressed);

            if (StationPreference.getLeftToRight())
            {
                setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                this.setHorizontalAlignment(JLabel.LEFT);
            }
            else
            {
                setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                this.setHorizontalAlignment(JLabel.RIGHT);
            }

            return this;
        }

        /**
         * HeaderListener sets the model index on mouse press and -1 on release.
         */
        public void setPressedColumn(int col)
        {
            pushedColumn = col;
        }
    }

    /**
     * Renderer used for ItemSearchResult. A plain value shows as one label, and an Object[] shows
     * one label per element stacked in a column.
     */
    class MultiLineCellRenderer extends JPanel implements TableCellRenderer
    {
        /**
         * setFont only records the font here and does not pass it to the panel.
         */
        protected Font font;

        public MultiLineCellRenderer()
        {
            setLayout(new GridBagLayout());
            setOpaque(true);
        }

        public void setForeground(Color color)
        {
            super.setForeground(color);
            Component[] comps = getComponents();
            for (Component comp : comps)
            {
                if (comp instanceof JLabel)
                    comp.setForeground(color);
            }
        }

        public void setFont(Font font)
        {
            this.font = font;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                                                       int column)
        {
            Border border = null;

            this.removeAll();
            this.invalidate();

            if (value == null || table == null)
            {
            }
            else
            {

                this.setFont(table.getFont());

                // A focused cell gets the focus-selected border when it is selected and the look
                // and feel has one, otherwise the plain focus border. Unfocused cells get a
                // 1-pixel empty border.
                if (hasFocus)
                {
                    if (isSelected)
                    {
                        border = UIManager.getBorder("Table.focusSelectedCellHighlightBorder");
                    }
                    if (border == null)
                    {
                        border = UIManager.getBorder("Table.focusCellHighlightBorder");
                    }
                    setBorder(border);
                }
                else
                {
                    setBorder(new EmptyBorder(1, 1, 1, 1));
                }

                // A plain value is wrapped as a one-element list. An array sets its own row to
                // twice the Table.font line height; for example, a 16 px line gives a 32 px row.
                Object[] gridList = new Object[1];
                if (!(value instanceof Object[]))
                    gridList[0] = value;
                else
                {
                    gridList = (Object[]) value;
                    FontMetrics fm = getFontMetrics((Font) UIManager.get("Table.font"));
                    table.setRowHeight(row, fm.getHeight() * 2);
                }

                for (int i = 0, n = gridList.length; i < n; i++)
                {
                    Object obj = gridList[i];
                    JLabel text = new JLabel();
                    // Each element is cast to String. The right-to-left rule matches
                    // HitlistCellRenderer's, applied line by line.
                    if ((unicode && Clib.strContainsRLM((String) obj)) || (!unicode && !StationPreference.getLeftToRight()))
                    {
                        text.setText((String) obj);
                        text.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                        text.setHorizontalAlignment(JLabel.RIGHT);
                    }
                    else
                        text.setText((String) obj);

                    // gridy i stacks the lines top to bottom, each line stretched across the cell.
                    this.add(text, new GridBagConstraints(0, i, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                                                          new Insets(0, 2, 0, 2), 0, 0));
                }

                if (isSelected)

                {
                    this.setForeground(table.getSelectionForeground());
                    this.setBackground(table.getSelectionBackground());
                }
                else
                {

                    this.setForeground(table.getForeground());

                    // Same alternating background as HitlistCellRenderer: zero-based odd rows use
                    // Table.evenRowBackground.
                    if (row % 2 == 1)
                    {
                        this.setBackground(Table.evenRowBackground);
                    }
                    else
                    {
                        this.setBackground(table.getBackground());
                    }
                }
            }

            return this;
        }

    }

    /**
     * Gives header clicks a button feel and sorting. A press marks the column pressed, a release
     * clears the mark, and a click sorts on the model column through hitlistModel.sortOn.
     */
    class HeaderListener extends MouseAdapter
    {
        JTableHeader header;
        ButtonHeaderRenderer renderer;

        HeaderListener(JTableHeader header, ButtonHeaderRenderer renderer)
        {
            this.header = header;
            this.renderer = renderer;
        }

        public void mousePressed(MouseEvent e)
        {
            int col = header.columnAtPoint(e.getPoint());
            // Stores a model index, to match the conversion inside ButtonHeaderRenderer.
            renderer.setPressedColumn(table.convertColumnIndexToModel(col));
            header.repaint();
        }

        public void mouseReleased(MouseEvent e)
        {
            renderer.setPressedColumn(-1);
            header.repaint();
        }

        public void mouseClicked(MouseEvent e)
        {

            int col = header.columnAtPoint(e.getPoint());
            col = table.convertColumnIndexToModel(col);
            // Sorts through whichever model is current at the time of the click.
            hitlistModel.sortOn(col);
        }
    }

    class HitListTable extends javax.swing.JTable implements CustomTable
    {
        /**
         * Shift+PageUp and Shift+PageDown are left unhandled here, so the table's own bindings for
         * them do not run and bindings of the panel's ancestors can take them. The == test works
         * because KeyStroke instances are shared.
         */
        protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
        {
            if (ks == KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, KeyEvent.SHIFT_MASK)
                    || ks == KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, KeyEvent.SHIFT_MASK))
                return false;
            else
                return super.processKeyBinding(ks, e, condition, pressed);
        }

        /**
         * True only for a browse result set whose nearest JScrollPane ancestor is a
         * BrowseScrollPane. The parent walk passes the viewport that sits between the table and
         * the scroll pane.
         */
        public boolean printVisibleRowsOnly()
        {
            boolean visibleRowsOnly = false;
            TableModel model = getModel();

            if (model instanceof HitlistTableModel)
            {
                IRecordSet recordSet = ((HitlistTableModel) model).getRecordSet();
                if (recordSet instanceof BrowseResultSet)
                {
                    Container parent = getParent();

                    while (parent != null && !(parent instanceof JScrollPane))
                        parent = parent.getParent();

                    if (parent instanceof BrowseScrollPane)
                        visibleRowsOnly = true;
                }
            }
            return visibleRowsOnly;
        }

        /**
         * Compares the XX field of the row's element with "?". HitlistCellRenderer uses the result
         * to widen the cell's right inset.
         */
        public boolean isCrossReference(int row)
        {
            return Clib.strEqual(((HitlistTableModel) getModel()).getElement(row).getField("XX"), "?");
        }
    }

    /**
     * This class creates the model for the <code>HitListTable</code> inside the
     * <code>HitlistPanel</code>.  The data for this model is an <code>IRecordSet</code> object.
     * This model demands that the <code>IRecordSet</code> has row and column information.
     * @see IRecordSet
     * @see HitlistPanel
     * @see HitListTable
     */
    private class HitlistTableModel extends AbstractTableModel
    {
        /**
         * The model is created only with a non-null record set from HitlistPanel.setRecordSet.
         * getColumnCount and getColumnName use it without a null check.
         */
        private IRecordSet recordSet = null;

        HitlistTableModel(IRecordSet recordSet)
        {
            setRecordSet(recordSet);
        }

        public void setRecordSet(IRecordSet recordSet)
        {
            this.recordSet = recordSet;
            // validate here is the enclosing HitlistPanel's, because AbstractTableModel has none,
            // so the panel is laid out again.
            validate();
        }

        public IRecordSet getRecordSet()
        {
            return recordSet;
        }

        public int getColumnCount()
        {
            return recordSet.getFieldCount();
        }

        public int getRowCount()
        {
            // A null record set gives zero rows.
            return (recordSet != null) ? recordSet.getCount() : 0;
        }

        public Object getValueAt(int row, int col)
        {
            // If the record set throws, the cell shows an empty string and the stack trace is
            // printed.
            Object value = "";
            try
            {
                value = recordSet.getDisplayableValue(row, col);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            return value;
        }

        public IRecordSetElement removeAt(int rowIndex)
        {
            // The record set is changed first. The deletion event then lets JTable shift rows and
            // selection; HitlistPanel.removeAt reads the selected row before this.
            IRecordSetElement element = recordSet.removeAt(rowIndex);

            fireTableRowsDeleted(rowIndex, rowIndex);

            return element;
        }

        /**
         * Declared exceptions go back to the caller; updateRecords catches them all.
         */
        public void update(int first, int second) throws InterruptedIOException,
            CommunicationException, IndexOutOfBoundsException, HatWrapperException
        {
            recordSet.update(first, second);
        }

        public String getColumnName(int col)
        {
            return recordSet.getFieldName(col);
        }

        /**
         * Sorts only a Sortable set whose column is sortable and that has more than one record.
         * The same column flips the direction, and a new column starts ascending. Example: two
         * clicks on column 2 give ascending and then reversed.
         */
        private void sortOn(int col)
        {
            if (recordSet != null)
            {
                // check to see if sortable
                if (recordSet instanceof Sortable && recordSet.isSortable(col) && recordSet.getCount() > 1)
                {
                    try
                    {
                        // reverseSort changes before the record set sorts, while sortColumn is set
                        // only after the sort returns.
                        reverseSort = (col == sortColumn) ? !reverseSort : false;
                        ((Sortable)recordSet).sortOn(col, reverseSort);
                        sortColumn = col;
                        // Repaints all rows, then selects row 0 and scrolls it to the top.
                        fireTableDataChanged();
                        setRowSelection(0, false);
                    }
                    catch (Exception ex)
                    {
                        // Error code 689 clears sortColumn and shows the translated sort-limit
                        // message. Code 9 shows the exception's own message. Any other failure is
                        // only printed.
                        if (ex instanceof HatWrapperException && ((HatWrapperException) ex).getErrorCode() == 689)
                        {
                            sortColumn = -1;
                            BuiltinDialog.displayMessage(Subroutine.findApplicationFrame(HitlistPanel.this), Translation.translate("$<sort_limit_exceeded>"));
                        }
                        else if (ex instanceof HatWrapperException && ((HatWrapperException) ex).getErrorCode() == 9)
                            BuiltinDialog.displayMessage(Subroutine.findApplicationFrame(HitlistPanel.this), ex.getMessage());
                        else
                            ex.printStackTrace();
                    }
                }
            }
        }

        /**
         * Returns null when there is no record set or the element cannot be read. A read error
         * also shows an error dialog holding the exception text. This runs for every getAt call,
         * including each selection change in a browse list.
         */
        public IRecordSetElement getElement(int rowIndex)
        {
            IRecordSetElement element = null;
            try
            {
                if (recordSet != null)
                {
                    element = recordSet.getElement(rowIndex);
                }
            }
            catch (Exception ex)
            {
                BuiltinDialog.displayErrorMessage(null, "$<error:u", ex.toString());
            }

            return element;
        }

    }
}
