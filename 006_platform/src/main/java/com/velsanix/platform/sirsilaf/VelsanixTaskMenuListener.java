/*
 * Button listener for task-menu header buttons: it keeps the basic rollover handling and, on enter
 * and exit, revalidates the button and repaints its parent so the header and its shadow are
 * redrawn.
 */
package com.velsanix.platform.sirsilaf;

import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

public class VelsanixTaskMenuListener extends BasicButtonListener {

	public VelsanixTaskMenuListener(AbstractButton b) {
		super(b);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		super.mouseEntered(e);
		AbstractButton button = (AbstractButton) e.getSource();
		button.validate();
		button.invalidate();
		button.getParent().repaint();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		super.mouseExited(e);
		AbstractButton button = (AbstractButton) e.getSource();
		button.validate();
		button.invalidate();
		button.getParent().repaint();
	}

}
