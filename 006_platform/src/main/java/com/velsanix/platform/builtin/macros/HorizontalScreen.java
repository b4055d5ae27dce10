package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * An implementation of the horizontal tile screen wizard.
 */

public class HorizontalScreen extends CascadeTileScreen {

	public HorizontalScreen() {
	}

	/**
	 * Stacks all frames full width, top to bottom, in equal heights; does nothing without a
	 * desktop or frames.
	 */
	public void runMacro() {
		JDesktopPane p = Subroutine.getApplicationDesktop();
		Point point = new Point(0, 0);
		if (p != null) {
			Dimension d = p.getSize();
			JInternalFrame[] all = p.getAllFrames();
			if (all != null && all.length > 0) {
				// Integer division: 600 pixels over 4 frames gives 150 each, and 600 over 7 gives
				// 85, leaving 5 pixels at the bottom.
				int height = d.height/all.length;
				for (int i=0; i<all.length; i++) {
					Dimension size = getInternalFrameSize(all[i]);
					size.height = height;
					size.width = d.width;
					all[i].setSize(size);
					all[i].setLocation(point);
					point.y += height;
				}
			}
		}	
	}
}
