/*
 * Measures, draws and lays out single-line text whose tab characters are widened by a TabExpander.
 * DefaultTabExpander supplies evenly spaced tab stops whose width can be derived from a font's
 * average glyph width via getTabWidth. The String wrappers pass text to the Segment-based
 * javax.swing.text.Utilities methods. The label layout sizes the text with getTabbedTextWidth,
 * shortens it with "..." when it does not fit, and writes the results into the caller's icon and
 * text rectangles, returning the text to paint.
 */
package com.velsanix.cat.shared.util;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;
import javax.swing.text.View;

public class TextUtilities implements SwingConstants {

    /**
     * Tab stops lie at tabbase + k * tabwidth. The constructor clamps the width to at least zero,
     * and a zero width makes nextTabStop return x unchanged, so tabs take no space.
     */
    public static class DefaultTabExpander implements TabExpander {
        private float m_tabwidth;
        private float m_tabbase;

        public DefaultTabExpander() {
            this(0.0F, 0.0F);
        }

        public DefaultTabExpander(float tabwidth) {
            this(tabwidth, 0.0F);
        }

        public DefaultTabExpander(float tabwidth, float tabbase) {
            m_tabwidth = Math.max(tabwidth, 0.0F);
            m_tabbase = tabbase;
        }

        @Override
        public float nextTabStop(float x, int taboffset) {
            if (m_tabwidth == 0.0) {
                return(x);
            }
            // The cast truncates toward zero, so the next stop lies strictly after x. With width
            // 40, base 10 and x 95: (95-10)/40 is 2.125, giving 2 and a result of 10+40*3 = 130.
            // An x of 90, itself a stop, also gives 130.
            int tabstops = (int) ((x - m_tabbase) / m_tabwidth);

            return(m_tabbase + m_tabwidth * (tabstops + 1));
        }

        public float getTabWidth() {
            return(m_tabwidth);
        }

        public void setTabWidth(float tabwidth) {
            m_tabwidth = tabwidth;
        }

        public float getTabBase() {
            return(m_tabbase);
        }

        public void setTabBase(int tabbase) {
            m_tabbase = tabbase;
        }

    }

    /**
     * FontMetrics.getWidths returns the advance widths of the font's first 256 characters, and
     * this returns their mean. For example, widths 6, 8 and 10 give 8; an empty array gives 0.
     */
    public static float getAverageCharWidth(FontMetrics fontmetrics) {
        float    avg = 0;
        int[]    widths;
        int        index;

        widths = fontmetrics.getWidths();
        if (widths.length != 0) {
            for (index = 0; index < widths.length; index ++) {
                avg += widths[index];
            }
            avg /= widths.length;
        }
        return(avg);
    }

    /**
     * Tab width in pixels is the average char width times the number of chars per tab, e.g. 7.5 *
     * 4 = 30.
     */
    public static float getTabWidth(int tabchars, FontMetrics fontmetrics) {
        return(getAverageCharWidth(fontmetrics) * tabchars);
    }

    /**
     * A null component gives 0, which a DefaultTabExpander treats as "no tab advance".
     */
    public static float getTabWidth(int tabchars, JComponent component) {
        if (component == null) {
            return(0.0F);
        }
        return(getTabWidth(tabchars, component.getFontMetrics(component.getFont())));
    }

    /**
     * Wraps the whole string in a Segment for the Swing API, which returns the x position after
     * the last drawn character. startoffset is handed on to the expander as the text's starting
     * offset.
     */
    public static int drawTabbedText(String text, int x, int y, Graphics graphics, TabExpander tabexpander, int startoffset) {
        char[] chars = text.toCharArray();
        Segment segment = new Segment(chars, 0, chars.length);

        return(Utilities.drawTabbedText(segment, x, y, graphics, tabexpander, startoffset));
    }

    public static int getTabbedTextWidth(String text, FontMetrics fontmetrics, int x, TabExpander tabexpander, int startoffset) {
        char[] chars = text.toCharArray();
        Segment segment = new Segment(chars, 0, chars.length);

        return(Utilities.getTabbedTextWidth(segment, fontmetrics, x, tabexpander, startoffset));
    }

    /**
     * The implementation only tests LEFT, RIGHT and CENTER, so LEADING and TRAILING are turned
     * into LEFT or RIGHT here according to the component's orientation. Other values pass through
     * unchanged.
     */
    public static String layoutCompoundTabbedLabel(JComponent component, FontMetrics fontmetrics,
      String text, Icon icon, int vertalign, int horizalign, int verttextpos, int horiztextpos,
      Rectangle viewrect, Rectangle iconrect, Rectangle textrect, int texticongap, TabExpander tabexpander) {
        boolean    lefttoright = component.getComponentOrientation().isLeftToRight();

        switch (horizalign) {
            case LEADING:
                horizalign = (lefttoright ? LEFT : RIGHT);
                break;

            case TRAILING:
                horizalign = (lefttoright ? RIGHT : LEFT);
                break;
        }
        switch (horiztextpos) {
            case LEADING:
                horiztextpos = (lefttoright ? LEFT : RIGHT);
                break;

            case TRAILING:
                horiztextpos = (lefttoright ? RIGHT : LEFT);
                break;
        }
        return(layoutCompoundTabbedLabelImpl(component, fontmetrics, text, icon, vertalign, horizalign, verttextpos, horiztextpos, viewrect, iconrect, textrect, texticongap, tabexpander));
    }

    /**
     * Without a component, LEADING and TRAILING are not converted and no "html" view is consulted.
     */
    public static String layoutCompoundTabbedLabel(FontMetrics fontmetrics, String text,
      Icon icon, int vertalign, int horizalign, int verttextpos, int horiztextpos,
      Rectangle viewrect, Rectangle iconrect, Rectangle textrect, int texticongap, TabExpander tabexpander) {
        return(layoutCompoundTabbedLabelImpl(null, fontmetrics, text, icon, vertalign, horizalign, verttextpos, horiztextpos, viewrect, iconrect, textrect, texticongap, tabexpander));
    }

    /**
     * Sizes the icon and text, shortens the text if needed, and places the text relative to the
     * icon using iconrect's x and y as passed. It then shifts both rectangles so their combined
     * bounds sit in viewrect according to the alignments.
     */
    private static String layoutCompoundTabbedLabelImpl(JComponent component, FontMetrics fontmetrics,
      String text, Icon icon, int vertalign, int horizalign, int verttextpos, int horiztextpos,
      Rectangle viewrect, Rectangle iconrect, Rectangle textrect, int texticongap, TabExpander tabexpander) {

        if (icon != null) {
            iconrect.width = icon.getIconWidth();
            iconrect.height = icon.getIconHeight();
        }
        else {
            iconrect.height = 0;
            iconrect.width = 0;
        }
        View view = null;

        boolean textempty = (text == null || text.equals(""));
        if (textempty) {
            textrect.height = 0;
            textrect.width = 0;
            text = "";
        }
        else {
            // When the component carries a View under the "html" client property, its preferred
            // spans size the text instead of the font metrics.
            view = (component != null ? (View) component.getClientProperty("html") : null);
            if (view != null) {
                textrect.width = (int) view.getPreferredSpan(View.X_AXIS);
                textrect.height = (int) view.getPreferredSpan(View.Y_AXIS);
            }
            else {
                textrect.width = getTabbedTextWidth(text, fontmetrics, 0, tabexpander, 0);
                textrect.height = fontmetrics.getHeight();
            }
        }

        // The gap applies only when both text and icon are present.
        int gap = (!textempty && icon != null) ? texticongap : 0;

        if (!textempty) {
            int availtextwidth = viewrect.width;    // Total available width for the text.

            // Text beside the icon shares the width with it; horizontally centred text lies above
            // or below the icon and gets the full width.
            if (horiztextpos != CENTER) {
                availtextwidth -= iconrect.width + gap;
            }
            if (textrect.width > availtextwidth) {
                if (view == null) {
                    int i;
                    char c;
                    int textwidth = 0; // Width of the text so far.
                    // Scans chars until the width so far plus "..." would overflow, then keeps
                    // only the chars before that one. With available width 50, 8-pixel chars and
                    // 3-pixel dots, index 5 reaches 48+9 > 50, so five chars (40) plus "..." are
                    // kept. Tabs advance through the expander, with i as the offset.
                    int elipsiswidth = 3 * fontmetrics.charWidth('.');

                    for (i = 0; i < text.length(); i ++) {
                        c = text.charAt(i);
                        if (c == '\t') {
                            textwidth = (int) tabexpander.nextTabStop(textwidth, i);
                        }
                        else {
                            textwidth += fontmetrics.charWidth(c);
                        }
                        if (textwidth + elipsiswidth > availtextwidth) {
                            text = text.substring(0, i) + "...";
                            break;
                        }
                    }
                    textrect.width = getTabbedTextWidth(text, fontmetrics, 0, tabexpander, 0);
                }
                else {
                    // HTML text is not shortened; its width is capped to the space available.
                    textrect.width = availtextwidth;
                }
            }
        }

        // y is relative to the icon's top. TOP beside the icon aligns the tops, TOP with centred
        // text puts it above the icon and gap, and BOTTOM mirrors both cases.
        if (verttextpos == TOP) {
            if (horiztextpos != CENTER) {
                textrect.y = 0;
            }
            else {
                textrect.y = - (textrect.height + gap);
            }
        }
        else if (verttextpos == CENTER) {
            textrect.y = (iconrect.height / 2) - (textrect.height / 2);
        }
        else {
            if (horiztextpos != CENTER) {
                textrect.y = iconrect.height - textrect.height;
            }
            else {
                textrect.y = iconrect.height + gap;
            }
        }

        // LEFT puts the text and gap before the icon, CENTER centres it on the icon, and any other
        // value puts it after the icon and gap.
        if (horiztextpos == LEFT) {
            textrect.x = - (textrect.width + gap);
        }
        else if (horiztextpos == CENTER) {
            textrect.x = (iconrect.width / 2) - (textrect.width / 2);
        }
        else {
            textrect.x = iconrect.width + gap;
        }

        // Union of the icon and text rectangles, used to align the pair as one block.
        int labelrectx = Math.min(iconrect.x, textrect.x);
        int labelrectwidth = Math.max(iconrect.x + iconrect.width, textrect.x + textrect.width) - labelrectx;
        int labelrecty = Math.min(iconrect.y, textrect.y);
        int labelrectheight = Math.max(iconrect.y + iconrect.height, textrect.y + textrect.height) - labelrecty;

        int dy; // Amount to add to y.

        if (vertalign == TOP) {
            dy = viewrect.y - labelrecty;
        }
        else if (vertalign == CENTER) {
            // With viewrect y 0 and height 100, and a label at y -10 with height 40: dy = 50 -
            // (-10+20) = 40.
            dy = (viewrect.y + (viewrect.height / 2)) - (labelrecty + (labelrectheight / 2));
        }
        else {
            dy = (viewrect.y + viewrect.height) - (labelrecty + labelrectheight);
        }

        int dx; // Amount to add to x.

        if (horizalign == LEFT) {
            dx = viewrect.x - labelrectx;
        }
        else if (horizalign == RIGHT) {
            dx = (viewrect.x + viewrect.width) - (labelrectx + labelrectwidth);
        }
        else {
            dx = (viewrect.x + (viewrect.width / 2)) - (labelrectx + (labelrectwidth / 2));
        }

        // The same shift for both rectangles keeps their relative placement.
        textrect.x += dx;
        textrect.y += dy;
        iconrect.x += dx;
        iconrect.y += dy;

        // The possibly shortened text; null input comes back as "".
        return(text);
    }

    private TextUtilities() {
    }

}
