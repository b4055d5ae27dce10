/*
 * Renders each tree row as a check box, taking translated text and checked and enabled state from
 * ListTreeCheckBoxNode values. The single check box instance is reconfigured and returned for
 * every row, so each visible property is set again on every call.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

public class TreeEntryCheckBoxRenderer extends JCheckBox implements TreeCellRenderer
{

 public Component getTreeCellRendererComponent( JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus )
 {
     // The font is reapplied on every call because the same component paints every row.
     setFont( FontPropertyFile.getCheckboxFont() );
     // Other node types are painted as an unchecked row showing their plain text.
     if ( value instanceof ListTreeCheckBoxNode )
     {
      ListTreeCheckBoxNode node = (ListTreeCheckBoxNode)value;
      setText( Translation.translate(node.toString()) );
      setSelected(node.isSelected());
      setEnabled(node.isEnabled());
     }
     else
     {
      setText( value == null ? "" : value.toString() );
      setSelected(false);
      setEnabled(tree.isEnabled());
     }

      // Selected rows swap the tree's colors, painting with the tree's foreground as background.
      // Unselected rows use the control color under the classic look and feel, or the configured
      // wizard screen background otherwise.
      if (selected)
      {
       setBackground(tree.getForeground());
       setForeground(tree.getBackground());
      }
      else
      {
       if(StationPreference.isVelsanixClassicLookAndFeel())
        setBackground(SystemColor.control);
       else
        setBackground(ColorPropertyFile.get("wizardscreen.background"));
       setForeground(tree.getForeground());
      }
     return this;
 }

}
