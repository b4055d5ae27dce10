package com.velsanix.platform.builtin.component;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.CharacterSubs;
import com.velsanix.platform.property.CodeInfo;
import com.velsanix.platform.property.CodeTable;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.belmetra.BelmeTraUnicodeNormalizer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This class displays the special character set
 */
public class SymbolTable
    extends JTable
{
    /**
     * Code table type. Type 1 gets wider cells and composed rendering; type 13 gets its first cell
     * reselected on refresh.
     */
    private int type;

    private Font font = FontPropertyFile.getSpecialCharacterFont();

    /**
     * These sizes are static and shared by every SymbolTable, so refreshing one table changes
     * them for all of them; each model keeps the column count it was created with.
     */
    private static int width = 400;

    private static int height = 300;

    /**
     * numColumn is recomputed from the ruler width on each refresh; 12 and 8 are only starting
     * values.
     */
    private static int numRow = 12;

    private static int numColumn = 8;

    private static int cellWidth = 15;

    private static int cellHeight = 35;

    private Object currentCharacterSelection = null;

    /**
     * Constructor
     * 
     * @param type the character type
     */
    public SymbolTable( int type )
    {
        super();

        this.type = type;
        setSize( width,
                 height );
        if ( font == null )
        {
            // Fallback when no special-character font is configured.
            font = new Font( "Arial Unicode MS",
                             Font.PLAIN,
                             20 );
        }
        setFont( font );
        // refresh installs the model and columns that the cell selection below needs. Selecting
        // cell 0,0 relies on the model always reporting at least one row and one column.
        refresh( type );
        // A non-null tool tip registers the table with ToolTipManager, which then calls
        // getToolTipText(MouseEvent) for each cell.
        setToolTipText( "" );
        setCellSelectionEnabled( true );
        setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        setAutoCreateColumnsFromModel( true );
        setColumnSelectionInterval( 0,
                                    0 );
        setRowSelectionInterval( 0,
                                 0 );
    }

    /**
     * Reset the width of the table column
     * 
     * @param target the ruler
     */
    private void resetTableCellWidth( String target )
    {
        double w = SymbolTable.width;
        // Type 1 leaves 10 pixels of the table width unused, matching refresh.
        if ( this.type == 1 )
        {
            w -= 10;
        }
        FontMetrics sfm = getFontMetrics( this.font );

        double targetWidth = sfm.stringWidth( target );
        // Row height follows the font height.
        SymbolTable.cellHeight = sfm.getHeight();
        setRowHeight( SymbolTable.cellHeight );
        // Fits as many ruler widths as the width allows. With a 400-pixel table and a 25-pixel
        // ruler this gives 16 columns of 25 pixels. The ruler must be narrower than the table so
        // at least one column results.
        SymbolTable.numColumn = (int)( w / targetWidth );
        SymbolTable.cellWidth = (int)( w / SymbolTable.numColumn );

        // getColumn(i) needs the column model to already hold numColumn columns. This therefore
        // runs after setModel and must use the same ruler as refresh; a different ruler could ask
        // for a column that does not exist.
        for ( int i = 0 ; i < SymbolTable.numColumn ; i++ )
        {
            TableColumn column = getColumnModel().getColumn( i );
            // Each column gets its own renderer. setModel recreates the columns, so this has to be
            // repeated after every model change.
            column.setCellRenderer( new MyTableCellRenderer() );
            column.setMaxWidth( SymbolTable.cellWidth );
            column.setMinWidth( SymbolTable.cellWidth );
        }
    }

    /**
     * Using Unicode to select cell in Special Characters Map
     * 
     * @param unicode the unicode
     */
    public void selectCellByUnicode( char[] unicode )
    {
        // Scans every cell without stopping, so the last match wins. With no match the selection
        // is left as it was.
        for ( int row = 0 ; row < getRowCount() ; row++ )
        {
            for ( int col = 0 ; col < getColumnCount() ; col++ )
            {
                Object obj = getValueAt( row,
                                         col );
                if ( obj instanceof CodeInfo )
                {
                    if ( CharacterSubs.equalCharArray( unicode,
                                                       ( (CodeInfo)obj ).getUnicodeCharacter() ) )
                    {
                        setRowSelectionInterval( row,
                                                 row );
                        setColumnSelectionInterval( col,
                                                    col );
                    }
                }
            }
        }
    }

    /**
     * Refresh the table
     * 
     * @param type the character type
     */
    public void refresh( int type )
    {
        double targetWidth = 0.0d;
        int w = 0;
        char[] dia = { 'T', '\ufe20', 'S', '\ufe21', '\u0307' };

        w = SymbolTable.width;
        FontMetrics sfm = getFontMetrics( this.font );

        if ( type == 1 )
        {
            // Type 1 measures a wider ruler so that letters carrying combining marks fit in a
            // cell.
            targetWidth = sfm.stringWidth( "W'\ufe20'W'\ufe21'" );
            w = SymbolTable.width - 10;
        }
        else
        {
            targetWidth = sfm.stringWidth( "Ww" );
            w = SymbolTable.width;
        }

        // Set before the model is created, so the new model reports the right column count when
        // setModel builds the columns.
        SymbolTable.numColumn = (int)( w / targetWidth );
        SymbolTable.cellWidth = ( w / SymbolTable.numColumn );

        DiacriticsTableModel sptm = new DiacriticsTableModel( type );

        // With autoCreateColumnsFromModel on, this replaces all columns and drops earlier
        // renderers and widths.
        this.setModel( sptm );
        this.type = type;

        if ( this.type == 1 )
        {
            resetTableCellWidth( "W'\ufe20'W'\ufe21'" );
        }
        else
        {
            resetTableCellWidth( "Ww" );
        }
        // After a refresh, only type 13 is reset to the first cell.
        if ( type == 13 )
        {
            // Select the first cell
            this.setColumnSelectionInterval( 0,
                                             0 );
            this.setRowSelectionInterval( 0,
                                          0 );
        }
    }

    /**
     * Returns the type of character set stored by the table
     * 
     * @return int the character type
     */
    public int getCharacterSet()
    {
        return this.type;
    }

    /**
     * Override tool tip in JTable
     * 
     * @param event the mouse event
     * @return String the tool tip
     */
    public String getToolTipText( MouseEvent event )
    {
        // Outside any cell these are -1. getValueAt then returns null, and no tool tip shows.
        int colIndex = columnAtPoint( event.getPoint() );
        int rowIndex = rowAtPoint( event.getPoint() );
        Object value = getModel().getValueAt( rowIndex,
                                              colIndex );
        if ( value != null
             && ( value instanceof CodeInfo ) )
        {
            return Translation.translate( value.toString() );
        }

        return null;
    }

    /**
     * Set the current character selection
     * 
     * @param character the character to be selected
     */
    public void setCurrentCharacterSelection( Object character )
    {
        // Either a single CodeInfo or an ArrayList of them. The renderer highlights matching cells
        // in light gray.
        this.currentCharacterSelection = character;
    }

    /**
     * This class specifies the table model for displaying special characters next to various editors.
     */
    class DiacriticsTableModel
        extends AbstractTableModel
    {
        private CodeTable table;

        private int type;

        private int columnCount = SymbolTable.numColumn;

        /**
         * Constructor
         * 
         * @param type the character type
         */
        public DiacriticsTableModel( int type )
        {
            this.type = type;
            init();
        }

        /**
         * Initialze the table model
         */
        private void init()
        {
            this.table = Subroutine.getMarc8TranslationTable().getCodeTable( this.type );
        }

        /**
         * @see javax.swing.table.TableModel#getRowCount()
         * @return int the total number of rows
         */
        public int getRowCount()
        {
            // Always one row more than the full rows: 16 entries over 8 columns gives 3 rows, the
            // last one empty. An empty code table still gives one row.
            return table.size() / this.columnCount + 1;
        }

        /**
         * @see javax.swing.table.TableModel#getColumnCount()
         * @return int the total number of columns
         */
        public int getColumnCount()
        {
            return this.columnCount;
        }

        /**
         * @see javax.swing.table.TableModel#getColumnName(int)
         * @param columnIndex the column index
         * @return String the columns name
         */
        public String getColumnName( int columnIndex )
        {
            return null;
        }

        /**
         * @see javax.swing.table.TableModel#isCellEditable(int, int)
         * @param rowIndex the row index
         * @param columnIndex the column index
         * @return boolean whether or not the column is editable
         */
        public boolean isCellEditable( int rowIndex,
                                       int columnIndex )
        {
            return false;
        }

        /**
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         * @param rowIndex the row index
         * @param columnIndex the column index
         * @return Object the character for the specified row and column
         */
        public Object getValueAt( int rowIndex,
                                  int columnIndex )
        {
            CodeInfo ci = null;
            // Cells are filled row by row. With 8 columns, row 2 column 3 is entry 19.
            int index = rowIndex * this.columnCount + columnIndex;

            if ( rowIndex < 0
                 || columnIndex < 0 )
            {
                ci = null;
            }
            else if ( index >= table.size() )
            {
                ci = null;
            }
            else
            {
                ArrayList list = table.getOrderedTable();
                // Positions past the ordered list, or holding something other than a CodeInfo,
                // show as empty.
                if ( index < list.size()
                     && list.get( index ) instanceof CodeInfo )
                {
                    ci = (CodeInfo)list.get( index );
                }
            }
            return ci;
        }
    }

    /**
     * This class displays the font for special characters
     */
    class MyTableCellRenderer
        extends DefaultTableCellRenderer
    {

        /**
         * Constructor
         */
        public MyTableCellRenderer()
        {
        }

        /**
         * @see javax.swing.table.DefaultTableCellRenderer#
         *      getTableCellRendererComponent
         *      (javax.swing.JTable, java.lang.Object,
         *      boolean, boolean, int, int)
         * @param table the table
         * @param value the table value
         * @param isSelected selected or not
         * @param hasFocus focus or not
         * @param row the row
         * @param column the column
         * @return Component the component
         */
        public Component getTableCellRendererComponent( JTable table,
                                                        Object value,
                                                        boolean isSelected,
                                                        boolean hasFocus,
                                                        int row,
                                                        int column )
        {
            // One renderer instance paints many cells, so the colors are set for each cell instead
            // of carried over from the previous one.
            if ( currentCharacterSelection != null )
            {
                if ( currentCharacterSelection instanceof CodeInfo )
                {
                    if ( value != null
                         && value.equals( currentCharacterSelection ) )
                    {
                        setForeground( table.getSelectionForeground() );
                        setBackground( Color.LIGHT_GRAY );
                    }
                    else
                    {
                        setForeground( table.getForeground() );
                        setBackground( table.getBackground() );
                    }
                }
                else if ( currentCharacterSelection instanceof ArrayList )
                {
                    if ( ( (ArrayList)currentCharacterSelection ).contains( value ) )
                    {
                        setForeground( table.getSelectionForeground() );
                        setBackground( Color.LIGHT_GRAY );
                    }
                    else
                    {
                        setForeground( table.getForeground() );
                        setBackground( table.getBackground() );
                    }
                }
            }
            else
            {
                setForeground( table.getForeground() );
                setBackground( table.getBackground() );
            }

            // Table selection colors override the light-gray highlight.
            if ( isSelected )
            {
                setForeground( table.getSelectionForeground() );
                setBackground( table.getSelectionBackground() );
            }

            setFont( SymbolTable.this.font );
            setHorizontalAlignment( JLabel.CENTER );
            setVerticalAlignment( JLabel.TOP );
            setVerticalTextPosition( JLabel.TOP );
            setHorizontalTextPosition( JLabel.CENTER );

            if ( value != null )
            {
                // For type 1, the text is composed into a single form when the font can show all
                // of it (canDisplayUpTo returns -1). Otherwise the uncomposed text is shown.
                if ( SymbolTable.this.type == 1 )
                {
                    // The cast holds because the model returns only CodeInfo or null.
                    String text = String.valueOf( ( (CodeInfo)value ).getUnicodeCharacter() ).trim();
                    String temp = BelmeTraUnicodeNormalizer.compose( text );

                    if ( SymbolTable.this.font.canDisplayUpTo( temp ) < 0 )
                    {
                        setText( temp );
                    }
                    else
                    {
                        setText( text );
                    }
                }
                else
                {
                    setText( String.valueOf( ( (CodeInfo)value ).getUnicodeCharacter() ).trim() );
                }
            }
            else
            {
                setText( "" );
            }
            // The cell is 5 pixels shorter than the row height.
            setBounds( 0,
                       0,
                       SymbolTable.cellWidth,
                       SymbolTable.cellHeight - 5 );

            return this;
        }
    }
}
