/*
 * Button listener that forces rollover on hover and shows a hand cursor while the pointer is over
 * the button.
 */
package com.velsanix.platform.sirsilaf;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.plaf.basic.BasicButtonListener;

public class VelsanixGOButtonListener extends BasicButtonListener {

	public VelsanixGOButtonListener(AbstractButton b) {
		super(b);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		AbstractButton b = (AbstractButton) e.getSource();
		ButtonModel model = b.getModel();
		model.setRollover(true);
		b.setRolloverEnabled(true);
		// A button still held down is re-armed when the pointer comes back, so releasing it fires;
		// leaving disarms it, so a release outside does nothing.
		if (model.isPressed()) {
			model.setArmed(true);
		}
		b.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		AbstractButton b = (AbstractButton) e.getSource();
		ButtonModel model = b.getModel();
		b.setRolloverEnabled(true);
		model.setRollover(false);
		model.setArmed(false);
		b.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
