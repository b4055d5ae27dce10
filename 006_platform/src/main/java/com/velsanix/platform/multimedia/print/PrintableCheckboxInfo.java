/*
 * Renders one checkbox as an HTML paragraph for a printed screen: a bracketed mark showing whether
 * it was checked, then the text of the inherited data. The paragraph is marked right-to-left when
 * the station preference is not left-to-right.
 */
package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.property.StationPreference;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Printable extension of PrintableObjectInfo.
 */
public class PrintableCheckboxInfo extends PrintableObjectInfo
{
    /**
     * Checked state fixed at construction; print reads it only to pick the X or the empty bracket.
     */
    private boolean selected;


    public PrintableCheckboxInfo(int gridX, int gridY, int gridWidth, int gridHeight,
            int anchor, Object object, boolean selected)
    {
        super(gridX, gridY, gridWidth, gridHeight, anchor, object);
        this.selected = selected;
    }

    /**
     * Write this to a given output stream so it can be printed.
     * 
     */
    public void print(BufferedWriter writer) throws IOException
    {
        writer.write("<p");

        if (StationPreference.getLeftToRight() == false)
        {
            writer.write(" dir=\"RTL\"");
        }

        writer.write(">");
        writer.newLine();

        if (selected == true)
        {
            writer.write("[X]&nbsp;&nbsp;&nbsp;");
        }
        else
        {
            writer.write("[&nbsp;&nbsp;&nbsp;]&nbsp;&nbsp;&nbsp;");
        }

        writer.write(data.toString());
        writer.write("&nbsp;&nbsp;&nbsp;");
        writer.write("</p>");
    }
}
