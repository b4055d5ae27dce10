package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.print.PrintableContainer;
import com.velsanix.platform.multimedia.print.PrintableContainerInfo;
import com.velsanix.platform.multimedia.print.PrintableSplitPaneInfo;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.JSplitPane;

/**
 * A JSplitPane that reports its grid cell so the print code can place it.
 */
public class PrintableSplitPane extends JSplitPane implements PrintableContainer {

    /**
    * Creates a new JSplitPane with the specified orientation
    * using the two given components.
    * @param orientation specify orientation of splitted area: HORIZONTAL_SPLIT or VERTICAL_SPLIT
    * @param component1 left or top component of area splitted
    * @param component2 right or bottom component of area splitted
    *
    */
    public PrintableSplitPane(int orientation, Component component1, Component component2) {
        super(orientation, component1, component2);
    }

    /**
    * Creates a new JSplitPane configured with the specified orientation
    * and no continuous layout.
    * @param orientation specify orientation of splitted area: HORIZONTAL_SPLIT or VERTICAL_SPLIT
    *
    */
    public PrintableSplitPane(int orientation) {
        super(orientation);
    }

    /**
     * Use this method to obtain container information for printing.
     * @param mgr
     * @return Printable object
     */
    public PrintableContainerInfo getPrintableContainerInfo(LayoutManager mgr) {
        // Falls back to the default cell when the pane has no GridBag constraints of its own, when
        // its cells are RELATIVE (-1), or when the layout is not GridBag. The anchor is always
        // WEST, whatever the constraints say.
        PrintableContainerInfo info = null;
        Object obj = null;
        GridBagConstraints constraints= null;
        if (mgr instanceof GridBagLayout) {
            GridBagLayout gbl = (GridBagLayout) mgr;
            constraints = gbl.getConstraints(this);
        }

        if (constraints != null && constraints.gridx > -1 && constraints.gridy > -1) {
            info = new PrintableSplitPaneInfo(constraints.gridx, constraints.gridy,
                    constraints.gridwidth, constraints.gridheight, GridBagConstraints.WEST, this);
        }
        else {
            // default to the first cell, one column wide
            info= new PrintableSplitPaneInfo(0, 0, 1, 1, GridBagConstraints.WEST, this);
        }
        return info;        
    }

}
