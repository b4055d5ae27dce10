package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.api.ScreenAPI;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.LayoutManager;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Each printable object has information on how to print it, including
 * grid/row info and height/width for sizing to be set in the constructor.
 * This class is used to store this information.
 * 
 */
public class PrintableContainerInfo
{
    // used to describe row/col information of a component
    public int gridX;
    public int gridY;
    public int gridWidth;
    public int gridHeight;
    public int anchor;

    // If the component is encapsulating another component, for example
    // JScrollPane will encapsulate JTable. We save a reference to JTable in case
    // we need to print it, this will be set in the constructor if passed in
    protected Component component;

    // If the component is encapsulating a layout, for example
    // JPanel may have a GridBagLayout
    private LayoutManager layout;

    // If the component has a header string
    private String headerString = null;

    /**
     * Constructor.
     *
     * @param gridX column index in the table
     * @param gridY row index in the table
     * @param gridWidth number of columns covered
     * @param gridHeight number of rows covered
     * @param anchor cell alignment of the data: left, center, right (top, middle, bottom)
     */
    public PrintableContainerInfo(int gridX, int gridY, int gridWidth, int gridHeight,
            int anchor)
    {
        this(gridX, gridY, gridWidth, gridHeight, anchor, null, null);
    }


    /**
     * Constructor.
     *
     * @param gridX column index in the table
     * @param gridY row index in the table
     * @param gridWidth number of columns covered
     * @param gridHeight number of rows covered
     * @param anchor cell alignment of the data: left, center, right (top, middle, bottom)
     * @param component the printable component is encapsulating, otherwise null
     * @param layout layout of component, only available for those who can
     */
    public PrintableContainerInfo(int gridX, int gridY, int gridWidth, int gridHeight,
            int anchor, Component component, LayoutManager layout)
    {
        // populate data
        if (gridX < 0)
        {
            // A negative column or row is stored as 1; zero and positive values are kept as given.
            this.gridX = 1;
        }
        else
        {
            this.gridX = gridX;
        }

        if (gridY < 0)
        {
            this.gridY = 1;
        }
        else
        {
            this.gridY = gridY;
        }

        // A span below 1 becomes 1, so each info covers at least one cell; colspan is written only
        // when this exceeds 1.
        if (gridWidth < 1)
        {
            this.gridWidth = 1;
        }
        else
        {
            this.gridWidth = gridWidth;
        }

        if (gridHeight < 1)
        {
            this.gridHeight = 1;
        }
        else
        {
            this.gridHeight = gridHeight;
        }

        this.component = component;
        this.layout = layout;

        // corner anchors are folded to the matching side:
        // NORTHEAST/SOUTHEAST become EAST, NORTHWEST/SOUTHWEST become WEST
        switch (anchor)
        {
            // Only the four corner values are remapped; every other anchor is stored unchanged.
            case GridBagConstraints.NORTHEAST:
            case GridBagConstraints.SOUTHEAST:
                this.anchor = GridBagConstraints.EAST;
                break;

            case GridBagConstraints.NORTHWEST:
            case GridBagConstraints.SOUTHWEST:
                this.anchor = GridBagConstraints.WEST;
                break;

            default:
                this.anchor = anchor;
                break;
        }
    }


    /**
     * Printed as a bold first row spanning the grid; null, the default, leaves that row out.
     */
    public void setHeaderString(String headerString)
    {
        this.headerString = headerString;
    }


    /**
     * Prints this to given buffered writer.
     *
     * @param writer the printable object.
     */
    public void print(BufferedWriter writer, PrintableContainerInfo[][] info)
        throws IOException
    {
        // If using utf-8 character set then text
        // alignment may have to be switched for RTL scripts
        boolean isUTF8 = Clib.strEqual(StationPreference.getCharacterSet(), "UTF8");
        // The header reads row 0 only to size its colspan, so the body loop still starts at row 0.
        int row = 0;

        writer.write("<table width=\"100%\" border=\"0\" " +
                "cellpadding=\"2\" bordercolor=\"#FFFFFF\">");
        writer.newLine();

        // Does component have a header string
        if (headerString != null)
        {
            writer.write("<tr>");
            writer.newLine();

            writer.write("<td valign=\"top\" align=\"left\" colspan=\"");
            // colspan equals the cell count of the first row, so a 3-column grid gives
            // colspan="3".
            writer.write(Ulib.itoa(info[row].length));
            writer.write("\"><b>");
            writer.write(headerString);
            writer.write("</b></td>");
            writer.newLine();

            writer.write("</tr>");
            writer.newLine();
        }

        // print contents of the two dimensional array
        for (; row < info.length; row++)
        {
            writer.write("<tr>");
            writer.newLine();

            for (int column = 0; column < info[row].length; column++)
            {
                // cells not covered by any component are null
                if (info[row][column] != null)
                {
                    // use column alignment left or right depending on our
                    // current languages
                    writer.write("<td valign=\"top\" align=");

                    // RTL alignment needs both the UTF8 character set and a cell reporting
                    // right-to-left; either one alone prints left-aligned.
                    if ((isUTF8 == true) && (info[row][column].getLeftToRight() == false))
                    {
                        writer.write("\"right\" dir=\"RTL\"");
                    }
                    else
                    {
                        writer.write("\"left\"");
                    }

                    // see if column spans more than one cell
                    if (info[row][column].gridWidth > 1)
                    {
                        // Spanned columns are null in the grid, so a wide cell and its colspan
                        // keep the row the right width.
                        writer.write(" colspan=\"");
                        writer.write(Ulib.itoa(info[row][column].gridWidth));
                        writer.write("\"");
                    }

                    writer.write(">");
                    writer.newLine();

                    // call print on column object
                    info[row][column].print(writer);

                    writer.write("</td>");
                    writer.newLine();
                }
            }

            writer.write("</tr>");
            writer.newLine();
        }

        writer.write("</table>");
        writer.newLine();
    }


    /**
     * Prints this to given buffered writer.
     *
     * @param writer the printable object.
     */
    public void print(BufferedWriter writer) throws IOException
    {
        // Stays null unless both layout and component are set; without both, nothing at all is
        // written.
        PrintableContainerInfo[][] info = null;

        // make sure we have a layout & component
        if ((layout != null) && (component != null))
        {
            ArrayList infoList = new ArrayList();
            // component must be a Container here; each child is passed to ScreenAPI with this
            // layout, which adds its entries to infoList.
            int componentCount = ((Container)component).getComponentCount();

            // loop through all components
            for (int i = 0; i < componentCount; i++)
            {
                // collect printable information for this child
                ScreenAPI.printComponent(((Container)component).getComponent(i),
                    layout, infoList);
            }

            // Create a two dimensional array that contains information
            // about our columns and rows
            info = ScreenAPI.convertToTwoDimensionalArray(infoList);

            // A null grid writes nothing, not even an empty table.
            if (info != null)
            {
                // Goes to the grid printer above; each cell then prints its own content through
                // its print(writer).
                print(writer, info);
            }
        }
    }


    /**
     * Override this to change the left alignment of this object.
     */
    public boolean getLeftToRight()
    {
        // just return left alignment as default
        return true;
    }
}
