/*
 * Look-and-feel delegate for task-menu item buttons. installDefaults writes UIManager entries
 * under the "taskMenuItem." prefix before the basic install reads them. update paints a filled
 * background and darkened edge lines, and only for VelsanixTaskButton, then hands over to paint.
 * Right-to-left layouts get a mirrored version of that background. paintText underlines the text
 * while the mouse hovers. createButtonListener attaches VelsanixTaskMenuItemListener, which turns
 * clicks into tool selection.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.api.GraphicsAPI;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.StationPreference;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class VelsanixTaskMenuItemUI extends BasicButtonUI {

	@Override
	protected String getPropertyPrefix() {
		return "taskMenuItem.";
	}

	/**
	 * The basic "Button." defaults are copied under this UI's prefix because super.installDefaults
	 * reads keys by getPropertyPrefix(). These are global UIManager entries. VelsanixTaskMenuUI also
	 * reads "taskMenuItem.background".
	 */
	protected void installDefaults(AbstractButton b) {
		Font menuBarFont = FontPropertyFile.getMenubarFont();
		Color background = ColorPropertyFile.get("taskmenu.background");
		String pp = getPropertyPrefix();
		// Insets are 4 pixels top and bottom and 7 pixels left and right.
		Border empty = new EmptyBorder(4, 7, 4, 7);
		UIManager.put(pp + "background", background);
		UIManager.put(pp + "font", menuBarFont.deriveFont(Font.PLAIN));
		UIManager.put(pp + "border", empty);
		// These copies assume the current look and feel defines the matching "Button." keys;
		// UIManager.get returns null for any key it lacks.
		UIManager.put(pp + "textIconGap", UIManager.get(super.getPropertyPrefix() + "textIconGap"));
		UIManager.put(pp + "textShiftOffset", UIManager.get(super.getPropertyPrefix() + "textShiftOffset"));
		UIManager.put(pp + "margin", UIManager.get(super.getPropertyPrefix() + "margin"));
		UIManager.put(pp + "foreground", UIManager.get(super.getPropertyPrefix() + "foreground"));

		super.installDefaults(b);
	}

	@Override
	public void update(Graphics g, JComponent c) {
		int height = c.getHeight();
		int width = c.getWidth();
		Graphics2D g2 = (Graphics2D) g;
		// Only VelsanixTaskButton gets the custom background. Other components go straight to
		// paint().
		if (c instanceof com.velsanix.platform.sirsilaf.VelsanixTaskButton) {
			width = c.getWidth();
			Color background = UIManager.getColor(getPropertyPrefix() + "background");
			VelsanixTaskButton b = (VelsanixTaskButton) c;

			if (StationPreference.getLeftToRight()) {
				// The last item leaves its bottom 3 pixels unfilled, and a bottom shadow is drawn
				// there.
				if (b.isLastElement()) {
					g2.setColor(background);
					g2.fillRect(0, 0, width, height - 3);

					Color color = ColorPropertyFile.get("taskmenubar.background");
					// Lines from x = width-3 to x = width are darkened three, two, then one time,
					// so the right-edge shadow fades outward.
					g2.setColor(color.darker().darker().darker());
					g2.drawLine(width - 3, 0, width - 3, height - 3);
					g2.setColor(color.darker().darker());
					g2.drawLine(width - 2, 0, width - 2, height - 2);
					g2.setColor(color.darker());
					g2.drawLine(width - 1, 0, width - 1, height - 1);
					g2.setColor(color.darker());
					g2.drawLine(width, 0, width, height);

					// The gradient fills the corner where the bottom shadow starts, and the
					// horizontal shadow lines then run from x = 10. With a height of 30, the fill
					// begins at row 27.
					g2.setPaint(new GradientPaint(5, height, color.darker(), 10, height - 3, color.darker().darker()
							.darker()));
					g2.fillRect(5, height - 3, 10, height);
					g2.setColor(color.darker().darker().darker());
					g2.drawLine(10, height - 3, width - 3, height - 3);
					g2.setColor(color.darker().darker());
					g2.drawLine(10, height - 2, width - 2, height - 2);
					g2.setColor(color.darker());
					g2.drawLine(10, height - 1, width - 1, height - 1);
					g2.setColor(color.darker());
					g2.drawLine(10, height, width, height);
				} else {
					g2.setColor(background);
					g2.fillRect(0, 0, width, height);

					Color color = ColorPropertyFile.get("taskmenubar.background");
					g2.setColor(color.darker().darker().darker());
					g2.drawLine(width - 3, 0, width - 3, height);
					g2.setColor(color.darker().darker());
					g2.drawLine(width - 2, 0, width - 2, height);
					g2.setColor(color.darker());
					g2.drawLine(width - 1, 0, width - 1, height);
					g2.setColor(color.darker());
					g2.drawLine(width, 0, width, height);
				}
			} else {
				// Right-to-left mirrors the shadow: the vertical lines sit at x = 2 down to 0, and
				// the bottom shadow runs from the left edge up to width-10.
				if (b.isLastElement()) {
					g2.setColor(background);
					g2.fillRect(0, 0, width, height - 3);

					Color color = ColorPropertyFile.get("taskmenubar.background");
					g2.setColor(color.darker().darker().darker());
					g2.drawLine(2, 0, 2, height - 2);
					g2.setColor(color.darker().darker());
					g2.drawLine(1, 0, 1, height - 1);
					g2.setColor(color.darker());
					g2.drawLine(0, 0, 0, height);

					g2.setPaint(new GradientPaint(width - 5, height, color.darker(), width - 10,
							height - 3, color.darker().darker().darker()));
					g2.fillRect(width - 10, height - 3, 5, height);
					g2.setColor(color.darker().darker().darker());
					g2.drawLine(3, height - 3, width - 10, height - 3);
					g2.setColor(color.darker().darker());
					g2.drawLine(2, height - 2, width - 10, height - 2);
					g2.setColor(color.darker());
					g2.drawLine(1, height - 1, width - 10, height - 1);
					g2.setColor(color.darker());
					g2.drawLine(0, height, width - 10, height);
				} else {
					g2.setColor(background);
					g2.fillRect(0, 0, width, height);

					Color color = ColorPropertyFile.get("taskmenubar.background");
					g2.setColor(color.darker().darker().darker());
					g2.drawLine(2, 0, 2, height);
					g2.setColor(color.darker().darker());
					g2.drawLine(1, 0, 1, height);
					g2.setColor(color.darker());
					g2.drawLine(0, 0, 0, height);
				}
			}
		}

		// Overriding update skips the basic opaque fill, so components other than
		// VelsanixTaskButton are painted with no background; the text is drawn last, on top of the
		// shading.
		paint(g, c);
	};

	protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		FontMetrics fm = g.getFontMetrics();

		// An index of -1 means no mnemonic underline is drawn.
		int mnemIndex = GraphicsAPI.isMnemonicHidden() ? -1 : b.getDisplayedMnemonicIndex();

		if (model.isEnabled()) {
			/*
			 * paint the text normally
			 */
			g.setColor(b.getForeground());
			BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x + getTextShiftOffset(),
					textRect.y + fm.getAscent() + getTextShiftOffset());

			// On hover, a line is drawn one font height below the top of the text rectangle, from
			// the shifted text start to the rectangle's right edge.
			if (b.isRolloverEnabled() && model.isRollover()) {
				g.drawLine(textRect.x + getTextShiftOffset(), textRect.y + fm.getHeight(), textRect.x + textRect.width,
						textRect.y + fm.getHeight());
			}
		} else {
			/*
			 * paint the text disabled - if desired
			 */
			g.setColor(b.getBackground().brighter());
			// Disabled text is drawn as a brighter copy with a darker copy one pixel up and to the
			// left, which gives an etched look.
			BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x, textRect.y + fm.getAscent());
			g.setColor(b.getBackground().darker());
			BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x - 1, textRect.y
					+ fm.getAscent() - 1);
		}
	}

	protected BasicButtonListener createButtonListener(AbstractButton b) {
		return new com.velsanix.platform.sirsilaf.VelsanixTaskMenuItemListener(b);
	}
}
