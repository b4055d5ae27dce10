/*
 * Cascades the desktop's visible internal frames, each 30 pixels below and right of the last,
 * placing the selected frame last so it ends on top. One shared Point carries the next position
 * through cascadeFrame, which may reset it and shorten frames to the usable height.
 */
package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * Provides a cascade display of all active internal frames running on the desktop.
 */
public class CascadeScreen extends CascadeTileScreen {
	public void runMacro()
	{
		JDesktopPane desktop = Subroutine.getApplicationDesktop();
		Dimension screen = getDesktopSize();
		Point frameLocation = new Point(CascadeTileScreen.INITIAL_X, CascadeTileScreen.INITIAL_Y);

		// Reset the wrap counters so a repeat run starts again from the first column.
		xLoop = yLoop = 0;
		if (desktop != null) {
			JInternalFrame currentFrame = desktop.getSelectedFrame();
			JInternalFrame[] desktopFrames = desktop.getAllFrames();
			if (desktopFrames != null) {
				for (int i=0; i < desktopFrames.length; i++) {
					if (desktopFrames[i] != currentFrame && desktopFrames[i].isVisible()) {
						cascadeFrame(desktopFrames[i], screen, frameLocation);
						// Subtracting the negative offsets moves the next spot 30 pixels right and
						// down, e.g. from (-30,-30) to (0,0).
						frameLocation.translate(-(CascadeTileScreen.INITIAL_X), -(CascadeTileScreen.INITIAL_Y));
					}
				}
				cascadeFrame(currentFrame, screen, frameLocation);
			}
		}
	}

	private void cascadeFrame(JInternalFrame frame, Dimension screen, Point location)
	{
		Dimension frameSize = getInternalFrameSize(frame);

		// no frame (e.g. none selected) leaves nothing to place
		if (frameSize == null)
			return;

		if (!fallsWithinHeight(screen, frameSize)) {
			frameSize.height = screen.height;
			location.y = INITIAL_Y;
		}
		else if ((location.y + frameSize.height) > screen.height) {
			yLoop++;
			xLoop++;
			frameSize.height = (screen.height - location.y);
			location.y = INITIAL_Y;
			location.x = CascadeTileScreen.INITIAL_X - (CascadeTileScreen.INITIAL_X * xLoop);
		}
		frame.setSize(frameSize);
		relocateInternalFrame(frame, location);
	}
}
