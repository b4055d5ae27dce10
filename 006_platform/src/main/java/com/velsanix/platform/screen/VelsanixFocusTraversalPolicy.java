package com.velsanix.platform.screen;

import com.velsanix.platform.graphics.ReadField;
import com.velsanix.platform.graphics.ReadVarlenField;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardActionEvent;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Implements a J2SE 5.0 focus traversal policy to restrict focusable components
 * to those that are appropriate for user interaction.
 * Also provides methods for installing keyboard mapping for the Enter and Tab keys.
 */
public class VelsanixFocusTraversalPolicy extends LayoutFocusTraversalPolicy {

	public static final String HIT_ENTER_BINDING = "hitEnter";
	public static final KeyStroke HIT_ENTER_ACCELERATOR = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
	// These KeyStrokes, which are used in the method handleTabKey, are created once and used repeatedly.
	public static final KeyStroke HIT_TAB_ACCELERATOR = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
	public static final KeyStroke HIT_SHIFT_TAB_ACCELERATOR = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK);

	/**
	 * Returns whether a component is acceptable as focusable.  In addition to the
	 * superclass criteria, rejects <code>ReadField</code> and <code>ReadVarlenField</code> objects.
	 */
	protected boolean accept(Component c) {
		boolean result = super.accept(c);
		// Don't accept just any readfield
		if (c instanceof ReadField || c instanceof ReadVarlenField) {
			result = false;
		}
		return result;
	}

	/**
	 * Installs the keyboard mapping for accepted component types.
	 */
	public static void installKeyboardMapping(JComponent component) {
		handleEnterKey(component);
		handleTabKey(component);
	}
	
	/**
	 * Map Enter key to default button for a specified component.
	 */
	public static void handleEnterKey(JComponent component) {
		final ActionMap am = component.getActionMap();
		if (am != null) {
			// With this input map, Enter works while any descendant of the component has focus.
			// Installing again replaces the action stored under the same binding name.
			final InputMap im = (component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT));
			if (im != null) {
				im.put(HIT_ENTER_ACCELERATOR, HIT_ENTER_BINDING);
				am.put(HIT_ENTER_BINDING, new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						hitEnter(e);
					}
				});
			}
		}
	}
	
	/**
	 * Restricts the focus traversal keys of a component to Tab and Shift+Tab.
	 * 
	 * @param component the component to configure
	 */
	public static void handleTabKey(JComponent component) {
		// Only plain Tab and Shift+Tab traverse after this, and other default traversal keys are
		// dropped. Reusing focusSet after clear relies on setFocusTraversalKeys not keeping the
		// set it is given.
		final HashSet focusSet = new HashSet();
		focusSet.add(HIT_TAB_ACCELERATOR);
		component.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, focusSet);
		
		focusSet.clear();
		focusSet.add(HIT_SHIFT_TAB_ACCELERATOR);
		component.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, focusSet);
	}
	
	/**
	 * The action performed when the Enter key is pressed.
	 * 
	 * @param event the triggering action event
	 */
	public static void hitEnter(ActionEvent event) {
		// Send the OK button action to the current state.
		StateObject s = Subroutine.getCurrentState();
		if (s != null) {
			// The OK command goes to whatever state Subroutine reports as current, not to the
			// component that received Enter. Nothing happens when there is no current state.
			WizardActionEvent e = new WizardActionEvent("$<nsbutton_ok:u>");
			s.gotAction(e);
		}
	}
}
