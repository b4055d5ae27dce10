/*
 * Prints an Object[] held in the inherited data field as one HTML paragraph, with each element's
 * text followed by a line break. Data of any other type, including null, writes nothing.
 */
package com.velsanix.platform.multimedia.print;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Printable extension used for Strings of legends.
 * 
 */
public class PrintableMultipleObjectInfo extends PrintableObjectInfo
{
    public PrintableMultipleObjectInfo(int gridX, int gridY, int gridWidth, int gridHeight, int anchor, Object object)
    {
        super(gridX, gridY, gridWidth, gridHeight, anchor, object);
    }


    /**
     * Write this to a given output stream so it can be printed.
     * 
     */
    public void print(BufferedWriter writer) throws IOException
    {
        if (data instanceof Object[] == true)
        {
            writer.write("<p>");
            writer.newLine();

            Object[] objectArray = (Object[])data;

            // An empty array still writes the opening and closing paragraph tags with nothing
            // between them.
            for (int i = 0; i < objectArray.length; i++)
            {
                writer.write((objectArray[i]).toString());
                writer.write("<br>");
                writer.newLine();
            }

            writer.write("</p>");
            writer.newLine();
        }
    }
}
