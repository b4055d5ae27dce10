/*
 * Renders tree rows as labels, taking the icon, enabled state and colors for ListTreeNode values
 * from the node and graying the tree's pending cut node. super.getTreeCellRendererComponent is
 * never called, so text, font and the selected flag are set here directly. setAlternateIcons and
 * setDefaultIcons change the leaf, open and closed icons used by nodes flagged with an alternate
 * icon set.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TreeEntryRenderer extends DefaultTreeCellRenderer
{

 public Component getTreeCellRendererComponent( JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus )
 {
    // The text comes from the tree's own conversion, so any text override on the tree applies here
    // as well.
    setText(tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus));

     if ( value instanceof ListTreeNode )
     {
       ListTreeNode node = (ListTreeNode)value;

       setEnabled(node.isEnabled());

       // A node's own image name wins. Otherwise, nodes flagged isAlternateIconSet use the icons
       // set through setAlternateIcons, and other nodes use the look and feel defaults, chosen by
       // the leaf flag and then by expansion.
       if ( node.getNodeImage() == null )
       {
         if ( node.isAlternateIconSet() )
         {
           if ( node.getLeafNode() )
             setIcon( getLeafIcon() );
           else
           {
             if ( expanded )
               setIcon(getOpenIcon());
             else
               setIcon(getClosedIcon());
           }
         }
         else
         {
           if ( node.getLeafNode() )
             setIcon( getDefaultLeafIcon() );
          else
          {
            if ( expanded )
              setIcon(getDefaultOpenIcon());
            else
              setIcon(getDefaultClosedIcon());
          }
         }
       }
       else
        setIcon( Subroutine.loadImage(this,node.getNodeImage()) );

       // Gray is used only when the node's cut flag is set and it is also the node the ListTree
       // reports as cut-pending. A leftover flag on any other node is painted normally. The cast
       // runs only after isCutPending is true.
       if (node.isCutPending() && (node == ((ListTree)tree).getCutPendingNode()))
       {
        setForeground(Color.gray);
       }
       else if (selected)
       {
        setForeground( getTextSelectionColor() );
        setBackgroundSelectionColor( getBackgroundSelectionColor() );
       }
       else
       {
        setForeground( getTextNonSelectionColor() );
        if(StationPreference.isVelsanixClassicLookAndFeel())
         setBackgroundNonSelectionColor( SystemColor.control );
        else
         setBackgroundNonSelectionColor( ColorPropertyFile.get("wizardscreen.background") );
       }
     }

     setFont(FontPropertyFile.getLabelFont());
     // The inherited selected field is what DefaultTreeCellRenderer's paint reads to choose the
     // selection background and focus drawing, so it must match this row.
     this.selected=selected;
     return this;
 }

 /**
  * Each argument is an image file path loaded through ImageIcon. A null argument keeps the icon
  * currently set for that role.
  */
 public void setAlternateIcons( String in_leaf, String in_open, String in_closed )
 {
  if ( in_leaf != null )
   setLeafIcon( new ImageIcon( in_leaf ) );
  if ( in_open != null )
   setOpenIcon( new ImageIcon( in_open ) );
  if ( in_closed != null )
   setClosedIcon( new ImageIcon( in_closed ) );
 }

 /**
  * Restores all three icons to the look and feel defaults, undoing setAlternateIcons.
  */
 public void setDefaultIcons()
 {
   setLeafIcon( getDefaultLeafIcon() );
   setOpenIcon( getDefaultOpenIcon() );
   setClosedIcon( getDefaultClosedIcon() );
 }

}
