/*
 * Provides the shared Swing screen base. init stores the stack and state, then builds a
 * VelsanixPanel (wrapped in a scroll pane unless that is turned off), builds the screen block
 * list, draws, pads and may disable the screen, in that order. getCurrentScreen returns the
 * outermost component, and each table operation uses findTable to look up its VelsanixTable by
 * list code from there. The state object is consulted for properties, wizard variables, tabs and
 * buttons only when it is a StateObject. Reading, color reset, cache flushing, focus and printing
 * all work through the panel, which cleanup empties and drops.
 */
package com.velsanix.platform.screen;

import com.velsanix.platform.api.ScreenAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.ListTableModel;
import com.velsanix.platform.graphics.VelsanixTable;
import com.velsanix.platform.graphics.Table;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.print.PrintableContainerInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardListener;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TableModelEvent;

public abstract class BasicScreen extends ScreenAPI implements VelsanixScreen
{
    /**
     * Stays null unless initPanel runs with createScrollPane set; whether it exists decides what
     * getCurrentScreen and setBorder act on.
     */
    private JScrollPane scrollPane = null;
    private boolean createScrollPane = true;
    private boolean padding = true;

    /**
     * Defaults to a padded screen wrapped in a scroll pane.
     */
    public BasicScreen()
    {
            this(true, true);
    }

    public BasicScreen(boolean createScrollPane, boolean padding)
    {
            setCreateScrollPane(createScrollPane);
            setAddPadding(padding);
    }

    /**
     * Only initPanel reads this, so changing it after init has no effect until the panel is built
     * again.
     */
    public void setCreateScrollPane(boolean createScrollPane)
    {
            this.createScrollPane = createScrollPane;
    }

    public void setAddPadding(boolean addPadding)
    {
            this.padding = addPadding;
    }

    public boolean getCreateScrollPane()
    {
            return createScrollPane;
    }

    public boolean getAddPadding()
    {
            return padding;
    }

    protected WizardListener getWizardListener()
    {
            return listener;
    }

    /**
     * Each call replaces panel with a new one and, when createScrollPane is true, wraps it in a
     * new scroll pane.
     */
    protected void initPanel()
    {
            // create the screen as a JPanel
            panel = new VelsanixPanel();
            panel.setLayout(layout);

            if(createScrollPane)
            {
                    scrollPane = new JScrollPane(panel);
                    if (!StationPreference.isVelsanixClassicLookAndFeel())
                    {
                      // The wizard background color is applied to the viewport only outside the
                      // classic look and feel.
                      scrollPane.getViewport().setBackground(ColorPropertyFile.get("wizardscreen.background"));
                    }
                    if (StationPreference.getLeftToRight())
                    {
                      scrollPane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                    }
                    else
                    {
                      scrollPane.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    }
                    Subroutine.setUnitIncrementForScrollBar(scrollPane);
                    // The border is emptied so the scroll pane adds no frame around the panel.
                    scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
            }
    }

    private void myInit(StackSpace s, Object obj)
    {
            // Stack and state are stored and x and y are reset to 0 before the panel, block list
            // and drawing are set up, so drawScreen sees the current values.
            stack = s;
            state = obj;
            x = 0;
            y = 0;
            initPanel();
            initializeScreenBlockList();
            drawScreen();

            // This runs after drawScreen, so it checks the panel and layout as they stand once
            // drawing is done. Padding is added only to a VelsanixPanel with a GridBagLayout.
            if(padding && panel instanceof VelsanixPanel && panel.getLayout() instanceof GridBagLayout)
            {
                    addPadding();
            }

            // The disable check runs only for display type 1, and only after the screen has been
            // drawn.
            if (displayType == 1)
            {
                    checkDisableIfScreen();
            }
    }

    /**
     * Focus is requested through requestFocus, so it moves later on the event thread; the
     * component is returned at once and may be null.
     */
    public Component placeInitialFocus()
    {
            Component component = getFirstFocusedComponent();
            requestFocus(component);
            return component;
    }

    public void init(StackSpace s)
    {
            myInit(s, null);
    }

    public void init(StackSpace s, Object obj)
    {
            myInit(s, obj);
    }

    public void init(StackSpace s, Object obj, WizardListener list)
    {
            // The listener is stored before setup so it is already in place if drawing asks for
            // it.
            listener = list;
            myInit(s, obj);
    }

    /**
     * Acts on the scroll pane when one exists, otherwise on the panel.
     */
    public void setBorder(Border border)
    {
            ((JComponent) getCurrentScreen()).setBorder(border);
    }

    public void setDisplayType(int displayType)
    {
            this.displayType = displayType;
    }

    public void readValue()
    {
            fetch(panel);
    }

    public void resetColor()
    {
            resetColor(panel);
    }

    public Component getHeaderScreen()   {
            return null;
    }

    public Component getCenterScreen()   {
            return getCurrentScreen();
    }

    public Component getFooterScreen()   {
            return null;
    }

    /**
     * Returns the outermost component of the screen: the scroll pane when it was created,
     * otherwise the panel.
     */
    public Component getCurrentScreen()  {
            if( scrollPane != null )    {
                    return scrollPane;
            } else  {
                    return panel;
            }
    }

    /**
     * Always returns the inner panel, even when a scroll pane wraps it.
     */
    public Component getGlossaryScreen() {
            return panel;
    }

    /**
     * Deferring with invokeLater lets pending Swing events finish before focus moves; a null
     * component is ignored.
     */
    public static void requestFocus(Component c)
    {
            final Component focusComponent = c;
            if (focusComponent != null)
            {
                    SwingUtilities.invokeLater (new Runnable() {
                            public void run() {
                                    focusComponent.requestFocus ();
                            }});
            }
    }

    /**
     * Returns the component found for the data item, or null for null data; focus moves to it
     * later on the event thread.
     */
    public Component focusField (SimpleData s) {
        Component focusedComponent = null;
        if (s != null) {
            focusedComponent = focus (panel, s);
            requestFocus (focusedComponent);
        }
        return focusedComponent;
    }

    public void flushCacheVerifyField(SimpleData s)
    {
            flushCache(s);
    }

    public void flushCache(SimpleData s)
    {
            if ( s != null )    {
                    flushCache(panel, s);
            }
    }

    protected boolean isTopTab(int i)
    {
            return (state instanceof StateObject)? ((StateObject) state).isTopTab(i) : false;
    }

    /**
     * Returns null when no table has the given list code.
     */
    public DataList getSelected(String tableName)
    {
      VelsanixTable table = findTable((Container) getCurrentScreen(), tableName);

      if (table != null)  {
          return table.getSelectedEntry();
      } else  {
          return null;
      }
    }

    /**
     * Returns -1 when no table matches.
     */
    public int getSelectedIndex(String tableName)
    {
      VelsanixTable table = findTable((Container) getCurrentScreen(), tableName);

      if (table != null)  {
          return table.getSelectedIndex();
      } else  {
          return -1;
      }
    }

    /**
     * The column is set only when the table is found; setSelectedIndex then looks the table up
     * again to select the row.
     */
    public void setSelectedCell(String tableName, int row, int column)
    {
      VelsanixTable table = findTable((Container) getCurrentScreen(), tableName);

      if (table != null)  {
        table.setColumnSelectionInterval(column);
      }
      setSelectedIndex(tableName, row);
    }


    public void setSelectedIndex(String tableName, int index)
    {
      VelsanixTable table = findTable((Container) getCurrentScreen(), tableName);

      if (table != null)
        table.setRowSelectionInterval(index);
    }

    public void moveSelectedTableRow(String component, boolean direction)
    {
      VelsanixTable table = findTable((Container) getCurrentScreen(), component);

      if (table != null)  {
        table.move(direction);
      }
    }

    /**
     * This is a depth-first search in component order, and the first match wins. A VelsanixTable
     * whose list code does not match is not searched further. Tables with a null list are skipped.
     * tableName must not be null once a table with a list is reached.
     */
    public static VelsanixTable findTable(Container panel, String tableName) {
        Component screenTable[] = panel.getComponents();
        VelsanixTable table = null;

        for (int i = 0; i < screenTable.length; i++) {

            if (screenTable[i] instanceof VelsanixTable) {
                ListData listData = ((VelsanixTable) screenTable[i]).getList();

                if (listData != null && tableName.equals(listData.getCode())) {
                    table = (VelsanixTable) screenTable[i];
                    break;
                }
            } else if (screenTable[i] instanceof Container) {
                // Nested containers are searched recursively, and the loop stops as soon as a
                // nested search returns a table, so an earlier branch wins over a later one.
                table = findTable( (Container) screenTable[i], tableName);
                if (table != null) {
                    break;
                }
            }
        }
        return table;
    }

    /**
     * Does nothing unless the state is a StateObject, which performs the refresh.
     */
    protected void refreshScreen()
    {
            if(state instanceof StateObject)    {
                    ((StateObject) state).refreshScreen();
            }
    }

    /**
     * The sortable flag is passed on to the table's insertRow; nothing happens if no table
     * matches.
     */
    public void insertTableRow(String tableName, boolean sortable)
    {
      VelsanixTable table = findTable((Container) getCurrentScreen(), tableName);

      if (table != null)
        table.insertRow(sortable);
    }

    public void deleteTableRow(String tableName)
    {
      VelsanixTable table = findTable((Container) getCurrentScreen(), tableName);

      if (table != null)
        table.deleteRow();
    }

    public void setCurrentButton(int i)
    {
            if (state instanceof StateObject)
                    ((StateObject) state).setCurrentButton(i);
    }

    public String getProperty(String name) {
            return (state instanceof StateObject)? ((StateObject) state).getProperty(name) : null;
    }

   protected String getWizardVariable(String variable) {
      return (state instanceof StateObject) ? ((StateObject) state).getWizardVariable(variable) : null;
   }

    /**
     * Converts the component's screen position into panel coordinates by subtracting the panel's
     * screen position, then asks the panel to scroll that rectangle into view. For example, a
     * component at (300, 500) on screen inside a panel at (100, 200) gives a rectangle at (200,
     * 300). Both components must be showing, because getLocationOnScreen throws
     * IllegalComponentStateException otherwise.
     */
    public void makeComponentVisible(Component c)
    {
              Dimension componentSize= c.getSize();
              Point componentPosition = c.getLocationOnScreen();
              Point viewPortPosition = panel.getLocationOnScreen();
              Rectangle componentRect = new Rectangle(componentPosition.x
                  -viewPortPosition.x, componentPosition.y-viewPortPosition.y,
                      componentSize.width, componentSize.height);
              panel.scrollRectToVisible(componentRect);
    }

    /**
     * After cleanup panel is null, so methods that pass panel on receive null until init builds a
     * new one.
     */
    public void cleanup()
    {
        cleanupScreenBlockList();
        if (panel != null) {
            panel.removeAll();
            panel = null;
        }
    }

    /**
     * Looks up the list by code with getList and passes it to the static refreshTable.
     */
    public void refreshTable(VelsanixTable table, String listCode)
    {
      if (table != null)
        refreshTable((Table) table, getList(listCode));
    }

    /**
     * The model must be a ListTableModel or the cast fails. The new list is set on the model, and
     * a TableModelEvent built from the model alone tells the table that all rows may have changed.
     */
    public static void refreshTable(Table table, ListData selectedList)
    {
      ListTableModel model = null;

      if (table != null)
        model = (ListTableModel) table.getModel();

      if ((table != null) && (model != null)) {
        model.setListData(selectedList);
        table.tableChanged(new TableModelEvent(model));
      }
    }

    public VelsanixTable getTable(String tableName)  {
            return findTable( (Container) getCurrentScreen(), tableName );
    }

    public void refreshCurrent()
    {
        refreshCurrent(panel);
    }

    public Component getComponentByDatacode(SimpleData s) {
        Component component = null;
        if (s != null)
            component = findComponent(panel, s);
        return component;
    }

    /**
     * Writes the screen as an HTML table. printComponent fills the list from the panel and its
     * layout, and the list is turned into a two-dimensional grid. Nothing is written when the grid
     * is null.
     */
    public void printScreen(BufferedWriter bufferedWriter) throws Exception
    {
      ArrayList list = new ArrayList();
      printComponent(panel, layout, list);
      PrintableContainerInfo[][] infos = convertToTwoDimensionalArray(list);
      if( infos != null ) {
        bufferedWriter.write("<table width=\"100%\" border=\"0\" cellpadding=\"1\" bordercolor=\"#FFFFFF\">");
        bufferedWriter.newLine();
        // Each grid row becomes a tr element; null cells are skipped and write no td.
        for(int i = 0; i < infos.length; i++) {
          bufferedWriter.write("<tr>");
          bufferedWriter.newLine();
          for(int j = 0; j < infos[i].length; j++) {
            if( infos[i][j] != null ) {
              bufferedWriter.write("<td valign=\"top\" align=\"left\"");
              // A cell wider than one grid column gets a colspan, so gridWidth 3 writes
              // colspan="3"; width 1 writes none.
              if( infos[i][j].gridWidth > 1 ) {
                bufferedWriter.write(" colspan=\"");
                bufferedWriter.write(Ulib.itoa(infos[i][j].gridWidth));
                bufferedWriter.write("\"");
              }
              bufferedWriter.write(">");
              bufferedWriter.newLine();
              infos[i][j].print(bufferedWriter);
              bufferedWriter.write("</td>");
              bufferedWriter.newLine();
            }
          }
          bufferedWriter.write("</tr>");
          bufferedWriter.newLine();
        }
        bufferedWriter.write("</table>");
        bufferedWriter.newLine();
      }
    }
}
