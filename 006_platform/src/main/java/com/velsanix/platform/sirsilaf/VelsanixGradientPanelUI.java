/*
 * Panel UI that installs a configured background and a one-pixel empty border, then paints the
 * panel with a white-to-background gradient and a white top edge with a rounded right corner.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicPanelUI;

public class VelsanixGradientPanelUI extends BasicPanelUI {

	protected String getPropertyPrefix() {
		return "gradientPanel.";
	}

	@Override
	protected void installDefaults(JPanel p) {
		Color c = ColorPropertyFile.get("gradientscreen.background");
		String pp = getPropertyPrefix();
		UIManager.put(pp + "background", c);
		UIManager.put(pp + "border", new EmptyBorder(1, 1, 1, 1));

		LookAndFeel.installColorsAndFont(p, pp + "background",
				"Panel.foreground", "Panel.font");
		LookAndFeel.installBorder(p, pp + "border");
	}

	@Override
	public void update(Graphics g, JComponent c) {
		int height = c.getHeight();
		int width = c.getWidth();
		// The gradient runs from white at the top-left to the configured color at (width, 20).
		// Because it is cyclic, it repeats beyond that point instead of staying flat.
		int endy = 20;

		Color blue = ColorPropertyFile.get("gradientscreen.background");

		Graphics2D g2 = (Graphics2D) g;
		g2.setPaint(new GradientPaint(0, 0, Color.white, width, endy, blue,true));
		g2.fillRect(0, 0, width, height);

		// The base paint runs after the gradient fill, and the top edge is drawn last over it.
		paint(g, c);

		// paint the top border and the rounded top-right corner
		g2.setColor(Color.white);
		// For a width of 200, the straight line ends at x 195, and the thick round strokes shape
		// the corner from x 197 to 200.
		g2.drawLine(0, 0, width - 5, 0);
		g2.setColor(Color.white);
		g2.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
		g2.drawLine(width - 3, 0, width, 0);
		g2.drawLine(width - 2, 1, width, 1);
		g2.drawLine(width - 1, 2, width, 2);
		g2.drawLine(width, 3, width, 3);
	}
}
