package com.velsanix.uiextensions.controls;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.InputMap;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Tabbed pane whose Page Up/Page Down key bindings and mouse clicks are refused while the
 * focused component's input verifier will not yield focus, so the focus is not stolen and
 * the key bindings keep working.
 */
public class JTabbedPaneEx extends JTabbedPane {
	/**
	 * Bit flags to OR together for the initFlags argument, e.g. USE_INPUT_VERIFIER_TEST |
	 * USE_ALT_MASK = 3.
	 */
	public static int USE_INPUT_VERIFIER_TEST = 1;
	public static int USE_ALT_MASK = 2;
	public static int USE_STATION_PREFERENCE_COMPONENT_ORIENTATION = 4;

        /**
         * Modifier for the tab-switch keys. It is Shift unless USE_ALT_MASK is set, and it is
         * fixed once the constructor has run.
         */
        private int m_tabSwitchKeyModifier = InputEvent.SHIFT_MASK;
        private int m_initFlags = 0;

	public JTabbedPaneEx() {
		this(SwingConstants.TOP);
	}

	public JTabbedPaneEx(int initFlags) {
		this(SwingConstants.TOP, initFlags);
	}

    	/**
     	* Creates a tabbed pane with the given tab placement and combination of USE_* flags.
     	*/
	public JTabbedPaneEx(int tabPlacement, int initFlags) {
		super(tabPlacement);

		m_initFlags = initFlags;
                // The station preference sets the orientation only when this flag is set.
                // Otherwise the default orientation is kept.
                if((m_initFlags & USE_STATION_PREFERENCE_COMPONENT_ORIENTATION) != 0) {
                    if (StationPreference.getLeftToRight())
                       setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                    else
                       setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                }

                if((m_initFlags & USE_ALT_MASK) != 0)
                    m_tabSwitchKeyModifier = InputEvent.ALT_MASK;

                // These bindings fire on key release while any component in this pane's window has
                // focus, not only the pane itself.
                InputMap iMapAncestorOfFocus = this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
                iMapAncestorOfFocus.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, m_tabSwitchKeyModifier, true), "navigatePageUp");
                iMapAncestorOfFocus.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, m_tabSwitchKeyModifier, true), "navigatePageDown");
                iMapAncestorOfFocus.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, m_tabSwitchKeyModifier | InputEvent.CTRL_MASK, true), "navigateUp");
		// The wizard-screen colour is used unless the classic look and feel is in use.
		if (!StationPreference.isVelsanixClassicLookAndFeel() ) {
			setBackground(ColorPropertyFile.get("wizardscreen.background"));
		}
	}

        protected void processMouseEvent(MouseEvent e) {
            if((m_initFlags & USE_INPUT_VERIFIER_TEST) != 0) {
                // Only the press is dropped. Release and click still reach listeners, but without
                // the press no focus or tab change starts.
                if((e.getID() == MouseEvent.MOUSE_PRESSED) && !canGrabFocus())
                    return;
            }

            super.processMouseEvent(e);
        }

        protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
            if((m_initFlags & USE_INPUT_VERIFIER_TEST) != 0) {
                // The == comparison works because KeyStroke.getKeyStroke hands back shared
                // instances for equal arguments.
                if((ks == KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, m_tabSwitchKeyModifier, true)) ||
                   (ks == KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, m_tabSwitchKeyModifier, true)) || 
                   (ks == KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, m_tabSwitchKeyModifier | InputEvent.CTRL_MASK, true))) {
                    // Returning false leaves the binding unhandled, so the tab does not change
                    // while the verifier holds focus.
                    if(!canGrabFocus())
                        return false;
                }
            }

            return super.processKeyBinding(ks, e, condition, pressed);
        }

	// JTabbedPanes get focus when clicked inside.  Before focus moves, the
	// current focused component's input verifier will be asked if the focus
	// should be yielded.  If it can't yield focus, then some consumer of the
	// event has to take it back to satisfy the input verifier.  If the input
	// verifier complains, and nothing gets the focus back, the Java focus will
	// move to another component in the window.  Since we'll violate the input
	// verifier, when you go in the future to type again, it won't go where you
	// think!  So we need to check in processMouseEvent to see if the input
	// verifier will approve the focus change or not.  If it won't validate,
	// we can't allow the click inside to change the focus selection.
	//
	// It's important to nix the event - simply doing canGrabFocus() inside
	// the click event handler for a tab change is not enough.
	public boolean canGrabFocus() {
		// When the pane is disabled, already focused, or set not to verify input, the answer is
		// always true.
		if (isEnabled() && !hasFocus() && getVerifyInputWhenFocusTarget()) {
			Window w = SwingUtilities.windowForComponent(this);
			Component focusComp = w.getFocusOwner();
			if (focusComp != null && focusComp instanceof JComponent) {
				JComponent c = (JComponent)focusComp;
				if (c != null) {
					InputVerifier verifier = c.getInputVerifier();
					// shouldYieldFocus runs the owner's verifier, with any side effects it has. A
					// false answer is the only way this returns false.
					if (verifier != null && verifier.shouldYieldFocus(c) == false)
						return false;
				}
			}
		}

		return true;
	}
	/**
	 * Tooltips on this pane use the multi-line tooltip.
	 */
	public JToolTip createToolTip()
	{
		MultiLineToolTip tip = new MultiLineToolTip();
		tip.setComponent(this);
		return tip;
	}
	/**
	 * Detaches the pane's own change listener from its model. After this, model changes no longer
	 * reach the pane. It does nothing when either one is null.
	 */
	public void removeListeners(){
		if(model!=null && changeListener!=null){
			model.removeChangeListener(changeListener);
		}
	}
}
