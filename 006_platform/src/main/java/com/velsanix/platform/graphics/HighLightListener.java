package com.velsanix.platform.graphics;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/**
 * Highlights an enabled component while the mouse is over it: a button shows its rollover state,
 * any other component the hand cursor. Leaving the component restores it.
 */
public class HighLightListener extends MouseAdapter {
	private Cursor savedCursor = null;

	public void mouseEntered(MouseEvent event) {
		Component component = event.getComponent();

		if (component.isEnabled()) {
			if (component instanceof AbstractButton) {
				((AbstractButton)component).getModel().setRollover(true);
			} else {
				savedCursor = component.getCursor();
				component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
		}
	}

	public void mouseExited(MouseEvent event) {
		Component component = event.getComponent();

		if (component instanceof AbstractButton) {
			((AbstractButton)component).getModel().setRollover(false);
		} else if (savedCursor != null) {
			component.setCursor(savedCursor);
			savedCursor = null;
		}
	}
}
