package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.subroutine.Clib;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Printable extension used for Strings of legends.
 * 
 */
public class PrintableObjectInfo extends PrintableContainerInfo
{
    public Object data = null;


    public PrintableObjectInfo(int gridX, int gridY, int gridWidth, int gridHeight,
        int anchor, Object object)
    {
        super(gridX, gridY, gridWidth, gridHeight, anchor);
        this.data = object;
    }


    /**
     * Describes grid position and data of this object.
     */
    public String toString()
    {
        // Pipe-separated: column 1, row 2, one cell wide and high, holding "Name" gives
        // "1|2|1|1|Name".
        return gridX + "|" + gridY + "|" +
            gridWidth + "|" + gridHeight + "|" +
            data;
    }


    /**
     * Write this to a given output stream so it can be printed.
     */
    public void print(BufferedWriter writer) throws IOException
    {
        String string = "";

        if (data != null)
        {
            string = data.toString();
        }

        // Null or empty text prints a non-breaking space so the cell keeps its height.
        if (Clib.strLength(string) > 0)
        {
            writer.write(string);
        }
        else
        {
            writer.write("&nbsp;");
        }
    }


    /**
     * Override this to change the left alignment of this Object.
     */
    public boolean getLeftToRight()
    {
        boolean isLeftToRight = true;

        // Null data counts as left-to-right; otherwise strContainsRLM on the text decides.
        if (data != null)
        {
            isLeftToRight = !Clib.strContainsRLM(data.toString());
        }

        return isLeftToRight;
    }
}
