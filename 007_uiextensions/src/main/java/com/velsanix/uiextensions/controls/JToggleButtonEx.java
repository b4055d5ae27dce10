/*
 * Toggle button that can be drawn flat, with its border shown or hidden according to selection and
 * mouse hover, carries an integer ID, and shows multi-line tooltips. Flat styling is kept by
 * updateBorder, called from setFlat, setSelected and setPressed, and by an inner mouse listener
 * registered in every constructor. Mouse presses and key bindings are refused while the focused
 * component's input verifier will not yield focus.
 */
package com.velsanix.uiextensions.controls;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class JToggleButtonEx extends JToggleButton implements BasicControl
{
	private int m_nID = 0;
	private boolean m_bFlat = false;
        /**
         * Kept so removeMouseListener() can detach the hover handler; null once detached.
         */
        private MouseListener   m_mouseListener;

	public JToggleButtonEx()
	{
		super();
		initialize();
	}
	public JToggleButtonEx(Icon icon)
	{
		super(icon);
		initialize();
		// For the icon constructors outside the classic look, the button sits borderless on the
		// wizard background; a later setFlat replaces this border.
		if (!StationPreference.isVelsanixClassicLookAndFeel() ) {
			setBackground(ColorPropertyFile.get("wizardscreen.background"));
			setMargin(new Insets(0,0,0,0));  // set margins rather than inset to border
			setBorder(new EmptyBorder(0,0,0,0));    //no border is required
		}
	}
	public JToggleButtonEx(Icon icon, boolean bSelected)
	{
		super(icon, bSelected);
		initialize();
		if (!StationPreference.isVelsanixClassicLookAndFeel() ) {
			setBackground(ColorPropertyFile.get("wizardscreen.background"));
			setMargin(new Insets(0,0,0,0));  // set margins rather than inset to border
			setBorder(new EmptyBorder(0,0,0,0));    //no border is required
		}
	}
	public JToggleButtonEx(String text)
	{
		super(text);
		initialize();
	}
	public JToggleButtonEx(String text, boolean bSelected)
	{
		super(text, bSelected);
		initialize();
	}
	public JToggleButtonEx(Action a) {
                super(a);
		initialize();
	}
	public JToggleButtonEx(String text, Icon icon)
	{
		super(text, icon);
		initialize();
	}
	public JToggleButtonEx(String text, Icon icon, boolean bSelected)
	{
		super(text, icon, bSelected);
		initialize();
	}
	private void initialize()
	{
		addMouseListener(m_mouseListener = new tcbMouseListener());
	}
	public boolean isFlat()
	{
		return m_bFlat;
	}
	public void setFlat(boolean bFlat)
	{
		m_bFlat = bFlat;
		updateBorder();
	}
	public void setSelected(boolean b) {
                this.updateBorder();
        	super.setSelected(b);
        }
        public void setPressed(boolean b) {
                this.updateBorder();
                this.getModel().setPressed(b);
        }
	private void updateBorder() {
            // Flat and unselected gets an etched border, otherwise the look-and-feel border; e.g.
            // flat and unselected gives an etched but unpainted border, so it only shows on hover.
            this.setBorder((!this.isSelected() && this.isFlat())
                            ? BorderFactory.createEtchedBorder()
                            : UIManager.getBorder("ToggleButton.border")
                    );
            this.setBorderPainted(!this.isFlat() || this.isSelected());
	}
	public int getID()
	{
		return m_nID;
	}
	public void	setID(int nID)
	{
		m_nID = nID;
	}
        protected void processMouseEvent(MouseEvent e) {
            if(e.getID() == MouseEvent.MOUSE_PRESSED) {
                if(!canGrabFocus())
                    return;
            }

            super.processMouseEvent(e);
        }
        /**
         * Handles a key only when enabled and the keystroke maps to a registered action, and then
         * only if focus may be taken; returning false tells Swing the binding was not consumed
         * here.
         */
        protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
        {
                Object o;
                InputMap inputMap = getInputMap(condition);
                ActionMap actionMap = getActionMap();
                if(inputMap != null && actionMap != null && isEnabled()
                   && (o = inputMap.get(ks)) != null && (actionMap.get(o) != null))
                    {
                      if (canGrabFocus()) {
                        return super.processKeyBinding(ks, e, condition, pressed);
	              }
	           return false;
                }
                return false;
        }
	/**
	 * False only when this enabled, unfocused button would take focus from a JComponent whose
	 * input verifier refuses to yield it.
	 */
	public boolean canGrabFocus() {
		if (isEnabled() && !hasFocus() && getVerifyInputWhenFocusTarget()) {
			Window w = SwingUtilities.windowForComponent(this);
			Component focusComp = w.getFocusOwner();
			if (focusComp != null && focusComp instanceof JComponent) {
				JComponent c = (JComponent)focusComp;
				if (c != null) {
					InputVerifier verifier = c.getInputVerifier();
					if (verifier != null && verifier.shouldYieldFocus(c) == false)
						return false;
				}
			}
		}
		return true;
	}
	public JToolTip createToolTip()
	{
		MultiLineToolTip tip = new MultiLineToolTip();
		tip.setComponent(this);
		return tip;
	}
	private class tcbMouseListener extends MouseAdapter
	{
		public void mouseEntered(MouseEvent e)
		{
			// Hover handling applies only to flat buttons; on entry the border shows if the button
			// is enabled or selected.
			if (!m_bFlat) return;
			JToggleButtonEx tcb = ((JToggleButtonEx)e.getSource());
			tcb.setBorderPainted(tcb.isEnabled() || tcb.isSelected());
		}
		public void mouseExited(MouseEvent e)
		{
			if (!m_bFlat) return;
			JToggleButtonEx tcb = ((JToggleButtonEx)e.getSource());
			// On exit only a selected button keeps its border.
			tcb.setBorderPainted(tcb.isSelected());
		}
		public void mousePressed(MouseEvent e)
		{
			if (!m_bFlat) return;
			JToggleButtonEx tcb = ((JToggleButtonEx)e.getSource());
			// The selection has not toggled yet on press, so a selected flat button about to be
			// deselected gets the etched border and others the look-and-feel border.
			if (tcb.isEnabled()) {
				tcb.setBorder(tcb.isSelected() && tcb.isFlat()
					? BorderFactory.createEtchedBorder()
					: UIManager.getBorder("ToggleButton.border")
					);
			}
		}
        }
        /**
         * After this, flat buttons no longer react to hover; a second call does nothing.
         */
        public void removeMouseListener() {
                if (this.m_mouseListener != null) {
                        this.removeMouseListener(this.m_mouseListener);
                        this.m_mouseListener = null;
                }
        }
}
