/*
 * Renders a table cell as its text followed by a gadget icon in a thin dark frame, with selection
 * or alternating row colors and no border. It keeps the associated gadget for callers, and it
 * offers a hit test for the 16-pixel corner where the icon sits and a computed gap between text
 * and icon.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JTable;

public class GadgetTableCellRenderer extends TextTableCellRenderer
{
   private Object gadgetAssociated;

   public GadgetTableCellRenderer(Object gadgetAssociated)
   {
      this.gadgetAssociated = gadgetAssociated;
   }

   private void createGadgetButton()
   {
      setIcon(new GadgetImageIcon((Subroutine.loadImage(this, "Images",
            "gadget.gif")).getImage()));
      setHorizontalTextPosition(LEFT);
   }

   protected void setCellAppearance(JTable table, Object obj,
                                    boolean isSelected, int row, int column)
   {
      // Selection colors apply only to editable cells; a non-editable cell always gets text color
      // and row striping, even when selected or focused.
      if (table.isCellEditable(row, column))
      {
         if (isSelected)
         {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
         } else
         {
            setForeground(SystemColor.textText);
            // Odd rows (1, 3, ...) take the shared stripe color, and row 0 uses the table
            // background.
            if (row % 2 == 1)
               setBackground(Table.evenRowBackground);
            else
               setBackground(table.getBackground());
         }
      } else
      {
         setForeground(SystemColor.textText);
         if (row % 2 == 1)
            setBackground(Table.evenRowBackground);
         else
            setBackground(table.getBackground());
      }
   }

   public Component getTableCellRendererComponent(JTable table, Object value,
                                                  boolean isSelected,
                                                  boolean hasFocus, int row,
                                                  int column)
   {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                                          row, column);
      // Focus counts as selection here, so a focused editable cell is painted with selection
      // colors.
      setCellAppearance(table, value, hasFocus || isSelected, row, column);

      // The icon image is loaded again on every render call.
      createGadgetButton();
      return (this);
   }

   public int getIconTextGap()
   {
      Insets localInsets = getInsets();
      Rectangle viewRect = new Rectangle(localInsets.left, localInsets.top, getWidth() -
                                          (localInsets.right + localInsets.left), getHeight() -
                                          (localInsets.bottom + localInsets.top));
      FontMetrics fm = getFontMetrics(getFont());
      int textWidth = fm.charsWidth(getText().toCharArray(), 0, getText().length());
      // The gap is whatever width is left after text and icon: e.g. a view 100 wide with text 40
      // and icon 16 gives 44, and a cell that is too narrow gives a negative value.
      int paint_icon_x = viewRect.width - (textWidth + getIcon().getIconWidth());

      return paint_icon_x;
   }

   public Object getGadget()
   {
      return gadgetAssociated;
   }

   public boolean withinImage(Rectangle viewRect, Point p)
   {
      boolean within = false;
      // True only when p lies within 16 pixels of both the right and the bottom edge: for x 0,
      // width 100 and p.x 90 the difference is 10. Points past the edge also count, since the
      // difference turns negative.
      if ((viewRect.x + viewRect.width - p.x) < 16 &&
          (viewRect.y + viewRect.height - p.y) < 16)
         within = true;
      return (within);
   }

   class GadgetImageIcon extends ImageIcon
   {
      GadgetImageIcon(Image image)
      {
         super(image);
      }

      public void paintIcon(Component c, Graphics g, int x, int y)
      {
         // The frame sits one pixel outside the image on each side: the image is drawn offset by
         // 1, and the rectangle spans width+1 by height+1.
         int h = getIconHeight() + 1;
         int w = getIconWidth() + 1;

         g.setColor(SystemColor.control.darker());
         g.drawRect(x, y, w, h);
         super.paintIcon(c, g, x + 1, y + 1);
      }
   }

   /**
    * Empty, so the cell paints no border.
    */
   public void paintBorder(Graphics g)
   {
   }
}
