/*
 * Look-and-feel delegate for task-menu header buttons. installDefaults stores a bold 10-point
 * button font, a white foreground and the task-menu-bar background under the "taskMenu." prefix.
 * update draws a rounded header for VelsanixTaskMenu with its bottom corners squared off. When the
 * menu is open, a strip in the item background links the header to the items below it. Shadow
 * lines follow, plus a bottom shadow when the menu is closed. paintIcon pins the icon to the right
 * edge in left-to-right layouts and to the left in right-to-left ones, and paintText right-aligns
 * the text for right-to-left.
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
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class VelsanixTaskMenuUI extends BasicButtonUI {

	@Override
	protected String getPropertyPrefix() {
		return "taskMenu.";
	}

	protected void installDefaults(AbstractButton b) {
		Font menuBarFont = FontPropertyFile.getButtonFont();
		Color background = ColorPropertyFile.get("taskmenubar.background");
		String pp = getPropertyPrefix();
		Border empty = new EmptyBorder(4, 7, 4, 7);
		UIManager.put(pp + "background", background);
		// deriveFont(style, size) gives a bold 10-point copy of the button font.
		UIManager.put(pp + "font", menuBarFont.deriveFont(Font.BOLD, 10f));
		UIManager.put(pp + "border", empty);
		UIManager.put(pp + "textIconGap", UIManager.get(super.getPropertyPrefix() + "textIconGap"));
		UIManager.put(pp + "textShiftOffset", UIManager.get(super.getPropertyPrefix() + "textShiftOffset"));
		UIManager.put(pp + "margin", UIManager.get(super.getPropertyPrefix() + "margin"));
		// Unlike the item UI, the foreground is set to white rather than copied from the basic
		// button defaults.
		UIManager.put(pp + "foreground", Color.white);

		super.installDefaults(b);
	}

	@Override
	public void update(Graphics g, JComponent c) {
		int height = c.getHeight();
		// Taking 3 pixels off the width leaves room for the right-edge shadow drawn further down.
		int width = c.getWidth() - 3;

		Graphics2D g2 = (Graphics2D) g;

		g2.setColor(UIManager.getColor(getPropertyPrefix() + "background"));

		if (c instanceof com.velsanix.platform.sirsilaf.VelsanixTaskMenu) {
			VelsanixTaskMenu b = (VelsanixTaskMenu) c;

			if (StationPreference.getLeftToRight()) {
				// For an open menu the height shrinks by 2, and two 5x5 squares cover the rounded
				// bottom corners. For example, with a height of 24 the shape is 22 tall, the
				// squares start at y = 17, and the item-colored strip starts at y = 21.
				if (!b.isClosed()) {
					height -= 2;
					g2.fillRoundRect(0, 0, width, height, 5, 5);
					g2.fillRect(0, height - 5, 5, 5);
					g2.fillRect(width - 5, height - 5, 5, 5);
					// This reads the key that VelsanixTaskMenuItemUI.installDefaults writes.
					g2.setColor(UIManager.getColor("taskMenuItem.background"));
					g2.fillRect(0, height - 1, width, height);
				} else {
					// A closed menu shrinks the height by 3, which leaves room for the bottom
					// shadow drawn below.
					height -= 3;
					g2.fillRoundRect(0, 0, width, height, 5, 5);
					g2.fillRect(0, height - 5, 5, 5);
					g2.fillRect(width - 5, height - 5, 5, 5);
				}
			} else {
				// For right-to-left the shape starts at x = 3, which leaves the left 3 pixels for
				// the mirrored shadow.
				width = b.getWidth();
				if (!b.isClosed()) {
					height -= 2;
					g2.fillRoundRect(3, 0, width - 3, height, 5, 5);
					g2.fillRect(3, height - 5, 3, 5);
					g2.fillRect(width - 5, height - 5, 5, 5);
					g2.setColor(UIManager.getColor("taskMenuItem.background"));
					g2.fillRect(3, height - 1, width, height);
				} else {
					height -= 3;
					g2.fillRoundRect(3, 0, width - 3, height, 5, 5);
					g2.fillRect(3, height - 5, 3, 5);
					g2.fillRect(width - 5, height - 5, 5, 5);
				}
			}
		}

		Color background = UIManager.getColor(getPropertyPrefix() + "background");
		// Full dimensions are restored, because the shadow is measured from the real component
		// edges.
		height = c.getHeight();
		width = c.getWidth();
		g2.setColor(background.darker().darker().darker());
		if (StationPreference.getLeftToRight()) {
			// The shadow lines start at y = 5 through 8, so they taper in below the rounded top
			// corner.
			g2.drawLine(width - 3, 5, width - 3, height);
			g2.setColor(background.darker().darker());
			g2.drawLine(width - 2, 6, width - 2, height);
			g2.setColor(background.darker());
			g2.drawLine(width - 1, 7, width - 1, height);
			g2.setColor(background.darker());
			g2.drawLine(width, 8, width, height);
		} else {
			g2.drawLine(2, 6, 2, height);
			g2.setColor(background.darker().darker());
			g2.drawLine(1, 7, 1, height);
			g2.setColor(background.darker());
			g2.drawLine(0, 8, 0, height);
		}

		// A closed menu gets the same bottom shadow as the last item in VelsanixTaskMenuItemUI.
		if (c instanceof VelsanixTaskMenu && ((VelsanixTaskMenu) c).isClosed()) {
			if (StationPreference.getLeftToRight()) {
				g2.setPaint(new GradientPaint(5, height, background.darker(), 10, height - 3, background.darker()
						.darker().darker()));
				g2.fillRect(5, height - 3, 10, height);
				g2.setColor(background.darker().darker().darker());
				g2.drawLine(10, height - 3, width - 3, height - 3);
				g2.setColor(background.darker().darker());
				g2.drawLine(10, height - 2, width - 2, height - 2);
				g2.setColor(background.darker());
				g2.drawLine(10, height - 1, width - 1, height - 1);
				g2.setColor(background.darker());
				g2.drawLine(10, height, width, height);
			} else {
				g2.setPaint(new GradientPaint(width - 5, height, background.darker(), width - 10,
						height - 3, background.darker().darker().darker()));
				g2.fillRect(width - 10, height - 3, 5, height);
				g2.setColor(background.darker().darker().darker());
				g2.drawLine(3, height - 3, width - 10, height - 3);
				g2.setColor(background.darker().darker());
				g2.drawLine(2, height - 2, width - 10, height - 2);
				g2.setColor(background.darker());
				g2.drawLine(1, height - 1, width - 10, height - 1);
				g2.setColor(background.darker());
				g2.drawLine(0, height, width - 10, height);
			}
		}

		paint(g, c);
	}

	protected void paintIcon(Graphics g, JComponent c, Rectangle iconRect) {
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		Icon icon = b.getIcon();
		Icon tmpIcon = null;
		int width = b.getWidth();

		if (icon == null) {
			return;
		}

		// For left-to-right the icon is right-aligned inside the right inset: for example, a width
		// of 150, an icon 16 wide and an inset of 7 give x = 127.
		if (StationPreference.getLeftToRight())
			iconRect.x = width - icon.getIconWidth() - b.getInsets().right;
		else
			iconRect.x = b.getInsets().right;

		// The icon is chosen in this order: disabled, pressed and armed, rollover, then selected;
		// the base icon is kept when the chosen variant is null.
		if (!model.isEnabled()) {
			if (model.isSelected()) {
				tmpIcon = b.getDisabledSelectedIcon();
			} else {
				tmpIcon = b.getDisabledIcon();
			}
		} else if (model.isPressed() && model.isArmed()) {
			tmpIcon = b.getPressedIcon();
			if (tmpIcon != null) {
				// When a separate pressed icon exists, the shift offset is cleared, so the pressed
				// paint below adds zero.
				clearTextShiftOffset();
			}
		} else if (b.isRolloverEnabled() && model.isRollover()) {
			if (model.isSelected()) {
				tmpIcon = b.getRolloverSelectedIcon();
			} else {
				tmpIcon = b.getRolloverIcon();
			}
		} else if (model.isSelected()) {
			tmpIcon = b.getSelectedIcon();
		}
		if (tmpIcon != null) {
			icon = tmpIcon;
		}

		if (model.isPressed() && model.isArmed()) {
			icon.paintIcon(c, g, iconRect.x + getTextShiftOffset(), iconRect.y + getTextShiftOffset());
		} else {
			icon.paintIcon(c, g, iconRect.x, iconRect.y);
		}
	}

	protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		FontMetrics fm = g.getFontMetrics();

		int mnemIndex = GraphicsAPI.isMnemonicHidden() ? -1 : b.getDisplayedMnemonicIndex();

		int width = b.getWidth();
		// Left-to-right uses the basic text painting, so the header has no hover underline, unlike
		// the items.
		if (StationPreference.getLeftToRight()) {
			super.paintText(g, c, textRect, text);
		} else {
			// For right-to-left the text is right-aligned: for example, a width of 150, text 60
			// wide and an inset of 7 give x = 83.
			textRect.x = width - fm.stringWidth(text) - b.getInsets().right;
			if (model.isEnabled()) {
				/*
				 * paint the text normally
				 */
				g.setColor(b.getForeground());
				BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x + getTextShiftOffset(),
						textRect.y + fm.getAscent() + getTextShiftOffset());
			} else {
				/*
				 * paint the text disabled - if desired
				 */
				g.setColor(b.getBackground().brighter());
				BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x, textRect.y
						+ fm.getAscent());
				g.setColor(b.getBackground().darker());
				BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x - 1, textRect.y
						+ fm.getAscent() - 1);
			}
		}
	}

	protected BasicButtonListener createButtonListener(AbstractButton b) {
		return new com.velsanix.platform.sirsilaf.VelsanixTaskMenuListener(b);
	}
}
