/*
 * Check box that carries a numeric ID, shows multi-line tooltips, and refuses mouse presses and
 * bound keystrokes while the current focus owner's input verifier will not give up focus.
 * processMouseEvent and processKeyBinding both ask canGrabFocus first, so a click or key on this
 * box cannot toggle it while another field still holds input its verifier rejects.
 */
package com.velsanix.uiextensions.controls;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class JCheckBoxEx extends JCheckBox implements BasicControl {

	public JCheckBoxEx() {
		super();
	}

	public JCheckBoxEx(Action action) {
		super(action);
	}

	public JCheckBoxEx(Icon icon) {
		super(icon);
	}

	public JCheckBoxEx(Icon icon, boolean selected) {
		super(icon, selected);
	}

	public JCheckBoxEx(String text) {
		super(text);
	}

	public JCheckBoxEx(String text, boolean selected) {
		super(text, selected);
	}

	public JCheckBoxEx(String text, Icon icon) {
		super(text, icon);
	}

	public JCheckBoxEx(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
	}
	
	/*(non-Javadoc)
	 * @see javax.swing.AbstractButton#processMouseEvent(java.awt.event.MouseEvent)
	 */

	protected void processMouseEvent(MouseEvent e) {
		// don't let the click take focus from a component whose input verifier refuses to yield
		if (e.getID() == MouseEvent.MOUSE_PRESSED && !canGrabFocus()) {
			// Only the press is filtered here; later events such as the release still reach the
			// superclass.
			return;
		}
		super.processMouseEvent(e);
	}
	
	/*(non-Javadoc)
	 * @see javax.swing.JComponent#processKeyBinding(javax.swing.KeyStroke, java.awt.event.KeyEvent, int, boolean)
	 */
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e,
			int condition, boolean pressed) {
		// The input map is taken for the same condition Swing is dispatching, so bindings for
		// focused, ancestor and window scope are checked alike.
		InputMap theInputMap = getInputMap(condition);
		ActionMap theActionMap = getActionMap();

		if ((theInputMap != null) && (theActionMap != null) && isEnabled()) {
			Object theCommand = theInputMap.get(ks);
			if ((theCommand != null) && (theActionMap.get(theCommand) != null)) {
				// only process the key if focus can be taken from the current owner
				if (canGrabFocus()) {
					return super.processKeyBinding(ks, e, condition, pressed);
				}
			}
		}
		// False reports the keystroke as not consumed here; that is also the result when the box
		// is disabled or the key has no bound action.
		return false;
	}
	
	public JToolTip createToolTip() {
		MultiLineToolTip theTip = new MultiLineToolTip();
		theTip.setComponent(this);
		return theTip;
	}

	/**
	 * Returns false only when this box is enabled, lacks focus, verifies input when becoming a
	 * focus target, and the focus owner is a JComponent whose verifier's shouldYieldFocus answers
	 * false; a disabled or already focused box always gets true.
	 */
	public boolean canGrabFocus() {
		if (isEnabled() && !hasFocus() && getVerifyInputWhenFocusTarget()) {
			// getFocusOwner is null when this window does not hold focus, and that case falls
			// through to true.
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

    /** Implements BasicControl. */
    private int m_nID = 0;
	
	public int getID() {
		return m_nID;
	}

	public void setID(int nID) {
		m_nID = nID;
	}
}
