/*
 * Shows the tools of one named toolbar as an editable single-selection list and keeps a
 * ToolBarFile in step with each edit. toolbarFiles holds each ToolInfo in row order, toolbarImages
 * holds the same ToolInfo or null for a separator, and the renderer reads both by row index.
 * Moving, adding and removing change the list model and toolBarFile together. After an add or
 * remove, createContent(null) rebuilds both arrays from toolBarFile and a new renderer is
 * installed. When a DisableComparator is set, disableIf uses it to decide whether the list is
 * enabled.
 */
package com.velsanix.platform.builtin.component;

import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.DisableIf;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

public class ToolList extends JPanel implements DisableIf {
  protected Object[] toolbarImages = null;
  protected Object[] toolbarFiles = null;
  protected JList iconlist;
  /**
   * While null, disableIf() leaves the list's enabled state untouched.
   */
  private DisableComparator comparator = null;
  protected DefaultListModel model;
  /**
   * Stays null when no toolbar file was read, until the first add creates one; the arrays are
   * rebuilt from it after adds and removals.
   */
  private ToolBarFile toolBarFile = null;
  private String toolbarName = null;
  
  private void createModel() {
    model = new DefaultListModel();
    if(toolbarFiles != null) {
      for(int i = 0; i < toolbarFiles.length; i ++) {
        model.addElement(toolbarFiles[i]);
      }
    }
  }

  /**
   * The renderer and the first-row selection are only set up when content was loaded; a list
   * without a toolbar file starts empty.
   */
  private void setupList(boolean selectFirst) {
    createModel();
    iconlist = new JList(model);
    if(toolbarFiles != null) {
      iconlist.setCellRenderer(new ToolbarCellRenderer(toolbarImages, toolbarFiles));
      if(selectFirst) {
        iconlist.setSelectedIndex(0);
      }
    }
    iconlist.setVisibleRowCount(7);
    iconlist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JScrollPane listScroller = new JScrollPane(iconlist);
    setSize(listScroller);
    add(listScroller, BorderLayout.CENTER);
  }

  /**
   * Sizes the scroller to 25 widths of "W" by 10 text lines; a 10-pixel "W" with height 14 and
   * leading 0 gives 250 by 140 pixels.
   */
  private void setSize(JScrollPane listScroller) {
    Dimension s = new Dimension();
    FontMetrics fm = getFontMetrics(getFont());
    s.width = fm.charsWidth("W".toCharArray(), 0, 1);
    s.width *= 25;
    s.height = fm.getHeight() + fm.getLeading();
    s.height *= 10;
    listScroller.setPreferredSize(s);
  }
  
  public ToolList(String toolbarName, boolean selectFirst) {
    this.toolbarName = toolbarName;
    createContent(toolbarName);
    setupList(selectFirst);
  }

  /**
   * A null name keeps the current toolBarFile, which is how add and remove rebuild the arrays from
   * the edited file without reading it again.
   */
  protected void createContent(String toolbarName) {
    if(toolbarName != null) {
      toolBarFile = ToolBarFile.readToolbarFile(toolbarName);
    }
    if(toolBarFile != null) {
      toolbarFiles = new Object[toolBarFile.size()];
      toolbarImages = new Object[toolBarFile.size()];
      // Restarts the tool walk so that getNextTool, called size() times, yields the tools in row
      // order.
      toolBarFile.initTool();
      ToolInfo tool;
      for(int i = 0; i < toolBarFile.size(); i ++) {
        tool = toolBarFile.getNextTool();
        toolbarFiles[i] = tool;
        if(tool.isSeparator()) {
          // A null image entry makes the renderer clear the icon for separator rows.
          toolbarImages[i] = null;
        }
        else {
          toolbarImages[i] = tool;
        }
      }
    }
  }
  
  public void addListSelectionListener(ListSelectionListener listener) {
    iconlist.addListSelectionListener(listener);
  }

  public int getSelectedIndex() {
    return iconlist.getSelectedIndex();
  }
  
  public Object getSelectedValue() {
    int selectedIndex = iconlist.getSelectedIndex();
    if(selectedIndex < 0) {
      return null;
    }
    return toolbarFiles[selectedIndex];
  }
  
  public void setDisplayType(int displayType) {
  }
  
  public void disableIf() {
    if(comparator != null) {
      if(comparator.disable()) {
        iconlist.setEnabled(false);
      }
      else {
        iconlist.setEnabled(true);
      }
    }
  }

  /**
   * Only stores the comparator; it takes effect at the next call to disableIf().
   */
  public void disableIf(DisableComparator comparator) {
    this.comparator = comparator;
  }  
  
  /**
   * Swaps the entry with its neighbour in both arrays. For example, moving index 2 up swaps slots
   * 1 and 2 and selects row 1. Callers must ensure the neighbour exists, which moveUp and moveDown
   * check.
   */
  private void move(int sourceIndex, boolean up) {
    Object imageSource = toolbarImages[sourceIndex];
    Object fileSource = toolbarFiles[sourceIndex];
    int targetIndex = up ? (sourceIndex - 1) : (sourceIndex + 1);
    Object imageTarget = toolbarImages[targetIndex];
    Object fileTarget = toolbarFiles[targetIndex];
    toolbarImages[targetIndex] = imageSource;
    toolbarFiles[targetIndex] = fileSource;
    toolbarImages[sourceIndex] = imageTarget;
    toolbarFiles[sourceIndex] = fileTarget;
    // The arrays were changed in place, so the model is rebuilt from them; the renderer shares
    // those same arrays and needs no replacing.
    createModel();
    iconlist.setModel(model);
    iconlist.setSelectedIndex(targetIndex);
    iconlist.ensureIndexIsVisible(targetIndex);
    if(toolBarFile != null) {
      toolBarFile.move(sourceIndex, up);
    }
  }
  
  public void moveUp() {
    int ndx = iconlist.getSelectedIndex();
    // Row 0 cannot move up, and -1 (no selection) is excluded as well.
    if(ndx > 0) {
      move(ndx, true);
    }
  }

  public void moveDown() {
    int ndx = iconlist.getSelectedIndex();
    // The last row cannot move down; with 5 rows only indexes 0 to 3 move.
    if((ndx > -1) && (ndx < model.getSize() - 1)) {
      move(ndx, false);
    }
  }
  
  public void add(ToolInfo toolInfo) {
    addByIndex(toolInfo, -1);
  }

  /**
   * An index from 0 to size-1 inserts before that row, and any other value, such as -1 or size,
   * appends. With 4 rows, index 2 puts the new tool at row 2 and shifts the old rows 2 and 3 to
   * rows 3 and 4.
   */
  public void addByIndex(ToolInfo toolInfo, int index) {
    if(toolBarFile == null) {
      toolBarFile = new ToolBarFile();
    }
    if(index >= 0 && index < model.getSize()) {
      model.add(index, toolInfo);
      toolBarFile.addByIndex(toolInfo, index);
      iconlist.ensureIndexIsVisible(index);
      iconlist.setSelectedIndex(index);
    }
    else {
      model.addElement(toolInfo);
      toolBarFile.add(toolInfo);
      iconlist.ensureIndexIsVisible(model.getSize() - 1);
      iconlist.setSelectedIndex(model.getSize() - 1);
    }
    // createContent allocates new arrays, so the renderer holding the old ones is replaced.
    createContent(null);
    iconlist.setCellRenderer(new ToolbarCellRenderer(toolbarImages, toolbarFiles));
  }

  public void removeSelected() {
    int ndx = iconlist.getSelectedIndex();
    // Nothing to remove when no row is selected.
    if(ndx < 0) {
      return;
    }
    model.remove(ndx);
    if(toolBarFile != null) {
      toolBarFile.remove(ndx); 
    }
    createContent(null);
    iconlist.setCellRenderer(new ToolbarCellRenderer(toolbarImages, toolbarFiles));
  }
  
  /**
   * Returns the same instance this list edits, or null if no file was read and nothing has been
   * added.
   */
  public ToolBarFile getToolBarFile() {
    return toolBarFile;
  }
}
