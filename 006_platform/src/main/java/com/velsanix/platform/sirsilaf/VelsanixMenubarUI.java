/*
 * Menu bar UI that fills the bar with the configured screen color and draws a logo near the
 * trailing end, using a custom logo image when that file exists.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicMenuBarUI;

/**
 * Paint the background of the Velsanix menubar.
 */
public class VelsanixMenubarUI extends BasicMenuBarUI {
	@Override
	protected void installDefaults() {
		// Set before the base installDefaults so that the base installs this color as the menu bar
		// background.
		UIManager.put("MenuBar.background", ColorPropertyFile.get("screen.background"));
		super.installDefaults();
	}

	@Override
	public void update(Graphics g, JComponent c) {
		ImageIcon logo;

		// The logo file is checked and loaded again on every repaint.
		if (FileLib.fileExists("Images", "customlogo.gif")) {
			logo = Subroutine.loadImage(this, "Images","customlogo.gif");
		} else {
			logo = Subroutine.loadImage(this, "Images","sirsilogo.gif");
		}

		int width = c.getWidth();
		int height = c.getHeight();

		g.setColor(ColorPropertyFile.get("screen.background"));
		g.fillRect(0, 0, width, height);

		if (StationPreference.getLeftToRight()) {
			// Left-to-right places the logo 8 pixels from the right edge, so a width of 800 and a
			// 120-pixel logo give x 672; right-to-left places it 8 pixels from the left.
			g.drawImage(logo.getImage(), width - logo.getIconWidth() - 8, 2, c);
		} else {
			g.drawImage(logo.getImage(), 8, 2, c);
		}
		
		paint(g, c);
	}
}
