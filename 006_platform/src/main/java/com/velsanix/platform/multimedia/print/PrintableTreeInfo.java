package com.velsanix.platform.multimedia.print;

import java.io.BufferedWriter;
import java.io.IOException;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Printable extension of PrintableContainerInfo to print JTree.
 * 
 */
public class PrintableTreeInfo extends PrintableContainerInfo
{
    public PrintableTreeInfo(int gridX, int gridY, int gridWidth, int gridHeight,
            int anchor, JTree tree)
    {
        super(gridX, gridY, gridWidth, gridHeight, anchor, tree, null);
    }


    /**
     * Write a node and all of its children to the given output stream,
     * indenting each level and bolding the selected node.
     */
    protected void printChildren(BufferedWriter writer, DefaultTreeModel model, TreeNode node, int level)
            throws IOException
    {
        // The node is compared by reference with the last node of the selection path, so an equal
        // but distinct node is not bolded.
        boolean selected = false;

        TreePath selectionPath = ((JTree)component).getSelectionPath();
        Object selectedNode = null;

        if (selectionPath != null)
        {
            selectedNode = selectionPath.getLastPathComponent();
        }

        if ((selectedNode != null) && (node == selectedNode))
        {
            // Bold your data
            selected = true;
        }

        // Indent your levels based on how deep it goes
        for (int i = 0; i < level; i++)
        {
            // level counts spaces, not tree depth.
            writer.write("&nbsp;");
        }

        // Leave some room before the data
        writer.write(" ");

        if (selected == true)
        {
            writer.write("<b>");
        }

        // print line of report
        writer.write(node.toString());

        if (selected == true)
        {
            writer.write("</b>");
        }

        // add new line
        writer.newLine();
        writer.write("<br>");
        writer.newLine();

        // Children come from the model, not from the node itself.
        int childCount = model.getChildCount(node);
        TreeNode child = null;

        // print contents of each level
        for (int i = 0; i < childCount; i++)
        {
            child = (TreeNode)model.getChild(node, i);
            // Each depth adds 5 spaces: the root gets 0, its children 5, grandchildren 10.
            printChildren(writer, model, child, level + 5);
        }
    }


    /**
     * Write this to a given output stream so it can be printed.
     */
    public void print(BufferedWriter writer) throws IOException
    {
        if (component instanceof JTree == true)
        {
            // start table for tree, without borders
            writer.write("<table border=\"0\" cellpadding=\"3\" " +
                    "bordercolor=\"#FFFFFF\">");

            writer.newLine();
            writer.write("<tr>");
            writer.newLine();
            writer.write("<td valign=\"top\" align=\"left\"><p>");
            writer.newLine();

            JTree tree = (JTree)component;

            // Only DefaultTreeModel contents are printed; any other model leaves an empty cell.
            if (tree.getModel() instanceof DefaultTreeModel == true)
            {
                DefaultTreeModel treeModel = (DefaultTreeModel)tree.getModel();
                // Starts at the root, which is printed as the first line.
                printChildren(writer, treeModel, (TreeNode)treeModel.getRoot(), 0);
            }

            writer.write("</p></td>");
            writer.newLine();
            writer.write("</tr>");
            writer.newLine();

            // final closing table tag
            writer.write("</table>");
            writer.newLine();
        }
    }
}
