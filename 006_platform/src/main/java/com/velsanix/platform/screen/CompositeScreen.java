package com.velsanix.platform.screen;

import com.velsanix.platform.api.GraphicsAPI;
import com.velsanix.platform.api.ScreenAPI;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.TransactionAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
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
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 *  A composite screen that has different regions (header, body and footer)
 */
public abstract class CompositeScreen extends TransactionAPI implements VelsanixScreen {
    /**
     *  The state object for the screen
     */
    protected Object state;
    /**
     *  The wizard listener object
     */
    protected WizardListener listener;


    /**
     * Stays null when a block is added as non-scrollable, so the getters fall back to the block's
     * bare panel.
     */
    private JScrollPane headerPane    = null;
    private JScrollPane centerPane    = null;
    private JScrollPane footerPane    = null;

    /**
     *  The screen block containing the header region
     */
    protected ScreenBlock headerPanel = null;
    /**
     *  The screen block containing the center or body region
     */
    protected ScreenBlock centerPanel = null;
    /**
     *  The screen block conntaining the footer region
     */
    protected ScreenBlock footerPanel = null;


    /**
     *  The type of display; default is regular screen
     */
    protected int displayType = 1;


    /**
     *  Abstract method to create all the screen blocks for this screen
     */
    protected abstract void drawScreen();


    /**
     *  Called during wizard initialization
     *
     *@param  stack    Stack of data space of this transaction
     *@param  state    State object for this screen
     *@param  listener The wizard listener object for this screen
     */
    public void init( StackSpace stack, Object state, WizardListener listener ) {
        // These must be set before drawScreen runs, because every add*Block call goes through
        // drawBlock, which reads state, stack and listener.
        this.stack    = stack;
        this.state    = state;
        this.listener = listener;

        // Blocks take the display type current at the moment they are added, so any change to
        // displayType must happen before this call to reach them here.
        drawScreen();
        // The disable-if pass only runs for the default display type 1; other display types leave
        // every field as the blocks drew it.
        if ( this.displayType == 1 ) {
            checkDisableIfScreen();
        }
    }


    /**
     *  Place initial input focus on the first focused component in the screen
     *
     *@return    the component that should have input focus
     */
    public Component placeInitialFocus() {
        // Focus goes to the first block that reports a component, in the order header, center,
        // footer. Null blocks are skipped.
        Component comp = null;
        comp = focusComponentInBlock( headerPanel );
        if ( comp == null ) {
            comp = focusComponentInBlock( centerPanel );
        }
        if ( comp == null ) {
            comp = focusComponentInBlock( footerPanel );
        }
        return comp;
    }


    /**
     *  A private helper function to return a component from a block of screens
     *  which serves as the initial component to have input focus
     *
     *@param  block  the target screen block
     *@return        the component that will have the input focus
     */
    private Component focusComponentInBlock( ScreenBlock block ) {
        Component c = null;
        if ( block != null ) {
            c = block.getFirstFocusedComponent();
            // Focus is requested here, inside the block, so the caller only has to pass the
            // component on.
            BasicScreen.requestFocus( c );
        }
        return c;
    }


    /**
     *  Create the graphical representaion of a block of screen
     *
     *@param  block  the target screen block
     */
    private void drawBlock( ScreenBlock block ) {
        // The state and display type are handed over before init, so the block can use both while
        // it builds its components.
        block.setCurrentState( state );
        // Each block gets its own new GridBag panel and is laid out from grid origin 0,0.
        JPanel panel = new VelsanixPanel();
        panel.setLayout( new GridBagLayout() );
        block.setDisplayType( displayType );
        block.init( panel, 0, 0, stack, listener );
    }


    /**
     *  A helper function to create a scroll pane from a screen block
     */
    private JScrollPane createScrollPane( ScreenBlock block ) {
        JScrollPane tempPane = null;

        // A block with no panel gives a null pane, and the getter then also returns null.
        Component screenBlockPanel = getScreenBlockPanel( block );

        if ( screenBlockPanel != null ) {
            tempPane = new JScrollPane( screenBlockPanel );
            // The wizard background color only applies outside the classic look and feel. The
            // classic look keeps the viewport's own background.
            if ( StationPreference.isVelsanixClassicLookAndFeel() == false ) {
                tempPane.getViewport().setBackground( ColorPropertyFile.get( "wizardscreen.background" ) );
            }
            // Follows the station's reading direction, so right-to-left stations get the scroll
            // bar and content on the mirrored side.
            if ( StationPreference.getLeftToRight() ) {
                tempPane.setComponentOrientation( ComponentOrientation.LEFT_TO_RIGHT );
            }
            else {
                tempPane.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
            }
            Subroutine.setUnitIncrementForScrollBar( tempPane );
            // Removes the scroll pane's default border so the block sits flush in its region.
            tempPane.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
        }
        return tempPane;
    }


    /**
     *  Add the header and stand alone block of screen
     *
     *@param  block  the target screen block
     */
    protected void addHeaderBlock( ScreenBlock block ) {
        // Header and center blocks are scrollable unless stated otherwise.
        addHeaderBlock( block, true );
    }


    /**
     *  Add the center or body block of screen
     *
     *@param  block  the target screen block
     */
    protected void addCenterBlock( ScreenBlock block ) {
        addCenterBlock( block, true );
    }


    /**
     *  Add the footer block of screen
     *
     *@param  block  the target screen block
     */
    protected void addFooterBlock( ScreenBlock block ) {
        // The footer is never wrapped in a scroll pane; getFooterScreen always returns its bare
        // panel.
        footerPanel = block;
        drawBlock( block );
    }


    /**
     *  Add the header and stand alone block of screen
     *
     *@param  block       the target screen block
     *@param  scrollable  determine if this block is scrollable; true by default
     */
    protected void addHeaderBlock( ScreenBlock block, boolean scrollable ) {
        headerPanel = block;
        drawBlock( block );
        if ( scrollable ) {
            headerPane = createScrollPane( block );
        }
        else {
            // Clears any pane left from an earlier scrollable header, so getHeaderScreen returns
            // the new block's panel and not a stale pane.
            headerPane = null;
        }
    }


    /**
     *  Add the center or body block of screen
     *
     *@param  block       the target screen block
     *@param  scrollable  determine if this block is scrollable; true by default
     */
    protected void addCenterBlock( ScreenBlock block, boolean scrollable ) {
        centerPanel = block;
        drawBlock( block );
        if ( scrollable ) {
            centerPane = createScrollPane( block );
        }
        else {
            // Clears any pane left from an earlier scrollable center block, for the same reason as
            // the header.
            centerPane = null;
        }
    }


    /**
     *  fetch all screen block's value
     */
    public void readValue() {
        // Fetches run in header, center, footer order. Missing blocks are skipped.
        if ( headerPanel != null ) {
            ScreenAPI.fetch( headerPanel.getPanel() );
        }
        if ( centerPanel != null ) {
            ScreenAPI.fetch( centerPanel.getPanel() );
        }
        if ( footerPanel != null ) {
            ScreenAPI.fetch( footerPanel.getPanel() );
        }
    }


    /**
     *  Reset the screen's color; NO-OP
     */
    public void resetColor() {}


    /**
     *  Set the display type for each block of the screen
     *
     *@param  type  the display type
     */
    public void setDisplayType( int type ) {
        // Stores the type for blocks added later (drawBlock reads it) and pushes it to blocks that
        // already exist.
        this.displayType = type;

        if ( headerPanel != null ) {
            headerPanel.setDisplayType( displayType );
        }
        if ( centerPanel != null ) {
            centerPanel.setDisplayType( displayType );
        }
        if ( footerPanel != null ) {
            footerPanel.setDisplayType( displayType );
        }
    }


    /**
     *  Get hte state object's given property; Helper function
     *
     *@param  name  name of the property
     *@return       value of the property or null
     */
    public String getProperty( String name ) {
        // Any state that is not a StateObject, including null, yields null.
        if ( ( state instanceof StateObject ) ) {
            return ( ( StateObject ) state ).getProperty( name );
        }
        return null;
    }


    /**
     *  Return the state object of the screen
     */
    public Object getCurrentState() {
        return state;
    }


    /**
     *  Set the border for the screen or glossary window; NO-OP
     */
    public void setBorder( Border b ) {
        // The border is ignored on purpose; the scroll panes set their own empty border.
        return; // no op.
    }


    /**
     *  Determine if the position is specified at the top of the button stripe.
     */
    protected boolean isTopTab( int position ) {
        // Without a StateObject state, no position counts as a top tab.
        if ( state instanceof StateObject ) {
            return ( ( StateObject ) state ).isTopTab( position );
        }
        return false;
    }


    /**
     *  Call the master disable_if routine for each child block
     */
    public void checkDisableIfScreen() {
        // The disable-if rules run block by block. A block only sees its own panel.
        if ( headerPanel != null ) {
            GraphicsAPI.disableIf( headerPanel.getPanel() );
        }
        if ( centerPanel != null ) {
            GraphicsAPI.disableIf( centerPanel.getPanel() );
        }
        if ( footerPanel != null ) {
            GraphicsAPI.disableIf( footerPanel.getPanel() );
        }
    }


    /**
     *  Get child block's panel screen
     *
     *@param  block  the target block
     *@return        the block's panel, or null if there is no block
     */
    private static Component getScreenBlockPanel( ScreenBlock block ) {
        Component c = null;
        if ( block != null ) {
            c = block.getPanel();
        }
        return c;
    }


    /**
     *  Return the header block scroll pane or screen block if scroll pane doesn't exist
     */
    public Component getHeaderScreen() {
        if ( headerPane != null ) {
            return headerPane;
        }
        return getScreenBlockPanel( headerPanel );
    }


    /**
     *  Return the center block scroll pane or screen block if scroll pane doesn't exist
     */
    public Component getCenterScreen() {
        if ( centerPane != null ) {
            return centerPane;
        }
        return getScreenBlockPanel( centerPanel );
    }


    /**
     *  Return the footer block's panel
     */
    public Component getFooterScreen() {
        return getScreenBlockPanel( footerPanel );
    }


    /**
     *  Find a table from a screen block
     *
     *@param  block      the target screen block
     *@param  tableName  the name of the table to search for
     *@return            the table, null if can not find
     */
    private static VelsanixTable findTableFromScreenBlock( ScreenBlock block, String tableName ) {
        VelsanixTable table = null;
        if ( block != null ) {
            // The table is looked up by name inside the block's panel only.
            table = BasicScreen.findTable( block.getPanel(), tableName );
        }
        return table;
    }


    /**
     *  Find the selected entry in the table of the screen block
     *
     *@param  block      the target screen block
     *@param  tableName  name of the table to search for
     *@return            the selected entry in the table or null if no select
     */
    private static DataList getSelectedFromScreenBlock( ScreenBlock block, String tableName ) {
        DataList selected = null;
        VelsanixTable table  = findTableFromScreenBlock( block, tableName );
        if ( table != null ) {
            selected = table.getSelectedEntry();
        }
        return selected;
    }


    /**
     *  Find the index of selected entry in the table of the screen block
     *
     *@param  block      the target screen block
     *@param  tableName  name of the table to search for
     *@return            the index of selected entry or -1 if no select
     */
    private static int getSelectedIndexFromScreenBlock( ScreenBlock block, String tableName ) {
        // -1 covers both a missing block and a table that was not found.
        int     selectedIndex = -1;
        VelsanixTable table         = null;
        table = findTableFromScreenBlock( block, tableName );
        if ( table != null ) {
            selectedIndex = table.getSelectedIndex();
        }
        return selectedIndex;
    }


    /**
     *  Get the selected entry of the table which matches the given name
     *
     *@param  tableName  name of the table to search for
     *@return            the selected entry in the table or null if no select
     */
    public DataList getSelected( String tableName ) {
        DataList selected = null;
        // Table lookups search center first, then header, then footer. This differs from the focus
        // order. If two blocks hold tables with the same name, the center one wins.
        selected = getSelectedFromScreenBlock( centerPanel, tableName );
        // A table that is found but has no selection also returns null, so the search goes on to
        // the next block.
        if ( selected == null ) {
            selected = getSelectedFromScreenBlock( headerPanel, tableName );
        }
        if ( selected == null ) {
            selected = getSelectedFromScreenBlock( footerPanel, tableName );
        }
        return selected;
    }


    /**
     *  Get hold of index of selected table entry in the given table
     *
     *@param  tableName  name of the table to search for
     *@return            index of the selected entry in the table
     */
    public int getSelectedIndex( String tableName ) {
        int selectedIndex = -1;
        selectedIndex = getSelectedIndexFromScreenBlock( centerPanel, tableName );
        // Any negative result moves on to the next block, including one from a found table that
        // has no selected row.
        if ( selectedIndex < 0 ) {
            selectedIndex = getSelectedIndexFromScreenBlock( headerPanel, tableName );
        }
        if ( selectedIndex < 0 ) {
            selectedIndex = getSelectedIndexFromScreenBlock( footerPanel, tableName );
        }
        return selectedIndex;
    }


    /**
     *  Set the index of selected table entry in the given table
     *
     *@param  block      the target screen block
     *@param  tableName  the name of the table to search for
     *@param  idx        the index to be highlighted
     *@return            true if successfully found the intended table, otherwise false
     */
    private static boolean setSelectedIndexFromScreenBlock( ScreenBlock block, String tableName, int idx ) {
        // True only means the table was found; it says nothing about whether idx is a valid row.
        VelsanixTable table = findTableFromScreenBlock( block, tableName );
        if ( table != null ) {
            table.setRowSelectionInterval( idx );
            return true;
        }
        return false;
    }


    /**
     *  Set the row and column index of selected table entry in the given table
     *
     *@param  tableName  the name of the table to search for
     *@param  index      the row index to be highlighted
     *@param  cell       the column index to be highlighted
     */
    public void setSelectedCell( String tableName, int index, int cell ) {
        // The same center, header, footer order as setSelectedIndex, so the column and the row
        // land on the same table.
        VelsanixTable table = null;
        table = findTableFromScreenBlock( centerPanel, tableName );
        if ( table == null ) {
            table = findTableFromScreenBlock( headerPanel, tableName );
        }
        if ( table == null ) {
            table = findTableFromScreenBlock( footerPanel, tableName );
        }
        if ( table != null ) {
            // The column is set first; the row is then set through setSelectedIndex, which repeats
            // the search.
            table.setColumnSelectionInterval( cell );
        }

        // Runs even when no table was found, in which case it changes nothing.
        setSelectedIndex( tableName, index );
    }


    /**
     *  Set the index of selected table entry in the given table
     *
     *@param  tableName  name of the table to search for
     *@param  index      index to be highlighted
     */
    public void setSelectedIndex( String tableName, int index ) {
        boolean newEntry = false;
        // The result only stops the search after the first matching table; nothing is reported to
        // the caller.
        newEntry = setSelectedIndexFromScreenBlock( centerPanel, tableName, index );
        if ( newEntry == false ) {
            newEntry = setSelectedIndexFromScreenBlock( headerPanel, tableName, index );
        }
        if ( newEntry == false ) {
            newEntry = setSelectedIndexFromScreenBlock( footerPanel, tableName, index );
        }
    }


    /**
     *  Move the selected table row up or down in the given table
     *
     *@param  block      the target screen block
     *@param  tableName  name of the table to search for
     *@param  flag       true to move down the table row, otherwise move up
     *@return            true if it's successfully moved, otherwise false
     */
    private static boolean moveSelectedTableRowFromScreenBlock( ScreenBlock block, String tableName, boolean flag ) {
        VelsanixTable table = findTableFromScreenBlock( block, tableName );
        if ( table != null ) {
            // The direction flag is passed through unchanged: true moves the row down, false moves
            // it up.
            table.move( flag );
            return true;
        }
        return false;
    }


    /**
     *  Insert a new table row up or down of the selected table row in the given
     *  table
     *
     *@param  block      the target screen block
     *@param  tableName  name of the table to search for
     *@param  flag       true to move down the table row, otherwise move up
     *@return            true if it's successfully inserted, otherwise false
     */
    private static boolean insertTableRowFromScreenBlock( ScreenBlock block, String tableName, boolean flag ) {
        VelsanixTable table = findTableFromScreenBlock( block, tableName );
        if ( table != null ) {
            table.insertRow( flag );
            return true;
        }
        return false;
    }


    /**
     *  Delete the selected table row in the given table
     *
     *@param  block      the target screen block
     *@param  tableName  name of the table to search for
     *@return            true if it's successfully deleted, otherwise false
     */
    private static boolean deleteTableRowFromScreenBlock( ScreenBlock block, String tableName ) {
        VelsanixTable table = findTableFromScreenBlock( block, tableName );
        if ( table != null ) {
            table.deleteRow();
            return true;
        }
        return false;
    }


    /**
     *  Move the selected table row up or down in the given table
     *
     *@param  tableName  name of the table to search for
     *@param  direction  value is true, move down; otherwise, move up
     */
    public void moveSelectedTableRow( String tableName, boolean direction ) {
        boolean newEntry = false;
        // Only the first table with this name is moved, even if other blocks hold a table with the
        // same name.
        newEntry = moveSelectedTableRowFromScreenBlock( centerPanel, tableName, direction );
        if ( newEntry == false ) {
            newEntry = moveSelectedTableRowFromScreenBlock( headerPanel, tableName, direction );
        }
        if ( newEntry == false ) {
            newEntry = moveSelectedTableRowFromScreenBlock( footerPanel, tableName, direction );
        }
    }


    /**
     *  Insert a new table row up or down of the selected table row in the given
     *  table
     *
     *@param  tableName  name of the table to search for
     *@param  direction  true to move down the table row, otherwise move up
     */
    public void insertTableRow( String tableName, boolean direction ) {
        boolean newEntry = false;
        // Only the first table found gets the new row.
        newEntry = insertTableRowFromScreenBlock( centerPanel, tableName, direction );
        if ( newEntry == false ) {
            newEntry = insertTableRowFromScreenBlock( headerPanel, tableName, direction );
        }
        if ( newEntry == false ) {
            newEntry = insertTableRowFromScreenBlock( footerPanel, tableName, direction );
        }
    }


    /**
     *  Delete the selected table row in the given table
     *
     *@param  tableName  name of the table to search for
     */
    public void deleteTableRow( String tableName ) {
        boolean newEntry = false;
        // Only the first table found loses its selected row.
        newEntry = deleteTableRowFromScreenBlock( centerPanel, tableName );
        if ( newEntry == false ) {
            newEntry = deleteTableRowFromScreenBlock( headerPanel, tableName );
        }
        if ( newEntry == false ) {
            newEntry = deleteTableRowFromScreenBlock( footerPanel, tableName );
        }
    }


    /**
     *  General purpose function to set the current screen button
     */
    public void setCurrentButton( int button ) {
        // Ignored unless the state is a StateObject.
        if ( state instanceof StateObject ) {
            ( ( StateObject ) state ).setCurrentScreenButton( button );
        }
    }


    /**
     *  A helper function to place the input focus on the unique data code screen field
     */
    private static Component focusFieldFromScreenBlock( ScreenBlock block, SimpleData comp ) {
        Component c = null;
        if ( block != null ) {
            c = ScreenAPI.focus( block.getPanel(), comp );
        }
        return c;
    }


    /**
     *  Set the input focus on the unique data code screen field
     */
    public Component focusField( SimpleData comp ) {
        Component c = null;
        // A null data code returns null without searching. Otherwise the search runs header,
        // center, footer and stops at the first block that returns a component.
        if ( comp != null ) {
            c = focusFieldFromScreenBlock( headerPanel, comp );
            if ( c == null ) {
                c = focusFieldFromScreenBlock( centerPanel, comp );
            }
            if ( c == null ) {
                c = focusFieldFromScreenBlock( footerPanel, comp );
            }
        }
        return c;
    }


    /**
     *  A helper function to verify and cache the component of screen block
     *
     *@param  block  the target screen block
     *@param  sdata  the SimpleData object for the component
     *@return        true if found and cache is successful, otherwise false
     */
    public boolean flushCacheVerifyFieldFromScreenBlock( ScreenBlock block, SimpleData sdata ) {
        // Same as flushCacheFromScreenBlock; no separate verification is done at this level.
        return flushCacheFromScreenBlock( block, sdata );
    }


    /**
     *  A helper function to cache the component of screen block
     *
     *@param  block  the target screen block
     *@param  sdata  the SimpleData object for the component
     *@return        true if found and cache is successful, otherwise false
     */
    public boolean flushCacheFromScreenBlock( ScreenBlock block, SimpleData sdata ) {
        // A null block counts as not found, so the caller moves on to the next block.
        if ( block != null ) {
            return ScreenAPI.flushCache( block.getPanel(), sdata );
        }
        return false;
    }


    /**
     *  Verify the unique data code field and cache it
     */
    public void flushCacheVerifyField( SimpleData sdata ) {
        // Delegates to flushCache, which searches header, center, then footer.
        flushCache( sdata );
    }


    /**
     *  Cache the unique data code field into the cache
     */
    public void flushCache( SimpleData sdata ) {
        boolean newEntry = false;
        // A null data code does nothing. Otherwise only the first block that accepts it is
        // flushed.
        if ( sdata != null ) {
            newEntry = flushCacheFromScreenBlock( headerPanel, sdata );
            if ( newEntry == false ) {
                newEntry = flushCacheFromScreenBlock( centerPanel, sdata );
            }
            if ( newEntry == false ) {
                newEntry = flushCacheFromScreenBlock( footerPanel, sdata );
            }
        }
    }


    /**
     *  Make the component visible in the viewport
     */
    public void makeComponentVisible( Component c ) {
        // c must be non-null and showing on screen, since getLocationOnScreen throws
        // IllegalComponentStateException for a component that is not showing.
        Dimension dim     = c.getSize();
        Point     compPos = c.getLocationOnScreen();
        // Only the center block is scrolled; components in the header or footer are not brought
        // into view here.
        Component panel   = getScreenBlockPanel( centerPanel );
        if ( panel != null ) {
            Point scrollPanelPos = panel.getLocationOnScreen();
            // Converts the component's position into center-panel coordinates. For example, a
            // 120x20 component at screen (300, 520) in a panel at (100, 200) gives the rectangle
            // (200, 320, 120, 20).
            Rectangle visibleRect = new Rectangle( compPos.x - scrollPanelPos.x, compPos.y - scrollPanelPos.y, dim.width, dim.height );
            ( ( JPanel ) panel ).scrollRectToVisible( visibleRect );
        }
    }


    /**
     *  Cleanup routine to free up the memory space
     */
    public void cleanup() {
        // Each block is cleaned and then dropped. After this, methods that test the block fields
        // find nothing to act on.
        if ( headerPanel != null ) {
            headerPanel.cleanup();
            headerPanel = null;
        }
        if ( centerPanel != null ) {
            centerPanel.cleanup();
            centerPanel = null;
        }
        if ( footerPanel != null ) {
            footerPanel.cleanup();
            footerPanel = null;
        }
        // Drops state and listener as well; getProperty and isTopTab then return null and false.
        state    = null;
        listener = null;
        return;
    }


    /**
     *  refresh a table's content
     *
     *@param  table      the table to refresh
     *@param  tableName  name of the list holding the table's content
     */
    public void refreshTable( VelsanixTable table, String tableName ) {
        if ( table != null ) {
            // The list that feeds the table is looked up under the same name as the table.
            BasicScreen.refreshTable( ( Table ) table, getList( tableName ) );
        }
    }


    /**
     *  get table instance by tableName
     *
     *@param  tableName  name of the table to search for
     *@return            the table, or null if not found
     */
    public VelsanixTable getTable( String tableName ) {
        VelsanixTable theTable = null;
        theTable = findTableFromScreenBlock( centerPanel, tableName );
        if ( theTable == null ) {
            theTable = findTableFromScreenBlock( headerPanel, tableName );
        }
        if ( theTable == null ) {
            theTable = findTableFromScreenBlock( footerPanel, tableName );
        }
        return theTable;
    }


    /**
     *  Refresh current active screen block
     */
    public void refreshCurrent() {
        if ( headerPanel != null ) {
            ScreenAPI.refreshCurrent( headerPanel.getPanel() );
        }
        if ( centerPanel != null ) {
            ScreenAPI.refreshCurrent( centerPanel.getPanel() );
        }
        if ( footerPanel != null ) {
            ScreenAPI.refreshCurrent( footerPanel.getPanel() );
        }
    }


    /**
     *  A helper function to retrive the input focus component from a screen block
     */
    private static Component findFieldFromScreenBlock( ScreenBlock block, SimpleData comp ) {
        Component c = null;
        if ( block != null ) {
            c = ScreenAPI.findComponent( block.getPanel(), comp );
        }
        return c;
    }


    /**
     *  Get component by specified datacode
     */
    public Component getComponentByDatacode( SimpleData comp ) {
        Component c = null;
        if ( comp != null ) {
            c = findFieldFromScreenBlock( headerPanel, comp );
            if ( c == null ) {
                c = findFieldFromScreenBlock( centerPanel, comp );
            }
            if ( c == null ) {
                c = findFieldFromScreenBlock( footerPanel, comp );
            }
        }
        return c;
    }


    /**
     *  Print a screen block
     */
    private void printScreenBlock( BufferedWriter writer, ScreenBlock block ) throws Exception {
        // Each block becomes one row of the outer table, with a nested table holding its printable
        // components.
        ArrayList componentList = new ArrayList();
        JPanel panel = block.getPanel();

        // Add the screen block as a table row
        writer.write( "<tr>" );
        writer.newLine();
        writer.write( "<td>" );
        writer.newLine();

        // Collect the printable components of the panel
        ScreenAPI.printComponent( panel, panel.getLayout(), componentList );

        // Convert component list to 2D array
        PrintableContainerInfo[][] containerInfos = ScreenAPI.convertToTwoDimensionalArray( componentList );

        // Flush the contents of the component list
        if ( containerInfos != null ) {
            // When the conversion returns null, the block's row is written with an empty cell.
            writer.write( "<table width=\"100%\" border=\"0\" cellpadding=\"2\" bordercolor=\"#FFFFFF\">" );
            writer.newLine();
            for ( int i = 0; i < containerInfos.length; ++i ) {
                writer.write( "<tr>" );
                writer.newLine();
                for ( int j = 0; j < containerInfos[ i ].length; ++j ) {
                    // Null slots in the grid are skipped, so a row may hold fewer cells than the
                    // grid is wide.
                    if ( containerInfos[ i ][ j ] != null ) {
                        writer.write( "<td valign=\"top\" align=\"left\"" );
                        // A component spanning several grid columns becomes an HTML colspan; a
                        // gridWidth of 3 writes colspan="3". A width of 1 writes no colspan.
                        if ( containerInfos[ i ][ j ].gridWidth > 1 ) {
                            writer.write( " colspan=\"" );
                            writer.write( Ulib.itoa( containerInfos[ i ][ j ].gridWidth ) );
                            writer.write( "\"" );
                        }
                        writer.write( ">" );
                        containerInfos[ i ][ j ].print( writer );
                        writer.write( "</td>" );
                        writer.newLine();
                    }
                }
                writer.write( "</tr>" );
                writer.newLine();
            }
            writer.write( "</table>" );
            writer.newLine();
        }

        writer.write( "</td>" );
        writer.newLine();
        writer.write( "</tr>" );
        writer.newLine();
    }


    /**
     *  Print the screen structure to the given output stream
     *
     *@param  writer             Buffered text writer for printing
     *@exception  java.lang.Exception  if writing fails
     */
    public void printScreen( BufferedWriter writer ) throws Exception {
        // The outer table holds one row per existing block, printed in header, center, footer
        // order.
        writer.write( "<table width=\"100%\" border=\"0\" cellpadding=\"2\" bordercolor=\"#FFFFFF\">" );
        writer.newLine();
        if ( headerPanel != null ) {
            printScreenBlock( writer, headerPanel );
        }
        if ( centerPanel != null ) {
            printScreenBlock( writer, centerPanel );
        }
        if ( footerPanel != null ) {
            printScreenBlock( writer, footerPanel );
        }
        writer.write( "</table>" );
        writer.newLine();
    }

}
