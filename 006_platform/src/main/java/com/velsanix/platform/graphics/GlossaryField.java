/*
 * Table cell renderer that shows a value's text in the label font with selection or alternating
 * row colors, then draws a dotted underline under the text. The underline position comes from
 * laying out the label the way Swing does, so it follows the actual text bounds inside the insets.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.font.FontPropertyFile;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class GlossaryField extends DefaultTableCellRenderer
{
   public Component getTableCellRendererComponent(JTable jtable,
                                                  Object value,
                                                  boolean isSelected,
                                                  boolean hasFocus,
                                                  int displayRow,
                                                  int modelRow)
   {
      // Only isSelected picks the colors; focus has no effect, and odd display rows take the
      // stripe color.
      if (isSelected)
      {
         setForeground(jtable.getSelectionForeground());
         setBackground(jtable.getSelectionBackground());
      } else
      {
         setForeground(jtable.getForeground());
         if (displayRow % 2 == 1)
            setBackground(Table.evenRowBackground);
         else
            setBackground(jtable.getBackground());
      }

      setCellFont();

      // A null value renders as empty text.
      setText(value != null ? value.toString() : "");

      return this;
   }

   public void paint(Graphics g)
   {
      FontMetrics fm = g.getFontMetrics();
      // The underline is drawn after the normal paint so it lies on top of the text.
      super.paint(g);
      underlineText(g);
   }

   protected void underlineText(Graphics g)
   {
      Rectangle paintTextR = new Rectangle();
      Insets localInsets = getInsets();
      FontMetrics fm = g.getFontMetrics();

      Rectangle viewRect = new Rectangle(localInsets.left, localInsets.top,
            getWidth() - (localInsets.right + localInsets.left),
            getHeight() - (localInsets.bottom + localInsets.top));
      Rectangle iconR = new Rectangle();
      // Fills paintTextR with the text bounds inside the insets; the gap is the look-and-feel's
      // button text-icon gap, or 0 when the text is null.
      SwingUtilities.layoutCompoundLabel(this, fm, getText(), getIcon(),
                                         getVerticalAlignment(),
                                         getHorizontalAlignment(),
                                         getVerticalTextPosition(),
                                         getHorizontalTextPosition(),
                                         viewRect, iconR, paintTextR,
                                         getText() == null ? 0 : ((Integer)
            UIManager.get("Button.textIconGap")).intValue());


      // The line starts at the text's left plus the button text shift offset and runs 2 pixels
      // below the baseline (text top + ascent + offset), across the full text width.
      HighLightButtonUI.drawDottedHorizontalLine(g,
                                                 paintTextR.x +
                                                 ((Integer) UIManager.get(
            "Button.textShiftOffset")).intValue(),
                                                 paintTextR.y +
                                                 fm.getAscent() +
                                                 ((Integer) UIManager.get(
            "Button.textShiftOffset")).intValue() + 2,
                                                 paintTextR.width);
   }

   /**
    * Overridable hook, called on every render so the label font is applied each time.
    */
   protected void setCellFont()
   {
      setFont(FontPropertyFile.getLabelFont());
   }
}
