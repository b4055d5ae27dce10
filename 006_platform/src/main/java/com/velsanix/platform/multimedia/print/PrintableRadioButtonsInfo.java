/*
 * Prints a Swing button group, stored as the inherited data, as an HTML paragraph listing each
 * button's text behind a (o) or empty mark for its selected state. The horizontal flag set at
 * construction decides whether the buttons share one line or each ends with a line break. The
 * station's direction preference sets the paragraph direction. Data that is not a ButtonGroup
 * writes nothing.
 */
package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.property.StationPreference;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * Printable extension of PrintableObjectInfo.
 */
public class PrintableRadioButtonsInfo extends PrintableObjectInfo
{
    /**
     * True keeps all buttons on one printed line; false puts a break after each one.
     */
    private boolean horizontal;


    public PrintableRadioButtonsInfo(int gridX, int gridY, int gridWidth, int gridHeight,
            int anchor, Object object, boolean horizontal)
    {
        super(gridX, gridY, gridWidth, gridHeight, anchor, object);
        this.horizontal = horizontal;
    }

    /**
     * Write this to a given output stream so it can be printed.
     * 
     */
    public void print(BufferedWriter writer) throws IOException
    {
        if (data instanceof ButtonGroup)
        {
            ButtonGroup group = (ButtonGroup)data;

            writer.write("<p");

            if (StationPreference.getLeftToRight() == false)
            {
                writer.write(" dir=\"RTL\"");
            }

            writer.write(">");
            writer.newLine();

            Enumeration elements = group.getElements();

            while (elements.hasMoreElements() == true)
            {
                // Every element is cast to JRadioButton, so the group is expected to hold only
                // radio buttons; the order written follows the group's enumeration.
                JRadioButton button = (JRadioButton)elements.nextElement();

                if (button != null)
                {
                    if (button.isSelected() == true)
                    {
                        writer.write("(o)&nbsp;&nbsp;");
                    }
                    else
                    {
                        writer.write("(&nbsp;&nbsp;)&nbsp;&nbsp;");
                    }

                    writer.write(button.getText());
                    writer.write("&nbsp;&nbsp;&nbsp;");

                    if (horizontal == false)
                    {
                        writer.write("<br>");
                    }

                    writer.newLine();
                }
            }

            writer.write("</p>");
            writer.newLine();
        }
    }
}
