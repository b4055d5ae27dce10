package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.print.PrintableContainer;
import com.velsanix.platform.multimedia.print.PrintableContainerInfo;
import com.velsanix.platform.multimedia.print.PrintableTreeInfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * A JTree that reports its grid cell so the print code can place it.
 */
public class PrintableTree extends JTree implements PrintableContainer {

    /** Creates a new instance of PrintableTree. */
    public PrintableTree() {
    }

    /** Creates a new instance of PrintableTree with tree model.
     * @param model This tree model of this class
     */
    public PrintableTree(TreeModel model) {
        super(model);
    }

    /**
     * Creates a new instance of PrintableTree with tree node.
     * @param root root node of this tree
     */
    public PrintableTree(TreeNode root) {
        super(root);
    }

    /**
     * Use this method to obtain container information for printing.
     * @param mgr
     * @return PrintableTreeInfo object
     */
    public PrintableContainerInfo getPrintableContainerInfo(LayoutManager mgr) {
        // An unregistered tree, RELATIVE (-1) cells or a non-GridBag layout fall back to the
        // default cell. The anchor is always NORTHWEST, whatever the constraints say.
        PrintableContainerInfo info = null;
        Object obj = null;
        GridBagConstraints constraints= null;
        if (mgr instanceof GridBagLayout) {
            GridBagLayout gbl = (GridBagLayout) mgr;
            constraints = gbl.getConstraints(this);
        }

        if (constraints != null && constraints.gridx > -1 && constraints.gridy > -1) {
            info = new PrintableTreeInfo(constraints.gridx, constraints.gridy,
                    constraints.gridwidth, constraints.gridheight, GridBagConstraints.NORTHWEST, this);
        }
        else {
            // default to the first cell, one column wide
            info= new PrintableTreeInfo(0, 0, 1, 1, GridBagConstraints.NORTHWEST, this);
        }
        return info;        
    }

}
