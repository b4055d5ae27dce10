package com.velsanix.uiextensions.controls;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.util.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.text.View;

/**
 * A class to provide the Multi-line, Look and Feel capabilities to a JButton.
 * This class MAY also serve as a template for a user defining other Look and
 * Feel operations on buttons.
 */
public class MultiLineButtonUI extends BasicButtonUI
{
    /**
     * The one instance returned by createUI for every button.
     */
    private static final MultiLineButtonUI multilineButtonUI = new MultiLineButtonUI();

    /**
     * Same values as SwingConstants.LEADING and TRAILING, so alignment values from the button
     * match these cases.
     */
    public static final int LEADING = SwingConstants.LEADING;
    public static final int TRAILING = SwingConstants.TRAILING;

    /**
     * The horizontal alignment of the label.  Can be either
     * LEFT, CENTER, RIGHT, LEADING or TRAILING.
     */
    public static final int LEFT = SwingConstants.LEFT;
    public static final int RIGHT = SwingConstants.RIGHT;

    /**
     * The vertical alignment of the label.  Can be either
     * TOP, CENTER, or BOTTOM.
     */
    public static final int TOP = SwingConstants.TOP;
    public static final int BOTTOM = SwingConstants.BOTTOM;

    /**
     * Same value as SwingConstants.CENTER.
     */
    public static final int CENTER = SwingConstants.CENTER;
 
    private String m_strText;
    private String []m_strs;
    private boolean m_bUnderlined = false;

    public static ComponentUI createUI(JComponent c) {
      // A single shared UI instance is used for all buttons.
      return multilineButtonUI;
    }

    protected void installDefaults(AbstractButton b) {
      super.installDefaults(b);
      // The focus color is read once, using the property prefix ("Button." in BasicButtonUI),
      // until uninstallDefaults clears the flag.
      if(!defaults_initialized) {
        String pp = getPropertyPrefix();
        focusColor = UIManager.getColor(pp + "focus");
        defaults_initialized = true;
      }
    }
  
    protected void uninstallDefaults(AbstractButton b) {
      super.uninstallDefaults(b);
      defaults_initialized = false;
    }

    /**
     * Sets whether the button text is drawn underlined.
     *
     * @param bUnderline truth value of whether text should be underlined or no
     */
    public void setDrawUnderlined(boolean bUnderline)
    {
      m_bUnderlined = bUnderline;
    }

    public boolean getDrawUnderlined()
    {
      return m_bUnderlined;
    }

    // Shared layout rectangles used while painting.
    private static Rectangle paintIconR = new Rectangle();
    private static Rectangle paintTextR = new Rectangle();
    private static Rectangle paintViewR = new Rectangle();
    private static Insets paintViewInsets = new Insets(0, 0, 0, 0);

    // Shared layout rectangles used when computing the preferred size.
    private static Rectangle iconR = new Rectangle();
    private static Rectangle textR = new Rectangle();
    private static Rectangle viewR = new Rectangle(); 
    private static Insets viewInsets = new Insets(0, 0, 0, 0);
    protected Color focusColor;
    private boolean defaults_initialized = false;

    protected Color getFocusColor() { return focusColor; }

    public void paint(Graphics g, JComponent c) {
        JButton b = (JButton) c;

        // A disabled button shows its disabled icon.
        Icon icon = (b.isEnabled()) ? b.getIcon() : b.getDisabledIcon();

        // Neither icon nor text: nothing is painted, not even focus.
        if((icon == null) && (b.getText() == null)) {
            return;
        }

        FontMetrics fm = g.getFontMetrics();
        Insets i = c.getInsets(paintViewInsets);

        paintViewR.x = i.left;
        paintViewR.y = i.top;
        paintViewR.width = c.getWidth() - (i.left + i.right);
        paintViewR.height = c.getHeight() - (i.top + i.bottom);

        paintIconR.x = paintIconR.y = paintIconR.width = paintIconR.height = 0;
        paintTextR.x = paintTextR.y = paintTextR.width = paintTextR.height = 0;

        // Here, split the string by delimiter "\n"
        splitStringByLines(b.getText());
        // paint draws this button's own text, as split by splitStringByLines.
        String[] clippedText = layoutCompoundLabel(b, fm, m_strs, icon, paintViewR, paintIconR, paintTextR);

        if (icon != null) {
            icon.paintIcon(c, g, paintIconR.x, paintIconR.y);
       	}

       	if (m_strText != null) {
           	// When an HTML view is set, it paints the whole text into the text rectangle, and the
           	// split lines are not used.
           	View v = (View) c.getClientProperty("html");
           	if (v == null) {
           		// just output the strings line by line
                int baseX = paintTextR.y + fm.getAscent(); 
                int textLength = clippedText.length;
                int textHeight = fm.getHeight();
                for(int i2=0; i2 < textLength; i2++) {
                   int compStringWidth = getStringWidth(fm, clippedText[i2]);
                   int textPosX = 0; 
                   // In right-to-left mode each line is right-aligned within the text rectangle by
                   // subtracting its own width.
                   if(StationPreference.getLeftToRight()){
                    textPosX=paintTextR.x;
                   } else{ 
                    textPosX=paintTextR.x+paintTextR.width-compStringWidth;
                   }
                   paintText(b, g, clippedText[i2], textPosX, baseX, b.isEnabled()); 
                   // Each following line is drawn one font height lower.
                   baseX += textHeight; 
                }
            } else {
                v.paint(g, paintTextR);
            }
        }

        if (b.isFocusPainted() && b.hasFocus()) {
            paintFocus(g, b, paintViewR, paintTextR, paintIconR);
        }
    }

    /**
     * Paints the focus as a dashed rectangle over the whole view area.
     */
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect){
        g.setColor(getFocusColor());

        // The dashed rectangle starts at 0,0 and spans the view width and height. The text and
        // icon rectangles are not used.
        BasicGraphicsUtils.drawDashedRect(g, 0, 0,
                    viewRect.width,
                    viewRect.height);
    }

    /**
     * Returns the button's preferred size.
     *
     * @param c component to compute preferred size for
     */
    public Dimension getPreferredSize(JComponent c)
    {
        JButton b = (JButton)c;
        String text = b.getText();
        Icon icon = (b.isEnabled()) ? b.getIcon() : b.getDisabledIcon();
        Insets insets = b.getInsets(viewInsets);
        Font font = b.getFont();

        int dx = insets.left + insets.right;
        int dy = insets.top + insets.bottom;

        // No icon, and either no text or no font: only the insets give size.
        if((icon == null) && ((text == null) ||
          ((text != null) && (font == null)))) {
            return new Dimension(dx, dy);
        } else if((text == null) || ((icon != null) && (font == null))) {
            // Here an icon exists, so its size plus the insets is returned.
            return new Dimension(icon.getIconWidth() + dx, icon.getIconHeight() + dy);
        } else {
            FontMetrics fm = b.getFontMetrics(font);
            iconR.x = iconR.y = iconR.height = iconR.width = 0;
            textR.x = textR.y = textR.height = textR.width = 0;
            viewR.x = dx;
            viewR.y = dy;
            // A view this large (32767) keeps layoutCompoundLabel from clipping, so the size
            // covers the full text. Only differences of the rectangles are used, so viewR's
            // position does not matter.
            viewR.height = viewR.width = Short.MAX_VALUE;

            splitStringByLines(text);
            layoutCompoundLabel(b, fm, m_strs, icon, viewR, iconR, textR);

            int x1 = Math.min(iconR.x, textR.x);
            int x2 = Math.max(iconR.x + iconR.width, textR.x + textR.width);

            int y1 = Math.min(iconR.y, textR.y);
            int y2 = Math.max(iconR.y + iconR.height, textR.y + textR.height);

            Dimension rv = new Dimension(x2 - x1, y2 - y1);
            rv.width += dx;
            rv.height += dy;

            return rv;
        }
    }

    /**
     * Compute and return the location of the icons origin, the location of
     * origin of the text baseline, and a possibly clipped version of the
     * compound labels string.  Locations are computed relative to the
     * viewR rectangle.
     */
    public static String[] layoutCompoundLabel(JButton b, FontMetrics fm,
                                   String[] text, Icon icon,
                                   Rectangle viewR, Rectangle iconR,
                                   Rectangle textR) {

        int verticalAlignment = b.getVerticalAlignment();
        int horizontalAlignment = b.getHorizontalAlignment();
        int verticalTextPosition = b.getVerticalTextPosition();
        int horizontalTextPosition = b.getHorizontalTextPosition();
        int textIconGap = b.getIconTextGap();

        boolean isLTR = true;

        if ((b != null) && (!b.getComponentOrientation().isLeftToRight())) {
            isLTR = false;
        }
        // The inner overload treats LEADING and TRAILING as RIGHT or LEFT defaults, so they are
        // resolved here against the button's orientation.
        switch (horizontalAlignment) {
           case LEADING:
                horizontalAlignment = (isLTR) ? LEFT : RIGHT;
                break;
            case TRAILING:
                horizontalAlignment = (isLTR) ? RIGHT : LEFT;
                break;
        }
        switch (horizontalTextPosition) {
            case LEADING:
                horizontalTextPosition = (isLTR) ? LEFT : RIGHT;
                break;
            case TRAILING:
                horizontalTextPosition = (isLTR) ? RIGHT : LEFT;
                break;
        }

        return layoutCompoundLabel(
                    fm, text, icon, verticalAlignment,
                    horizontalAlignment, verticalTextPosition,
                    horizontalTextPosition, viewR, iconR, textR,
                    textIconGap);
    }

    /**
     * Compute and return the location of the icons origin, the
     * location of origin of the text baseline, and a possibly clipped
     * version of the compound labels string.  Locations are computed
     * relative to the viewR rectangle.
     * This layoutCompoundLabel() does not know how to handle LEADING/TRAILING
     * values in horizontalTextPosition (they will default to RIGHT) and in
     * horizontalAlignment (they will default to LEFT).
     * Use the other version of layoutCompoundLabel() instead.
     */
    public static String[] layoutCompoundLabel(FontMetrics fm,
                                   String[] text, Icon icon,
                                   int verticalAlignment,
                                   int horizontalAlignment,
                                   int verticalTextPosition,
                                   int horizontalTextPosition,
                                   Rectangle viewR,
                                   Rectangle iconR,
                                   Rectangle textR,
                                   int textIconGap) {
      // Initialize the return value array.
      int iLines = (text == null) ? 0 : text.length;
      String[] retVal = new String[iLines];

      // textR ends up with height as the cumulative height of
      // the lines and width as the max width of the lines.
      textR.width = 0;
      textR.height = 0;

      // Without an icon, the icon rectangle has zero size and only the text sets the bounds.
      if(icon != null) {
        iconR.width = icon.getIconWidth();
        iconR.height = icon.getIconHeight();
      } else {
        iconR.width = iconR.height = 0;
      }
                    
      // The gap stays 0 when there is no icon, so text without an icon gets no offset.
      int iGap = 0;

      for(int i=0; i<iLines; i++) {
        int iW = 0;

        // A single empty or null line adds neither height nor width.
        if ((text == null) || (text.length == 0) || ((text.length == 1) && (text[i] == null || text[i].length() == 0))) {
           continue; 
        }    	

        iW = getStringWidth(fm, text[i]);
        textR.height += fm.getHeight();

        if(icon != null) {
          iGap = textIconGap;
        }

        // Text centered over the icon may use the full view width. Beside the icon it loses the
        // icon width and the gap.
        int maxHorizontalExtent = (horizontalTextPosition == CENTER) ? viewR.width
                                  : viewR.width - (iconR.width + iGap);
        if(iW > maxHorizontalExtent) {
          // Clip the text and append "..." to indicate that there is more.
          String innerStr = "...";
          int oldStringWidth = getStringWidth(fm, innerStr);
          int newStringWidth = oldStringWidth;
          int iBreak = text[i].length();

			for(int j=0; j<text[i].length(); j++) {
            newStringWidth += fm.charWidth(text[i].charAt(j));
            if(newStringWidth > maxHorizontalExtent) {
              // Keeps the characters before the one that overflowed, minus one more, and never
              // fewer than zero. With "..." 12 wide, a limit of 40 and 8-wide characters, the sum
              // passes 40 at j=3, so two characters are kept: 16+12=28.
              iBreak = Math.max(j - 1, 0);
              break;
            }
          }

          retVal[i] = text[i].substring(0, iBreak) + innerStr;
          iW = getStringWidth(fm, retVal[i]);
        }  else {
          retVal[i] = text[i];
        }

        if(iW > textR.width) {
          textR.width = iW;
        }
      } // End of string for

      // At this point textR covers all the lines of text.
      // The text and icon positions must now be set.

      // Assume all the text is visible.
      switch (verticalTextPosition) {

      case TOP:
          // When the text is centered horizontally, it sits above the icon, so y is negative.
          // Otherwise the top edges line up.
          textR.y = (horizontalTextPosition == CENTER) ? -(textR.height + iGap) : 0;
          break;

      case CENTER:
          // Centers the text block on the icon: icon 16 high, two 14-high lines give 28, so y =
          // -6.
          textR.y = ((iconR.height - textR.height) / 2);
          break;

      default:
      case BOTTOM:
          // When centered horizontally, the text goes below the icon. Otherwise the bottom edges
          // of text and icon line up.
          textR.y = (horizontalTextPosition == CENTER) ? (iconR.height + iGap) : (iconR.height - textR.height);
          break;
      }


      switch(horizontalTextPosition) {
        case LEFT:
          textR.x = -(textR.width + iGap);
          break;

        default:
        case RIGHT:
          textR.x = (iconR.width + iGap);
          break;

        case CENTER:
          textR.x = (iconR.width - textR.width) / 2;
          break;
      }

      // Compute textR and iconR relative to viewR, the
      // bounding rectangle for the label and icon.

      int iLabelX = Math.min(iconR.x, textR.x);
      int iLabelY = Math.min(iconR.y, textR.y);

      int iLabelX2 = Math.max(iconR.x + iconR.width, textR.x + textR.width);
      int iLabelY2 = Math.max(iconR.y + iconR.height, textR.y + textR.height);

      // Shifts the label's bounding box so its top-left lands on viewR's origin. The alignment
      // switches then add the slack: view width 100, label width 60, CENTER gives +20.
      int dy = viewR.y - iLabelY;
      int dx = viewR.x - iLabelX;

      switch (verticalAlignment) {
      case TOP:
          dy += 0;
          break;

      case CENTER:
          dy += (viewR.height - (iLabelY2 - iLabelY)) / 2;
          break;

      case BOTTOM:
          dy += (viewR.height - (iLabelY2 - iLabelY));
          break;
      }

      switch(horizontalAlignment) {
          case LEFT:
              dx += 0;
              break;

          case CENTER:
              dx += (viewR.width - (iLabelX2 - iLabelX)) / 2;
              break;

          case RIGHT:
              dx += (viewR.width - (iLabelX2 - iLabelX));
              break;
      }

      textR.x += dx;
      textR.y += dy;

      iconR.x += dx;
      iconR.y += dy;

      return retVal;
    }

    // Returns the width of the given string, or 0 for null.
    private static int getStringWidth(FontMetrics fm, String text) {
    	if(text != null) 
    	  return fm.stringWidth(text);
      
    	return 0;	
    }
    
    protected void paintText(JButton b, Graphics g, String text, int textX, 
                             int textY, boolean fEnabled) {
      int mnemonicIndex = b.getMnemonic();

      // Disabled text is drawn in a darker shade of the background color.
      g.setColor((fEnabled) ? b.getForeground() : b.getBackground().darker());

      drawString(g, text, mnemonicIndex, textX, textY);
    }

    protected void drawString(Graphics g, String text, int mnemonicIndex, 
                              int textX, int textY) {
      if(text == null) {
          text = "";
      }

      FontMetrics fm = g.getFontMetrics();

      g.drawString(text, textX, textY);

      if(m_bUnderlined) {
          int textW = getStringWidth(fm, text);

          // The underline is one pixel high, placed one pixel above the bottom of the descent.
          int descent = fm.getDescent();
          // Draw the horizontal underline!
          g.fillRect(textX, textY+descent-1, textW, 1);
      }
    }

    public void splitStringByLines(String text)
    {
      // Re-splitting is skipped when the text matches the last text split, so m_strs is reused.
      if(Utils.equals(text, m_strText)) return;

      m_strText = text;
      if(m_strText == null) { m_strs = null; return; }

      // Move through one char at a time looking for line breaks.
      int stringLen = m_strText.length();
      int iLines = 1;  // one plus the number of line breaks.

      // Compute the lines.
      for(int i=0; i<stringLen; i++) {
          if(m_strText.charAt(i) == '\n') {
              iLines++;
          }
      }

      // Now, lets allocate space for the number of lines found.
      m_strs = new String[iLines];

      int iArrayLoc = 0;
      // Empty lines are kept in place, so each '\n' starts a new slot of m_strs.
      String[] tokens = m_strText.split("\n", -1);
      for(int t=0; t<tokens.length; t++) {
          String currentToken = tokens[t];
          m_strs[iArrayLoc++] = currentToken;
      }
    }
} // End of class MultiLineButtonUI
