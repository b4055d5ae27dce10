/*
 * Radio button that carries a numeric ID, shows multi-line tooltips, and refuses mouse presses and
 * bound keystrokes while the current focus owner's input verifier will not give up focus. Both
 * processMouseEvent and processKeyBinding ask canGrabFocus first, so the button cannot be selected
 * by mouse or key while another field holds input its verifier rejects.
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
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class JRadioButtonEx extends JRadioButton implements BasicControl {

	public JRadioButtonEx() {
		super();
	}

	public JRadioButtonEx(Icon icon) {
		super(icon);
	}

	public JRadioButtonEx(Action a) {
		super(a);
	}

	public JRadioButtonEx(Icon icon, boolean selected) {
		super(icon, selected);
	}

	public JRadioButtonEx(String text) {
		super(text);
	}

	public JRadioButtonEx(String text, boolean selected) {
		super(text, selected);
	}

	public JRadioButtonEx(String text, Icon icon) {
		super(text, icon);
	}

	public JRadioButtonEx(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
	}

    /** Implements BasicControl. */
    private int m_nID = 0;

	/* (non-Javadoc)
	 * @see com.velsanix.uiextensions.controls.BasicControl#getID()
	 */
	public int getID() {
		// The ID starts at 0 and is stored with no range check.
		return m_nID;
	}
	
	/* (non-Javadoc)
	 * @see com.velsanix.uiextensions.controls.BasicControl#setID(int)
	 */
	public void setID(int nID) {
		m_nID = nID;
	}
	
	/*(non-Javadoc)
	 * @see javax.swing.AbstractButton#processMouseEvent(java.awt.event.MouseEvent)
	 */
	protected void processMouseEvent(MouseEvent e) {
		// don't let the click take focus from a component whose input verifier refuses to yield
		if (e.getID() == MouseEvent.MOUSE_PRESSED && !canGrabFocus()) {
			// Only the press is filtered; the release and other events still reach the superclass.
			return;
		}
		super.processMouseEvent(e);
	}
	
	/*(non-Javadoc)
	 * @see javax.swing.JComponent#processKeyBinding(javax.swing.KeyStroke, java.awt.event.KeyEvent, int, boolean)
	 */
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		// The input map matches the condition Swing is dispatching, so focused, ancestor and
		// window bindings are all checked the same way.
		InputMap theInputMap = getInputMap(condition);
		ActionMap theActionMap = getActionMap();

		if ((theInputMap != null) && (theActionMap != null) && isEnabled()) {
			Object theCommand = theInputMap.get(ks);
			// The focus check runs only for keys that map to an existing action, so unbound keys
			// never trigger the verifier.
			if ((theCommand != null) && (theActionMap.get(theCommand) != null)) {
				// only process the key if focus can be taken from the current owner
				if (canGrabFocus()) {
					return super.processKeyBinding(ks, e, condition, pressed);
				}
			}
		}
		// False reports the keystroke as not consumed here; that is also the result when the
		// button is disabled or the key is unbound.
		return false;
	}
	
	public JToolTip createToolTip() {
		MultiLineToolTip theTip = new MultiLineToolTip();
		theTip.setComponent(this);
		return theTip;
	}

	/**
	 * Returns false only when the button is enabled, lacks focus, verifies input when becoming a
	 * focus target, and the focus owner is a JComponent whose verifier's shouldYieldFocus answers
	 * false; in every other case it returns true.
	 */
	public boolean canGrabFocus() {
		if (isEnabled() && !hasFocus() && getVerifyInputWhenFocusTarget()) {
			// getFocusOwner is null when this window does not hold focus, which falls through to
			// true.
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

}
