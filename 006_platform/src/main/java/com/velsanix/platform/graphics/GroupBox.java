/*
 * Panel that groups child components in an inner GridBagLayout panel and draws one of four border
 * styles around that inner panel, optionally titled with a translated label. Components given to
 * add and the layout returned by getLayout both belong to the inner panel, so callers lay out
 * against it. Changing the display type rebuilds the border. For printing, the box reports its
 * grid position in its parent's layout.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.multimedia.print.PrintableContainer;
import com.velsanix.platform.multimedia.print.PrintableContainerInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.border.AbstractBorder;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

public class GroupBox extends JPanel implements PrintableContainer
{
   /** Etched border, titled when a label is given. */
   public static final int FLAT = 0;

   /** Lowered soft bevel border. */
   public static final int WELL = 1;

   /** Raised bevel border. */
   public static final int PLATFORM = 2;

   /** No border. */
   public static final int NONE = 3;
   /**
    * Layout of the inner content panel; it is also handed to the printing info for the box's
    * children.
    */
   private GridBagLayout layout;
   private JPanel content;
   /**
    * Set only for the FLAT style with a label and null otherwise, so setAlignment then does
    * nothing.
    */
   private TitledBorder titled = null;
   private Color titleColor;
   private String label = null;
   private int model = NONE;
   private int displayType = com.velsanix.platform.graphics.GraphicsConstant.DISPLAY_NORMAL;
   private DisableComparator comparator = null;
   /**
    * Same values as the display codes in GraphicsConstant.
    */
   public static final int DISPLAY_NORMAL = 1;
   public static final int DISPLAY_DISABLED = 2;
   public static final int DISPLAY_READONLY = 3;

   private void init()
   {
      // Only the non-classic look gives the outer panel the themed background; the inner panel
      // always gets it.
      if (!StationPreference.isVelsanixClassicLookAndFeel())
      {
         setBackground(ColorPropertyFile.get("wizardscreen.background"));
      }
      setLayout(new java.awt.BorderLayout());
      // The outer panel keeps a plain 2-pixel margin, and the styled border goes on the inner
      // panel.
      setBorder(new EmptyBorder(2, 2, 2, 2));
      content = new JPanel();
      layout = new GridBagLayout();
      if (!StationPreference.getLeftToRight())
      {
         content.setComponentOrientation(ComponentOrientation.
                                         RIGHT_TO_LEFT);
      }
      content.setLayout(layout);
      content.setBackground(ColorPropertyFile.get(
            "wizardscreen.background"));
      // super.add is needed here, because this class's add redirects to the inner panel.
      super.add(content);
      setRequestFocusEnabled(false);
   }

   /**
    * Static so any panel can take these styles. The border is returned only in the titled FLAT
    * case and null for every other style; an unknown model leaves the panel's border unchanged.
    */
   public static AbstractBorder setBorder(JPanel panel, String label,
                                          int model, int displayType,
                                          Color titleColor)
   {
      AbstractBorder border = null;

      switch (model)
      {
         case FLAT:
            if (label != null)
            {
               border = new TitledBorder(label);
               if (titleColor != null)
                  ((TitledBorder)border).setTitleColor(titleColor);
               panel.setBorder((TitledBorder)border);
            }
            else
               panel.setBorder(new EtchedBorder());
            break;
         case WELL:
            panel.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
            break;
         case PLATFORM:
	    // A read-only PLATFORM box gets a plain raised bevel in light gray and gray, and any other
	    // display type keeps the soft raised bevel.
	    if (displayType == com.velsanix.platform.graphics.GraphicsConstant.DISPLAY_READONLY)
	      panel.setBorder(new BevelBorder(BevelBorder.RAISED, Color.lightGray,
				 Color.gray));
	    else
        panel.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
            break;
         case NONE:
            break;
      }
      return(border);
   }

   public GroupBox(String label, int model, Color titleColor)
   {
      init();
      this.titleColor = titleColor;
      // setTitled receives label and model as arguments before the fields are assigned; only later
      // rebuilds through setDisplayType read the fields.
      setTitled(label, model);
      this.label = label;
      this.model = model;
   }

   protected void setTitled(String label, int model)
   {
      // The label is translated on every rebuild, and the cast holds because setBorder returns
      // only a TitledBorder or null.
      titled = (TitledBorder)setBorder(content, Translation.translate(label),
                                       model, displayType, titleColor);
      if (titled != null)
         titled.setTitleFont(FontPropertyFile.getLabelFont());
   }

   public void setAlignment(int alignment)
   {
      if (titled != null)
      {
         // alignment takes TitledBorder justification constants.
         titled.setTitleJustification(alignment);
      }
   }

   public void setDisplayType(int type)
   {
      displayType = type;
      // Rebuilds the border with the stored label and model, so a change to read-only can alter
      // the PLATFORM style.
      setTitled(label, model);
   }

   public void setBalloonHelp(String helpText)
   {
      content.setToolTipText(Translation.translate(helpText));
   }

   /**
    * Reports the inner panel's layout, not the outer BorderLayout.
    */
   public LayoutManager getLayout()
   {
      return(content.getLayout());
   }

   /**
    * Only this single-argument add is redirected to the inner panel.
    */
   public Component add(Component component)
   {
      content.add(component);
      return(component);
   }

   public PrintableContainerInfo getPrintableContainerInfo(
         LayoutManager layoutManager)
   {
      PrintableContainerInfo containerInfo = null;

      // The result is null unless the parent layout is a GridBagLayout; the grid position comes
      // from this box's constraints in that parent layout.
      if (layoutManager instanceof GridBagLayout)
      {
         java.awt.GridBagConstraints constraints =
               ((GridBagLayout)layoutManager).getConstraints(this);
         containerInfo = new PrintableContainerInfo(
               constraints.gridx, constraints.gridy, constraints.gridwidth,
               constraints.gridheight, constraints.anchor, this, layout);
         // A header is added only when a label was given, and it is translated.
         if (label != null)
            containerInfo.setHeaderString(Translation.translate(label));
      }

      return(containerInfo);
   }
}
