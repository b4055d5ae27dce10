/*
 * A tree node that is also a mouse listener; clicks, presses and releases are ignored, while
 * entering and leaving print the node's user object to standard output.
 */
package com.velsanix.components.lookup;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class BoundWithTreeNode extends SpecialCatFunctionsTreeNode implements MouseListener {

    public BoundWithTreeNode() {

    }

    public BoundWithTreeNode(Object userObject) {
        super(userObject);
    }

    public BoundWithTreeNode(Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
    }

    public void mouseClicked(MouseEvent e) {
    // not implemented
    }

    public void mousePressed(MouseEvent e) {
    // not implemented
    }

    public void mouseReleased(MouseEvent e) {
    // not implemented
    }

    public void mouseEntered(MouseEvent e) {
        // The string concatenation calls the user object's toString, so the printed text is
        // whatever that object renders.
        System.out.println("Entering " + userObject);
    }

    public void mouseExited(MouseEvent e) {
        System.out.println("Leaving " + userObject);

    }

}
