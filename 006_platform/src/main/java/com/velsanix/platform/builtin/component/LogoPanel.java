package com.velsanix.platform.builtin.component;

import com.velsanix.platform.property.BuildData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

public class LogoPanel extends JLabel {
	/**
	 * Built once when the class loads, using the current year at that moment.
	 */
	public static String copyright = "\u00a9 1996 - " + Subroutine.getCurrentYear()+ ", Example Corp";
	private BuildData info;
	
	public LogoPanel(String logo) {
	   this(logo, null);
	}
	
	public LogoPanel(String logo, BuildData info) {
		setIcon(Subroutine.loadImage(this, "Images", logo));

		this.info = info;
		setBackground(Color.white);
	}
	
	public void paint(Graphics g) {
		super.paint(g);

		if (info != null) {
			Font font = new Font("Verdana", Font.PLAIN, 9);
			g.setFont(font);

			getInsets();

			FontMetrics dt = g.getFontMetrics(font);

			// Draw copyrights
			int x, y;
			if (StationPreference.getLeftToRight()) {
				x = 10;
			} else {
				char str[] = copyright.toCharArray();
				int strWidth = dt.charsWidth(str, 0, copyright.length());
				x = (int)(getPreferredSize().getWidth() - 10 - strWidth);
			}
			// The baseline sits one line height plus the ascent above the preferred height,
			// leaving room for the second line drawn one line height lower.
			y = (int)(getPreferredSize().getHeight() - (dt.getHeight() + dt.getAscent()));
			g.drawString(copyright, x, y);

			// Draw build number and build date
			y += dt.getHeight();
			// Left-to-right puts the date at x = 30 and the number 80 pixels further right.
			// Right-to-left starts the number 110 pixels plus its width from the right edge and
			// draws the date 80 pixels after it.
			if (StationPreference.getLeftToRight()) {
				x += 20;
				g.drawString(info.getBuildDate(), x, y);
				g.drawString(info.getBuildNumber(), x + 80, y);
			} else {
				char tmp[] = info.getBuildNumber().toCharArray();
				int strWidth = dt.charsWidth(tmp, 0, info.getBuildNumber().length());

				x = (int)(getPreferredSize().getWidth() - 110 - strWidth);
				g.drawString(info.getBuildNumber(), x, y);
				g.drawString(info.getBuildDate(), x + 80, y);
			}
		}
	}
}
