/*
 * Paints each toolbar button as one segment of a joined strip and installs its defaults.
 * installDefaults writes colors, font and border into the shared UIManager table under the
 * toolbarButton prefix before the base class reads them. update fills the bar color, then picks a
 * drawing by pressed state, first/last/middle position and StationPreference text direction. It
 * draws nested rounded rings in shades that each get darker through getDarker, then a gradient
 * from drawShadow or drawPressedShadow. Finally it calls paint, which draws the icon and, through
 * paintText, the label on top.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.api.GraphicsAPI;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.StationPreference;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Paints toolbar buttons as a joined strip: first and last buttons get rounded ends, and inner
 * buttons get separator edges. update casts to VelsanixToolbarButton, so this UI suits only that
 * class.
 */
public class VelsanixToolbarButtonUI extends BasicButtonUI {
	
    /**
     * Key prefix that installDefaults writes under and paintText reads the font from; the base
     * class's own prefix is still used to copy textIconGap and margin.
     */
    protected String getPropertyPrefix() { 
		return "toolbarButton.";
	}
	
    /**
     * UIManager is global, so every install rewrites these keys for all buttons using this UI.
     */
    protected void installDefaults(AbstractButton b) {
		Font f = FontPropertyFile.getButtonFont();
		Color c1 = ColorPropertyFile.get("toolbarbutton.background");
		Color fg = ColorPropertyFile.get("toolbarbutton.foreground");
		Color mc1 =ColorPropertyFile.get("mouseover.toolbarbutton.background");
		
		String pp = getPropertyPrefix();
		UIManager.put(pp + "background", c1);
		UIManager.put("mouseover." + pp + "background", mc1);
		UIManager.put(pp + "font", f);
		UIManager.put(pp + "border", new EmptyBorder(4, 7, 4, 7));
		UIManager.put(pp + "textIconGap", 
			UIManager.get(super.getPropertyPrefix() + "textIconGap"));
		// A shift of 0 keeps the label from moving when pressed, since paintText adds
		// getTextShiftOffset to its position.
		UIManager.put(pp + "textShiftOffset", new Integer(0));
		UIManager.put(pp + "margin", 
			UIManager.get(super.getPropertyPrefix() + "margin"));
		UIManager.put(pp + "foreground", fg);
			
		// Must come last, because the base class reads the keys just put under this prefix.
		super.installDefaults(b);
    }
	 
	/**
	 * Subtracts a separate offset from each channel and clamps at 0; the result is opaque.
	 * Example: (5,100,200) with offsets (9,8,6) gives (0,92,194).
	 */
	public static Color getDarker(Color c1, int r_off, int g_off, int b_off) {
		int c1_r = c1.getRed();
		int c1_g = c1.getGreen();
		int c1_b = c1.getBlue();
		int c3_r = c1_r - r_off;
		int c3_g = c1_g - g_off;
		int c3_b = c1_b - b_off;
		if (c3_r < 0) c3_r = 0;
		if (c3_g < 0) c3_g = 0;
		if (c3_b < 0) c3_b = 0;
		return new Color(c3_r, c3_g, c3_b);
	}
	
	/**
	 * Chained calls give each ring and shadow row a shade one step darker than the last.
	 */
	public static Color getDarker(Color c1) {
		return getDarker(c1, 9, 8, 6);
	}
	
	/**
	 * Mirror of getDarker that clamps at 255. Example: (250,250,250) plus (9,8,6) gives
	 * (255,255,255).
	 */
	public static Color getBrighter(Color c1, int r_off, int g_off, int b_off) {
		int c1_r = c1.getRed();
		int c1_g = c1.getGreen();
		int c1_b = c1.getBlue();
		int c3_r = c1_r + r_off;
		int c3_g = c1_g + g_off;
		int c3_b = c1_b + b_off;
		if (c3_r > 255) c3_r = 255;
		if (c3_g > 255) c3_g = 255;
		if (c3_b > 255) c3_b = 255;
		return new Color(c3_r, c3_g, c3_b);
	}

	public static Color getBrighter(Color c1) {
		return getBrighter(c1, 9, 8, 6);
	}

	/**
	 * Fills the area with the button background, then darkens a top band and a bottom band row by
	 * row. It may add a three-line edge on the right. x2 and y2 serve as width and height for the
	 * fill.
	 */
	private void drawShadow(Graphics g, VelsanixToolbarButton b, int x1, 
		int y1, int x2, int y2) {

		Graphics2D g2 = (Graphics2D) g;
		Color c2 = b.getBackground();
		g2.setColor(c2);
		g2.fillRect(x1, y1, x2, y2);
		
		int i = y2/5;
		for (; i>0; i--) {			
			c2 = getDarker(c2);
			g2.setColor(c2);
			g2.drawLine(x1, i, x2, i);
		}		
		g2.drawLine(x1, i, x2, i);
		
		c2 = b.getBackground();
		// Bottom band, drawn downward: with a height of 30, (30/4)*3 = 21, so rows 21 to 29 darken
		// toward the bottom edge.
		i = (y2/4)*3;
		for (; i<y2; i++) {
			c2 = getDarker(c2);
			g2.setColor(c2);
			g2.drawLine(x1, i, x2, i);
		}	
				
		// The left-to-right edge darkens through getDarker plus darker() and is skipped on the
		// last button. Right-to-left uses darker() alone and has no last-button check.
		if (StationPreference.getLeftToRight()) {
			c2 = b.getBackground();
			i = 3;
			if (b.isNextToCurrentButton() && ! b.isLastButton()) {
				for (; i>0; i--) {
					c2 = getDarker(c2).darker();
					g2.setColor(c2);
					g2.drawLine(x2-i, i-1, x2-i, y2-i-1);
				}	
			}
		} else {
			c2 = b.getBackground();
			i = 3;
			if (b.isNextToCurrentButton()) {
				for (; i>0; i--) {
					c2 = c2.darker();
					g2.setColor(c2);
					g2.drawLine(x2-i, i-1, x2-i, y2-i-1);
				}	
			}
		}
	}
	
	/**
	 * Uses the mouseover color instead of the button background. Five top rows and four bottom
	 * rows darken toward the edge, plus four left columns in left-to-right. Each row starts at x =
	 * i-1, so the corner slopes.
	 */
	private void drawPressedShadow(Graphics g, VelsanixToolbarButton b, 
		int x1, int y1, int x2, int y2) {
		Graphics2D g2 = (Graphics2D) g;
		Color c2 = ColorPropertyFile.get("mouseover.toolbarbutton.background");
					
		int i = 5;
		for (; i>0; i--) {			
			c2 = getDarker(c2);
			g2.setColor(c2);
			g2.drawLine(i-1, i, x2, i);
		}

		c2 = ColorPropertyFile.get("mouseover.toolbarbutton.background");
		i = 4;
		for (; i>0; i--) {
			c2 = getDarker(c2);
			g2.setColor(c2);
			g2.drawLine(i-1, y2-i, x2, y2-i);
		}
		
		i = 4;
		c2 = ColorPropertyFile.get("mouseover.toolbarbutton.background");
		if (StationPreference.getLeftToRight()) {
			for (; i>0; i--) {
				c2 = getDarker(c2);
				g2.setColor(c2);
				g2.drawLine(i, i+1, i, y2-i+1);
			}
		}
	}
	
	/**
	 * Always fills and draws the full strip itself rather than relying on opacity, then delegates
	 * to paint.
	 */
	public void update(Graphics g, JComponent c) {
		VelsanixToolbarButton b = (VelsanixToolbarButton) c;
		Color c1 = b.getBackground();
		int ch = c.getHeight();
		int cw = c.getWidth();
		Graphics2D g2 = (Graphics2D) g;
		
		// The bar color shows through wherever the rounded rings leave corners uncovered.
		g.setColor(ColorPropertyFile.get("toolbarbutton.background"));
		g2.fillRect(0, 0, cw, ch);
		
		if (b.isPressed()) {
			g2.setColor(ColorPropertyFile.get("mouseover.toolbarbutton.background"));
			g2.fillRect(0, 0, cw, ch);
			
			g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, 
				BasicStroke.JOIN_ROUND));
			if (StationPreference.getLeftToRight()) {
				if (b.isFirstButton()) {
					drawPressedShadow(g, b, 0, 0, cw, ch);
					g.setColor(ColorPropertyFile.get("toolbarbutton.background"));
					// After the shadow, the left 5 pixels are painted back to the bar color so the
					// rounded end sits on the bar.
					g.fillRect(0, 0, 5, ch);
					
					Color hl = ColorPropertyFile.get("mouseover.toolbarbutton.background");
					Color dhl = getDarker(hl);
					g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, 
						BasicStroke.JOIN_ROUND));
					// Each ring is inset ga on every side, with ba = 2*ga, and is one step darker
					// than the one before. With cw=60 and ch=30, the rings are 52x22 at (4,4),
					// 54x24 at (3,3) and 56x26 at (2,2), and the outermost is 58x28 at (2,1).
					int ga = 4, ba=8;
					g2.setColor(dhl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					dhl = getDarker(dhl);
					ga = 3;
					ba=6;
					g2.setColor(dhl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					dhl = getDarker(dhl);
					ga = 2;
					ba=4;
					g2.setColor(dhl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					dhl = getDarker(dhl);
					g2.setColor(dhl);
					g2.drawRoundRect(2, 1, cw-2, ch-2, 8,8);
					
					//make sure to draw the right tab
					g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, 
						BasicStroke.JOIN_ROUND));
					// A one-pixel separator on the right edge, from y=4 to ch-5, joins this
					// segment to the next.
					g2.setColor(b.getBackground().darker());
					g2.drawLine(cw-1, 4, cw-1, ch-5);
				} else if (b.isLastButton()) {
					g.setColor(ColorPropertyFile.get("toolbarbutton.background"));
					// The right 5 pixels are cleared first, and the shadow is given width cw-5, so
					// the cleared strip survives for the rounded end.
					g.fillRect(cw-5, 0, cw, ch);
					
					c1 = ColorPropertyFile.get("mouseover.toolbarbutton.background");
					drawPressedShadow(g, b, 0, 0, cw-5, ch);
					
					Color hl = getDarker(c1);
					g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, 
						BasicStroke.JOIN_ROUND));
					int ga = 4, ba=8;
					g2.setColor(hl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					hl = getDarker(hl);
					ga = 3;
					ba=6;
					g2.setColor(hl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					hl = getDarker(hl);
					ga = 2;
					ba=4;
					g2.setColor(hl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					hl = getDarker(hl);
					g2.setColor(hl);
					g2.drawRoundRect(1, 1, cw-2, ch-2, 8,8);				
				} else {
					drawPressedShadow(g, b, 0, 0, cw, ch);
					
					//make sure to draw the right tab
					g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, 
						BasicStroke.JOIN_ROUND));
					g2.setColor(b.getBackground().darker());
					g2.drawLine(cw-1, 4, cw-1, ch-5);
				}
			} else {
				
				// Right-to-left first button mirrors the left-to-right last button, but its
				// separator is two steps darker.
				if (b.isFirstButton()) {
					g.setColor(ColorPropertyFile.get("toolbarbutton.background"));
					g.fillRect( cw-5, 0, cw, ch);
					
					c1 = ColorPropertyFile.get("mouseover.toolbarbutton.background");
					drawPressedShadow(g, b, 0, 0, cw-5, ch);
					
					Color hl = getDarker(c1);
					g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, 
						BasicStroke.JOIN_ROUND));
					int ga = 4, ba=8;
					g2.setColor(hl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					hl = getDarker(hl);
					ga = 3;
					ba=6;
					g2.setColor(hl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					hl = getDarker(hl);
					ga = 2;
					ba=4;
					g2.setColor(hl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					hl = getDarker(hl);
					g2.setColor(hl);
					g2.drawRoundRect(1, 1, cw-2, ch-2, 8,8);
					
					//make sure to draw the right tab
					g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, 
						BasicStroke.JOIN_ROUND));
					g2.setColor(b.getBackground().darker().darker());
					g2.drawLine(cw-1, 4, cw-1, ch-5);					
					
				} else if (b.isLastButton()) {
					// Right-to-left last button mirrors the left-to-right first button.
					drawPressedShadow(g, b, 0, 0, cw, ch);
					g.setColor(ColorPropertyFile.get("toolbarbutton.background"));
					g.fillRect(0, 0, 5, ch);
					
					Color hl = ColorPropertyFile.get("mouseover.toolbarbutton.background");
					Color dhl = getDarker(hl);
					g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, 
						BasicStroke.JOIN_ROUND));
					int ga = 4, ba=8;
					g2.setColor(dhl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					dhl = getDarker(dhl);
					ga = 3;
					ba=6;
					g2.setColor(dhl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					dhl = getDarker(dhl);
					ga = 2;
					ba=4;
					g2.setColor(dhl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					dhl = getDarker(dhl);
					g2.setColor(dhl);
					g2.drawRoundRect(2, 1, cw-2, ch-2, 8,8);
				} else {
					drawPressedShadow(g, b, 0, 0, cw, ch);
					g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, 
						BasicStroke.JOIN_ROUND));
					g2.setColor(b.getBackground().darker());
					// In right-to-left, the separator of a middle segment sits on the left edge.
					g2.drawLine(0, 4, 0, ch-5);					
				}
			}
		} else {	
			// The rings are drawn first, and drawShadow then covers all but the 5-pixel end. Only
			// the rounded outer end of the rings stays visible.
			if (b.isFirstButton()) {
				Color hl = getDarker(c1);
				g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, 
					BasicStroke.JOIN_ROUND));
				g2.setColor(hl);
				
				if (StationPreference.getLeftToRight()) {
					int ga = 4, ba=8;
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					hl = getDarker(hl);
					ga = 3;
					ba=6;
					g2.setColor(hl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					hl = getDarker(hl);
					ga = 2;
					ba=4;
					g2.setColor(hl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					hl = getDarker(hl);
					g2.setColor(hl);
					g2.drawRoundRect(2, 1, cw-2, ch-2, 8,8);
					
					drawShadow(g, b, 5, 0, cw, ch);
				} else {
					// Right-to-left rings start at x=0 and grow in width, so their left side is
					// flush and the rounded end falls at the right.
					g2.drawRoundRect(0, 4, cw-4, ch-8, 8, 8);
					hl = getDarker(hl);
					g2.setColor(hl);
					g2.drawRoundRect(0, 3, cw-3, ch-6, 8, 8);
					hl = getDarker(hl);
					g2.setColor(hl);
					g2.drawRoundRect(0, 2, cw-2, ch-4, 8, 8);
					hl = getDarker(hl);
					g2.setColor(hl);
					g2.drawRoundRect(0, 1, cw-1, ch-2, 8, 8);
					
					drawShadow(g, b, 0, 0, cw-5, ch);
				}
				
				if (StationPreference.getLeftToRight()) {
					// The separator is omitted next to the current button, where drawShadow has
					// already drawn a darker edge.
					if (! b.isNextToCurrentButton()) {
						g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, 
							BasicStroke.JOIN_ROUND));
						g2.setColor(b.getBackground().darker());
						g2.drawLine(cw-1, 4, cw-1, ch-5);					
					}
				} else {
					// Right-to-left first button always gets a light left line and a dark right
					// line.
					g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, 
						BasicStroke.JOIN_ROUND));
					Color cg = b.getBackground();
					g2.setColor(cg.brighter());
					g2.drawLine(0, 4, 0, ch-5);
					
					g2.setColor(cg.darker());
					g2.drawLine(cw-1, 4, cw-1, ch-5);
				}
			} else if (b.isLastButton()) {
				Color hl = getDarker(c1);
				g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, 
					BasicStroke.JOIN_ROUND));
				g2.setColor(hl);
				
				if (StationPreference.getLeftToRight()) {
					int ga = 4, ba=8;
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					hl = getDarker(hl);
					ga = 3;
					ba=6;
					g2.setColor(hl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					hl = getDarker(hl);
					ga = 2;
					ba=4;
					g2.setColor(hl);
					g2.drawRoundRect(ga, ga, cw-ba, ch-ba, 8, 8);
					hl = getDarker(hl);
					g2.setColor(hl);
					g2.drawRoundRect(1, 1, cw-2, ch-2, 8,8);
					
					drawShadow(g, b, 0, 0, cw-5, ch);
				} else {
					g2.drawRoundRect(0, 4, cw-4, ch-8, 8, 8);
					hl = getDarker(hl);
					g2.setColor(hl);
					g2.drawRoundRect(0, 3, cw-3, ch-6, 8, 8);
					hl = getDarker(hl);
					g2.setColor(hl);
					g2.drawRoundRect(0, 2, cw-2, ch-4, 8, 8);
					hl = getDarker(hl);
					g2.setColor(hl);
					g2.drawRoundRect(0, 1, cw-1, ch-2, 8, 8);
					
					drawShadow(g, b, 5, 0, cw, ch);
				}
				
				// A light line on the leading side gives the segment a raised edge against its
				// neighbour.
				g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, 
					BasicStroke.JOIN_ROUND));
				Color cg = b.getBackground();
				g2.setColor(cg.brighter());
				if (StationPreference.getLeftToRight()) {
					g2.drawLine(0, 4, 0, ch-5);
				} else {
					if (! b.isNextToCurrentButton()) {
						g2.setColor(cg.darker());
						g2.drawLine(cw-1, 4, cw-1, ch-5);
					}
				}
			} else {
				// A middle segment gets the full-width gradient, a light left line, and a dark
				// right line unless it is next to the current button.
				drawShadow(g, b, 0, 0, cw, ch);
				g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, 
					BasicStroke.JOIN_ROUND));
				Color cg = b.getBackground();
				g2.setColor(cg.brighter());
				g2.drawLine(0, 4, 0, ch-5);
				if (! b.isNextToCurrentButton()) {
					g2.setColor(cg.darker());
					g2.drawLine(cw-1, 4, cw-1, ch-5);
				}
			}
		}
		
		// Runs after all background drawing so the icon and text paint over it.
		paint(g, c);
	}
	
	/**
	 * Draws with the font stored under this UI's prefix, not the button's font, and measures with
	 * that font. A hidden-mnemonic setting passes -1, which underlines no character.
	 */
	protected void paintText(Graphics g, JComponent c, Rectangle textRect, 
		String text) {

		AbstractButton b = (AbstractButton) c;
		ButtonModel m = b.getModel();
		int mnemonicIndex = GraphicsAPI.isMnemonicHidden() ? 
							-1 : b.getDisplayedMnemonicIndex();
		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(new BasicStroke(1));
		Font f = (Font) UIManager.get(getPropertyPrefix() + "font");
		g2.setFont(f);
		FontMetrics fm = b.getFontMetrics(f);
		
		if (m.isEnabled()) {
			g.setColor(b.getForeground());
			BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, 
				textRect.x + getTextShiftOffset(), 
				textRect.y + fm.getAscent() + getTextShiftOffset());
				
			// On rollover, the text is underlined at the font height below its top.
			if (b.isRolloverEnabled() && m.isRollover()) {
				g.drawLine(textRect.x + getTextShiftOffset(), 
					textRect.y + fm.getHeight(), textRect.x+textRect.width, 
					textRect.y + fm.getHeight());
			}
		} else {
			// Disabled text is drawn twice, a lighter copy in place and a darker copy one pixel up
			// and left, for an engraved look.
			g.setColor(b.getBackground().brighter());
			BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex,
				textRect.x, textRect.y + fm.getAscent());
			g.setColor(b.getBackground().darker());
			BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex,
				textRect.x - 1, textRect.y + fm.getAscent() - 1);
		}
	}
		
	protected BasicButtonListener createButtonListener(AbstractButton b) {
		return new VelsanixToolbarButtonListener(b);
	}
}
