/*
 * Draws each list row as a label whose text and icon come from two parallel arrays looked up by
 * row index, not from the value passed in. The text is chosen by the type of the entry, with
 * ToolInfo and ToolBarInfo names passed through Translation. The icon is chosen by the type of the
 * image entry. The same label is reconfigured and returned for every row, and selected rows get
 * white text on a dark blue background.
 */
package com.velsanix.platform.builtin.component;

import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.SystemColor;
import java.io.File;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ToolbarCellRenderer extends JLabel implements ListCellRenderer {
  protected Object[] toolbarImages = null;
  protected Object[] toolbarFiles = null;
  protected Color highlightColor = new Color(0, 0, 128);
  
  /**
   * Stores the callers' arrays, not copies, so changes made in place show up at the next repaint.
   * Opaque is required for the background colours to be painted.
   */
  ToolbarCellRenderer(Object[] toolbarImages, Object[] toolbarFiles) {
    this.toolbarImages = toolbarImages;
    this.toolbarFiles = toolbarFiles;
    setOpaque(true);
  }
    
  public Component getListCellRendererComponent(
      JList list, Object value,
      int index, boolean isSelected, boolean cellHasFocus) {
    // With index -1 the list's selected row is drawn instead; with no selection the label is
    // returned still showing the last row it was set up for.
    if(index == -1) {
      index = list.getSelectedIndex();
      if(index == -1) {
        return this;
      }
    }
    else if(index >= toolbarFiles.length) {
      return this;
    }
    
    if(toolbarFiles[index] instanceof File) {
      setText(" " + ((File)toolbarFiles[index]).getName());
    }
    else if(toolbarFiles[index] instanceof Font) {
      setText(" " + ((Font)toolbarFiles[index]).getFontName());
    }
    else if(toolbarFiles[index] instanceof Locale) {
      setText(" " + ((Locale)toolbarFiles[index]).getDisplayName());
    }
    else if(toolbarFiles[index] instanceof ToolInfo) {
      if(((ToolInfo)toolbarFiles[index]).isSeparator()) {
        setText(" " + Translation.translate("$<separator:u>"));
      }
      else {
        setText(" " + Translation.translate(((ToolInfo)toolbarFiles[index]).getDisplayName()));
      }
    }
    else if(toolbarFiles[index] instanceof ToolBarInfo) {
      setText(" " + Translation.translate(((ToolBarInfo)toolbarFiles[index]).getDisplayName()));
    }
    else {
      setText(" " + toolbarFiles[index].toString());
    }                

    // With no image array, the icon is not changed at all.
    if(toolbarImages != null) {
      if(toolbarImages[index] instanceof ImageIcon) {
        setIcon((ImageIcon)toolbarImages[index]);
      }
      else if(toolbarImages[index] instanceof ToolInfo) {
        // The image path is taken from the matching toolbarFiles entry; in ToolList both arrays
        // hold the same ToolInfo. The image is loaded again on each call.
        setIcon(Subroutine.loadImage(this, ToolInfo.getImageFile(this, ((ToolInfo)toolbarFiles[index]).getImageFile())));
      }
      else if(toolbarImages[index] instanceof String) {
        setIcon(Subroutine.loadImage(this, (String)toolbarImages[index]));
      }
      else {
        setIcon(null);
      }
    }

    if(isSelected) {
      setBackground(highlightColor);
      setForeground(Color.white);
    }
    else {
      setBackground(Color.white);
      setForeground(SystemColor.textText);
    }

    return this;
  }
}
