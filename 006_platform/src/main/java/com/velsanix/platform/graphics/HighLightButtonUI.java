/*
 * A Swing button look that paints the button's rollover icon, falling back to its normal icon,
 * only when the button is enabled, not pressed, under the mouse, not selected and has rollover
 * enabled; in every other state, including armed, painting is left to the basic look. Focus is
 * shown as a black dotted box one pixel inside the icon rectangle rather than around the text. The
 * two static dotted-line helpers are shared: LabelField reuses the horizontal one for its dotted
 * underline.
 */
package com.velsanix.platform.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Override the BasicButtonUI class to person-alize icon rollover and
 * pushable buttons.
 *
 */
public class HighLightButtonUI extends BasicButtonUI {
        /**
         * Paint the icon.
         */
        protected void paintIcon(
             Graphics g, 
             JComponent c, 
             Rectangle iconRect)
        {
		AbstractButton b=(AbstractButton) c;
		ButtonModel model = b.getModel();
		Icon icon = b.getIcon();

		if(icon == null) {
			return;
		}

                // Armed is checked first, so while the mouse is held down over the button the
                // basic painting wins even if all the rollover conditions also hold.
                if( model.isArmed() ) {
                    super.paintIcon( g, c, iconRect );
                } else if( (model.isEnabled()) && !model.isPressed() && (model.isRollover()) 
                               && (!model.isSelected() && !b.isSelected()) && (b.isRolloverEnabled()) )
                {
                    // Highlight the button
                    Icon rolloverIcon = b.getRolloverIcon();
                    (rolloverIcon != null ? rolloverIcon : icon).paintIcon( c, g, iconRect.x, iconRect.y );
                } else {
                    super.paintIcon( g, c, iconRect );
                }
        }

    /**
     * Paint the focus rectangle (dotted line).
     */
    protected void paintFocus(
             Graphics g, 
             AbstractButton b, 
             Rectangle viewRect, 
             Rectangle textRect, 
             Rectangle iconRect)
    {
        g.setColor(Color.black);
        // Each side starts one pixel inside the icon rectangle; for a 20x20 icon at (10,10) the
        // top edge is dotted at y=11 and the bottom edge at y=29, both from x=11 over a length of
        // 18.
        drawDottedHorizontalLine(g,iconRect.x+1,iconRect.y+1,iconRect.width - 2);
        drawDottedVerticalLine(g,iconRect.x+1,iconRect.y+1,iconRect.height - 2);
        drawDottedHorizontalLine(g,iconRect.x+1,iconRect.y+iconRect.height - 1,iconRect.width - 2);
        drawDottedVerticalLine(g,iconRect.x+iconRect.width - 1,iconRect.y+1,iconRect.height - 2);
    }

    /**
     * Draw the dotted horizontal line.
     */
    public static void drawDottedHorizontalLine(Graphics g, int x, int y, int height) {
        int i = x;
        // The third argument is a length along x; a dot goes every second pixel while two more
        // pixels fit, and one last dot follows the loop, so x=0 with length 5 gives dots at 0, 2
        // and 4, and a length of zero still draws one dot at x.
        for(i = x; (i + 3) <= (x + height); i += 2) {
            g.fillRect(i, y, 1, 1);
        }
        g.fillRect(i, y, 1, 1);
    }

    /**
     * Draw the dotted vertical line.
     */
    public static void drawDottedVerticalLine(Graphics g, int x, int y, int width) {
        // Same stepping as the horizontal helper, but along y; the third argument is the length
        // down from y.
        int i = y;
        for(i = y; (i + 3) <= (y + width); i += 2) {
            g.fillRect(x, i, 1, 1);
        }
        g.fillRect(x, i, 1, 1);
    }
}
