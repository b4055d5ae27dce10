package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;

import java.awt.Container;
import java.awt.Point;
import java.io.BufferedWriter;
import java.io.IOException;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Printable extension of PrintableContainerInfo to print JTable.
 * 
 */
public class PrintableTableInfo extends PrintableContainerInfo
{
    /**
     * Row range set by setVisibleRowsOnly; -1 means unset, so print falls back to the whole model.
     */
    int firstRow = -1;
    int lastRow = -1;

    /**
     * Constructor.
     *
     * @param gridX column index in the table
     * @param gridY row index in the table
     * @param gridWidth number of columns covered
     * @param gridHeight number of rows covered
     * @param anchor cell alignment of the data: left, center, right (top, middle, bottom)
     */
    public PrintableTableInfo(int gridX, int gridY, int gridWidth, int gridHeight,
            int anchor, JTable table)
    {
        super(gridX, gridY, gridWidth, gridHeight, anchor, table, null);
    }


    /**
     * Only print visible rows in case of a JScrollPane.
     */
    public void setVisibleRowsOnly(boolean visibleOnly)
    {
        if ((visibleOnly == true) && (component instanceof JTable == true))
        {
            JTable table = (JTable)component;

            // Now get the row's.  Length could be different than rowCount
            // if using a JScrollPane
            Container parent = table.getParent();

            // looking for to see if the parent is a JScrollPane
            while (parent != null)
            {
                if (parent instanceof JScrollPane == true)
                {
                    break;
                }

                parent = parent.getParent();
            }

            // see if we finally found a JScrollPane
            if (parent instanceof JScrollPane == true)
            {
                JScrollPane jScrollPane = (JScrollPane)parent;
                // The vertical scroll value, used as a y in table coordinates, gives the first
                // visible row; rowAtPoint returns -1 when no row is there.
                Point point = new Point(0, jScrollPane.getVerticalScrollBar().getValue());

                firstRow = table.rowAtPoint(point);
                // Reuses the same point, with x still 0.
                point.y = table.getVisibleRect().height;

                // get last row and add 1 because of JTable signature
                int visibleRows = table.rowAtPoint(point);

                // If rowAtPoint gives -1 or 0, lastRow stays -1 and print covers every row.
                if (visibleRows > 0)
                {
                    // Exclusive end bound for print, capped at the model's row count: firstRow 10
                    // and visibleRows 5 give lastRow 16, so rows 10 through 15 are printed.
                    lastRow = Math.min(firstRow + visibleRows + 1, table.getModel().getRowCount());
                }
            }
        }
    }


    /**
     * Write this to a given output stream so it can be printed.
     */
    public void print(BufferedWriter writer) throws IOException
    {
        // Holds the current cell's text; it is reassigned for each non-null cell.
        String string = "";

        if (component instanceof JTable)
        {
            JTable table = (JTable)component;
            TableModel model = table.getModel();

            boolean isUTF8 = Clib.strEqual(StationPreference.getCharacterSet(), "UTF8");

            // Print the table header
            writer.write("<table width=\"100%\" border=\"0\" " +
                    "cellpadding=\"4\" bordercolor=\"#FFFFFF\">");
            writer.newLine();
                
            writer.write("<tr>");
            writer.newLine();

            for (int i = 0; i < model.getColumnCount(); i++)
            {
                // Header and body both ask isPrintableColumn, so an override drops a column from
                // both and keeps them aligned.
                if (isPrintableColumn(i) == true)
                {
                    writer.write("<td valign=\"top\" align=\"left\"><b>");

                    String columnName = model.getColumnName(i);

                    // A name with no length prints a non-breaking space so the header cell still
                    // renders.
                    if (Clib.strLength(columnName) > 0)
                    {
                        writer.write(columnName);
                    }
                    else
                    {
                        writer.write("&nbsp;");
                    }
                
                    writer.write("</b></td>");
                    writer.newLine();
                }
            }

            writer.write("</tr>");
            writer.newLine();

            // Add table body, if ScrollPane then print visible contents only
            int startRow = firstRow;

            // A firstRow of -1 from rowAtPoint starts the body at row 0.
            if (startRow < 0)
            {
                startRow = 0;
            }

            if (lastRow < 0)
            {
                // Written back to the field, so later calls keep this count even if the model's
                // row count changes.
                lastRow = model.getRowCount();
            }

            int stopRow = lastRow;

            for (int j = startRow; j < stopRow; j++)
            {
                writer.write("<tr>");
                writer.newLine();

                for (int i = 0; i < model.getColumnCount(); i++)
                {
                    if (isPrintableColumn(i) == true)
                    {
                        // In case a table has Objects we need to turn
                        // this into a string to print
                        Object obj = model.getValueAt(j, i);

                        writer.write("<td valign=\"top\" align=");

                        if (obj != null)
                        {
                            // get data in String format
                            string = obj.toString();

                            if ((Clib.strLength(string) > 0) == true)
                            {
                                // Right-to-left only when the character set is UTF8 and
                                // strContainsRLM reports true for the text.
                                if ((isUTF8 == true) &&
                                        (Clib.strContainsRLM(string) == true))
                                {
                                    writer.write("\"right\" dir=\"RTL\">");
                                }
                                else
                                {
                                    writer.write("\"left\">");
                                }

                                // getSelectedRow gives the first selected row, or -1 when none is
                                // selected, so at most one row is bolded.
                                if (table.getSelectedRow() == j)
                                {
                                    writer.write("<b>");
                                    writer.write(string);
                                    writer.write("</b>");
                                }
                                else
                                {
                                    writer.write(string);
                                }
                            }
                            else
                            {
                                // Empty text and null values both print a left-aligned
                                // non-breaking space.
                                writer.write("\"left\">");
                                writer.write("&nbsp;");
                            }
                        }
                        else
                        {
                            writer.write("\"left\">");
                            writer.write("&nbsp;");
                        }

                        writer.write("</td>");
                        writer.newLine();
                    }
                }

                writer.write("</tr>");
                writer.newLine();
            }

            // final closing table tag
            writer.write("</table>");
            writer.newLine();
        }
    }


    /**
     *  This is used mainly for subclasses and to determine if a column should be
     *  printed. This always returns true currently.
     */
    protected boolean isPrintableColumn(int column)
    {
        return true;
    }
}
