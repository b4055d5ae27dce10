package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * An implementation of the vertical tile screen wizard.
 */

public class VerticalScreen extends CascadeTileScreen {

	public VerticalScreen() {
	}

	/**
	 * Lines all frames up side by side, full height, in equal widths; does nothing without a
	 * desktop or frames.
	 */
	public void runMacro() {
		JDesktopPane p = Subroutine.getApplicationDesktop();
		Point point = new Point(0, 0);
		if (p != null) {
			Dimension d = p.getSize();
			JInternalFrame[] all = p.getAllFrames();
			if (all != null && all.length > 0) {
				// Integer division: 800 pixels over 3 frames gives 266 each, leaving 2 pixels on
				// the right.
				int width = d.width/all.length;
				for (int i=0; i<all.length; i++) {
					Dimension size = getInternalFrameSize(all[i]);
					size.width = width;
					size.height = d.height;
					all[i].setSize(size);
					all[i].setLocation(point);
					point.x += width;
				}
			}
		}	
	}
}
