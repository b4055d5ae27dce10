/*
 * List that shows multi-line tooltips, can load a sorted array, and ignores mouse presses while
 * the window's focus owner has an input verifier refusing to give up focus. processMouseEvent
 * consults canGrabFocus, which returns false only in that case.
 */
package com.velsanix.uiextensions.controls;

import com.velsanix.hatwrapper.ObjectToStringComparator;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JToolTip;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

public class JListEx extends JList {

	public JListEx() {
		super();
	}

	public JListEx(ListModel m) {
		super(m);
	}

	public JListEx(Object[] listData) {
		super(listData);
	}

	public JListEx(Vector listData) {
		super(listData);
	}

	/*(non-Javadoc)
	 * @see java.awt.Component#processMouseEvent(java.awt.event.MouseEvent)
	 */
	protected void processMouseEvent(MouseEvent e) {
		// don't let the click take focus from a component whose input verifier refuses to yield
		if (e.getID() == MouseEvent.MOUSE_PRESSED && !canGrabFocus()) {
			// Dropping the press keeps both selection and focus unchanged; other mouse events
			// still pass through.
			return;
		}
		super.processMouseEvent(e);
	}
	
	
	public JToolTip createToolTip() {
		MultiLineToolTip theTip = new MultiLineToolTip();
		theTip.setComponent(this);
		return theTip;
	}

	/**
	 * True unless the list is enabled, unfocused, verifies input on focus, and the focus owner's
	 * verifier says not to yield.
	 */
	public boolean canGrabFocus() {
		if (isEnabled() && !hasFocus() && getVerifyInputWhenFocusTarget()) {
			Component theFocusOwner = SwingUtilities.windowForComponent(this).getFocusOwner();
			if (theFocusOwner != null && theFocusOwner instanceof JComponent) {
				JComponent theOwner = (JComponent)theFocusOwner;
				if (theOwner != null) {
					InputVerifier theVerifier = theOwner.getInputVerifier();
					if (theVerifier != null && !theVerifier.shouldYieldFocus(theOwner)) {
						return false;
					}
				}
			}
		}
		return true;
	}

    public void addItems(Object[] items, boolean bSort) {
        // Sorts the caller's array in place, then setListData replaces the whole model with it.
        Arrays.sort(items, new ObjectToStringComparator(bSort));
        setListData(items);
    }
}
