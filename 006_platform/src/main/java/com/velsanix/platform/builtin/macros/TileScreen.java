package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * An implementation of the tile screen wizard.
 */

public class TileScreen extends CascadeTileScreen {
	/**
	 * Row n is the layout for n+2 windows: one entry per column, each giving the windows in that
	 * column. The entries always add up to the window count.
	 */
	final private static int[][] tileTable = {
		{1,1},
		{1,2},
		{2,2},
		{2,3},
		{2,2,2},
		{2,2,3},
		{2,3,3},
		{3,3,3},
		{2,2,3,3}
	};
	public TileScreen() {
	}

	/**
	 * Tiles 2 to 10 frames into columns; one frame or none is left unchanged.
	 */
	public void runMacro() {
		JDesktopPane p = Subroutine.getApplicationDesktop();
		Point point = new Point(0, 0);
		Dimension size = new Dimension(0,0);
		if (p != null) {
			Dimension appSize = p.getSize();
			JInternalFrame[] all = p.getAllFrames();
			if (all != null) {
				if (all.length > 10) {
					BuiltinDialog.displayErrorMessage(null, null, "Too many windows!");
				} else if (all.length > 1) {
					// 5 windows pick {2,3}: two columns of half width, the first with two
					// half-height frames, the second with three third-height frames.
					int[] tile = tileTable[all.length-2];
					int width = appSize.width/tile.length;
					int index = 0;
					for (int i=0; i<tile.length; i++) {
						int height = appSize.height/tile[i]; 
						for (int j=0; j<tile[i]; j++) {
							size.width = width;
							size.height = height;
							all[index].setSize(size);
							all[index].setLocation(point);
							point.y += height;
							index++;
						}
						// Each new column starts at the same top offset as the first.
						point.y = 0;
						point.x += width;
					}	
				}	
			}
		}	
	}
}
