/*
 * Prints a Swing split pane as nested HTML tables with one cell per side, placed side by side for
 * a horizontal split and stacked in two rows otherwise. printSplitPane recurses into any side that
 * is itself a split pane and hands every other side to the private print. That method gathers
 * printable info for the side's children through ScreenAPI, turns it into a row/column grid and
 * writes it with the inherited grid print.
 */
package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.api.ScreenAPI;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JSplitPane;
import javax.swing.JViewport;

/**
 * Used to print a JSplitPane. Each side of the split pane
 * can be any component.
 * 
 */
public class PrintableSplitPaneInfo extends PrintableContainerInfo
{
    /**
     * The layout argument is left null; layouts are read from each printed child instead.
     */
    public PrintableSplitPaneInfo(int gridX, int gridY, int gridWidth, int gridHeight,
            int anchor, Component component)
    {
        super(gridX, gridY, gridWidth, gridHeight,
                anchor, component, null);
    }


    /**
     * Prints the children of one side of the split pane.
     */
    private void print(BufferedWriter writer, Container container) throws IOException
    {
        PrintableContainerInfo[][] info = null;
        ArrayList infoList = null;
        Component component = null;

        infoList = new ArrayList();
        int componentCount = container.getComponentCount();

        // loop through all components
        for (int i = 0; i < componentCount; i++)
        {
            // we need to get out the component from the layout
            if (container.getComponent(i) instanceof JViewport)
            {
                // A JViewport wraps the scrolled view, so its first child is printed in its place
                // and the scroll pane's content, not the viewport, reaches ScreenAPI.
                JViewport viewport = (JViewport)container.getComponent(i);
                component = viewport.getComponent(0);

                // Each child is passed with its own layout, and printComponent appends to the
                // shared infoList, so all children of this side end up in one grid.
                ScreenAPI.printComponent(component, ((Container)component).getLayout(), infoList);
            }
            else
            {
                component = container.getComponent(i);

                ScreenAPI.printComponent(component, ((Container)component).getLayout(), infoList);
            }
        }

        // Create a two dimensional array that contains information
        // about our columns and rows
        info = ScreenAPI.convertToTwoDimensionalArray(infoList);

        // When the conversion yields null, no table is written and the enclosing cell stays empty.
        if (info != null)
        {
            // Calls the inherited grid print, which writes this side as its own table inside the
            // enclosing cell.
            print(writer, info);
        }
    }


    /**
     * Prints a split pane, recursing into nested split panes.
     */
    private void printSplitPane(BufferedWriter writer, JSplitPane jSplitPane) throws IOException
    {
        // frame=void with rules=cols draws only the vertical rule between the two cells of a
        // horizontal split, with no outer border.
        writer.write("<table frame=void rules=cols width=\"100%\" border=\"1\">");
        writer.newLine();

        // Any orientation other than HORIZONTAL_SPLIT is treated as vertical, putting the top side
        // in the first row and the bottom side in the second.
        if (jSplitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT)
        {
            // add left component
            writer.write("<tr>");
            writer.newLine();

            writer.write("<td valign=\"top\" align=\"left\">");
            writer.newLine();

            // A side that is itself a JSplitPane becomes a nested table in this cell, to any
            // depth.
            if (jSplitPane.getLeftComponent() instanceof JSplitPane)
            {
                printSplitPane(writer, (JSplitPane)jSplitPane.getLeftComponent());
            }
            else
            {
                print(writer, (Container)jSplitPane.getLeftComponent());
            }

            writer.write("</td>");
            writer.newLine();

            // add right component
            writer.write("<td valign=\"top\" align=\"left\">");
            writer.newLine();

            if (jSplitPane.getRightComponent() instanceof JSplitPane)
            {
                printSplitPane(writer, (JSplitPane)jSplitPane.getRightComponent());
            }
            else
            {
                print(writer, (Container)jSplitPane.getRightComponent());
            }

            writer.write("</td>");
            writer.newLine();

            writer.write("</tr>");
            writer.newLine();
        }
        else
        {
            // add top component
            writer.write("<tr>");
            writer.newLine();

            writer.write("<td valign=\"top\" align=\"left\">");
            writer.newLine();

            if (jSplitPane.getTopComponent() instanceof JSplitPane)
            {
                printSplitPane(writer, (JSplitPane)jSplitPane.getTopComponent());
            }
            else
            {
                print(writer, (Container)jSplitPane.getTopComponent());
            }

            writer.write("</td>");
            writer.newLine();

            writer.write("</tr>");
            writer.newLine();

            // add bottom component
            writer.write("<tr>");
            writer.newLine();

            writer.write("<td valign=\"top\" align=\"left\">");
            writer.newLine();

            if (jSplitPane.getBottomComponent() instanceof JSplitPane)
            {
                printSplitPane(writer, (JSplitPane)jSplitPane.getBottomComponent());
            }
            else
            {
                print(writer, (Container)jSplitPane.getBottomComponent());
            }

            writer.write("</td>");
            writer.newLine();

            writer.write("</tr>");
            writer.newLine();
        }

        writer.write("</table>");
        writer.newLine();
    }


    public void print(BufferedWriter writer) throws IOException
    {
        PrintableContainerInfo[][] info = null;

        // Only a JSplitPane component is printed; for anything else this writes nothing.
        if (this.component instanceof JSplitPane)
        {
            printSplitPane(writer, (JSplitPane)this.component);
        }
    }
}
