package com.velsanix.uiextensions.controls;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventListener;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * JButtonEx extends JButton with a multi-line tooltip (MultiLineToolTip)
 * and an optional flat border that is painted only while the mouse is over
 * the button or the button has focus.
 */
public class JButtonEx extends JButton implements BasicControl {
	
	/** Implements BasicControl. */
	private int m_nID = 0;
	
	/** Controls painting of the button (false = normal Java painting). */
	private boolean m_bFlat = false;
	
	/**
	 * Kept so removeMouseListener() can detach exactly this listener. It is null after removal.
	 */
	MouseListener m_mouseListener;
	
	public JButtonEx() {
		super();
		initialize();
	}

	public JButtonEx(Action action) {
		super(action);
		initialize();
	}

	public JButtonEx(Icon icon) {
		super(icon);
		initialize();
		
		// Outside the classic look and feel, icon-only buttons get the wizard background, no
		// margin and an empty border.
		if (!StationPreference.isVelsanixClassicLookAndFeel()){
			setBackground(ColorPropertyFile.get("wizardscreen.background"));
			setMargin(new Insets(0, 0, 0, 0));
			setBorder(new EmptyBorder(0,0,0,0));
		}
	}

	public JButtonEx(String text) {
		super(text);
		initialize();
	}

	public JButtonEx(String text, Icon icon) {
		super(text, icon);
		initialize();
	}

	private void initialize() {
		// to make sure the border is painted when needed
		addMouseListener(m_mouseListener = new MouseAdapter() {
			// Hovering shows the border only on enabled flat buttons. Non-flat buttons ignore all
			// three events.
			public void mouseEntered(MouseEvent event) {
				if (!m_bFlat) {
					return;
				}

				JButtonEx theButton = (JButtonEx)event.getSource();
				if (theButton.isEnabled()) {
					theButton.setBorderPainted(true);
				}
			}

			// Leaving or releasing hides the border even while the button has focus. The next
			// paint sets it again from the focus state.
			public void mouseExited(MouseEvent event) {
				if (!m_bFlat) {
					return;
				}

				JButtonEx theButton = (JButtonEx)event.getSource();
				theButton.setBorderPainted(false);
			}

			public void mouseReleased(MouseEvent event) {
				if (!m_bFlat) {
					return;
				}

				JButtonEx theButton = (JButtonEx)event.getSource();
				theButton.setBorderPainted(false);
			}
		});
	}

	/*(non-Javadoc)
	 * @see javax.swing.JComponent#createToolTip()
	 */
	public JToolTip createToolTip() {
		MultiLineToolTip theTip = new MultiLineToolTip();
		theTip.setComponent(this);
		return theTip;
	}

	/* (non-Javadoc)
	 * @see com.velsanix.uiextensions.controls.BasicControl#getID()
	 */
	public int getID() {
		return m_nID;
	}

	/* (non-Javadoc)
	 * @see com.velsanix.uiextensions.controls.BasicControl#setID(int)
	 */
	public void setID(int nID) {
		m_nID = nID;
	}
	
	/**
	 * Determine the flat state of the button.
	 * @return boolean flag indicating the flat state of the button.
	 */
	public boolean isFlat() {
		return m_bFlat;
	}

	/**
	 * Set the flat state of the button.
	 * @param bFlat boolean flag indicating the flat state of the button.
	 */
	public void setFlat(boolean bFlat) {
		m_bFlat = bFlat;

		// Flat buttons use an etched border that is painted only with focus. Turning flat off
		// restores the look-and-feel button border.
		setBorder(m_bFlat ? BorderFactory.createEtchedBorder() : UIManager.getBorder("Button.border"));
		setBorderPainted(!m_bFlat || hasFocus());
	}

	
	/**
	 * Only the press is dropped and other mouse events still pass, so a refused press never arms
	 * the button.
	 */
	protected void processMouseEvent(MouseEvent e) {
		// don't let the click take focus from a component whose input verifier refuses to yield
		if (e.getID() == MouseEvent.MOUSE_PRESSED && !canGrabFocus()) {
			return;
		}
		super.processMouseEvent(e);
	}

	/**
	 * Returns false, leaving the key unhandled here, when there is no bound action, the button is
	 * disabled, or the focus owner's verifier refuses to yield.
	 */
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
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
		return false;
	}

	/**
	 * True when disabled, already focused or not verifying on focus. False only if the focus
	 * owner's InputVerifier refuses to yield, and asking may run that verifier.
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

	/**
	 * Border visibility is recomputed on every paint, so focus changes show or hide a flat
	 * button's border.
	 */
	protected void paintComponent(Graphics g) {
		setBorderPainted(!m_bFlat || hasFocus() || (isEnabled() && getMousePosition() != null));
		super.paintComponent(g);
	}

	/**
	 * Also removes every ActionListener, not just the hover listener. Once the field is null,
	 * later calls do nothing.
	 */
	public void removeMouseListener() {
		if (m_mouseListener!=null) {
			removeMouseListener(m_mouseListener);
			
			EventListener list[] = getListeners(ActionListener.class);
			for (int i=0; i<list.length; i++) {
				removeActionListener((ActionListener)list[i]);
			}
			
			m_mouseListener = null;
		}
	}
}
