/*
 * Builds a single-selection, scrollable list of toolbar descriptors gathered from three list
 * files, keeping only those the user may see whose file exists on disk. createContent fills
 * toolbarFiles from the shared toolbar table and then empties that table. The constructor sorts
 * the array before the model and list are built from it, so row i always shows toolbarFiles[i].
 * getSelectedValue reads the array by the list's selected index, which is why removeSelected
 * rebuilds the array from the model after deleting a row.
 */
package com.velsanix.platform.builtin.component;

import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

public class ToolBarList extends JPanel {
  protected ImageIcon[] toolbarImages = null;
  /**
   * Row i of iconlist shows toolbarFiles[i], and the renderer is given this same array, so the
   * array and the model must stay in the same order and length.
   */
  protected Object[] toolbarFiles = null;
  protected JList iconlist;
  protected DefaultListModel model;

  private void createModel() {
    model = new DefaultListModel();
    if(toolbarFiles != null) {
      for(int i = 0; i < toolbarFiles.length; i ++) {
        model.addElement(toolbarFiles[i]);
      }
    }
  }

  private void setupList() {
    createModel();
    iconlist = new JList(model);
    // The renderer keeps references to the arrays passed here, so whenever toolbarFiles is
    // replaced a new renderer has to be installed.
    iconlist.setCellRenderer(new ToolbarCellRenderer(toolbarImages, toolbarFiles));
    iconlist.setVisibleRowCount(10);
    iconlist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    iconlist.setSelectedIndex(0);
    JScrollPane listScroller = new JScrollPane(iconlist);
    setSize(listScroller);
    add(listScroller, BorderLayout.CENTER);
  }

  /**
   * Sizes the scroller to 20 widths of "W" by 10 text lines; for example a 12-pixel "W" with
   * height 15 and leading 1 gives 240 by 160 pixels.
   */
  private void setSize(JScrollPane listScroller) {
    Dimension s = new Dimension();
    FontMetrics fm = getFontMetrics(getFont());
    s.width = fm.charsWidth("W".toCharArray(), 0, 1);
    s.width *= 20;
    s.height = fm.getHeight() + fm.getLeading();
    s.height *= 10;
    listScroller.setPreferredSize(s);
  }
  
  /**
   * Sorting has to happen between createContent and setupList; sorting after the model is built
   * would leave rows and array entries out of step.
   */
  public ToolBarList() {
    createContent();
    if(toolbarFiles != null) {
      Arrays.sort(toolbarFiles);
    }
    setupList();
  }

  /**
   * Makes two passes over the shared table with the same test, the first only counting matches so
   * the second can fill an array of exactly that size.
   */
  public void createContent() {
    // Each list file registers its toolbars in the shared toolbar table
    new ToolBarListFile("Toolbar");
    new ToolBarListFile("Toolcust");
    new ToolBarListFile("ToolLocal");
    Hashtable toolbarTable = ToolBarListFile.getToolbarTable();
    
    int index = 0;
    boolean isLocalToolbar;
    int size = 0;
    int toolbarIndex = 0;
    for(Enumeration e = toolbarTable.elements(); e.hasMoreElements();) {
      ToolBarInfo toolbar = (ToolBarInfo) e.nextElement();
      isLocalToolbar = toolbar.isLocalToolbar();
      // Because && binds tighter than ||, a local toolbar skips the access and macro checks, while
      // any other toolbar needs both; every toolbar must still have an existing file.
      if(isLocalToolbar ||
          Subroutine.accessibleToolbar(toolbar.getFileName()) &&
          Subroutine.evaluateMacro(toolbar.getCheckMacro())) {
        if(toolbarFileExists(toolbar)) {
          size ++;
        }
      }
      index ++;
    }
    // The second pass relies on the table and the checks giving the same answers as the first,
    // otherwise toolbarIndex would not end at size.
    toolbarFiles = new Object[size];
    for(Enumeration e = toolbarTable.elements(); e.hasMoreElements();) {
      ToolBarInfo toolbar = (ToolBarInfo) e.nextElement();
      isLocalToolbar = toolbar.isLocalToolbar();
      if(isLocalToolbar ||
          Subroutine.accessibleToolbar(toolbar.getFileName()) &&
          Subroutine.evaluateMacro(toolbar.getCheckMacro())) {
        if(toolbarFileExists(toolbar)) {
          toolbarFiles[toolbarIndex] = toolbar;
          toolbarIndex ++;
        }
      }
    }
    
    // Empties the shared table once its entries have been copied into toolbarFiles.
    ToolBarListFile.clearToolbarTable();
  }  
  
  private boolean toolbarFileExists(ToolBarInfo toolbar) {
    return FileLib.fileExists(toolbar.getFilePath());
  }
  
  public void addListSelectionListener(ListSelectionListener listener) {
    iconlist.addListSelectionListener(listener);
  }

  /**
   * Returns null when no row is selected, otherwise the array entry at the row's index.
   */
  public Object getSelectedValue() {
    int selectedIndex = iconlist.getSelectedIndex();
    if(selectedIndex < 0) {
      return null;
    }
    return toolbarFiles[selectedIndex];
  }
  
  /**
   * Matches by file name without stopping, so if several entries share a name the last one is
   * selected; no match leaves the selection as it was, and a null fileName throws
   * NullPointerException.
   */
  public void setSelectedValue(String fileName) {
    for(int i = 0; i < toolbarFiles.length; i ++) {
      if(fileName.equals(((ToolBarInfo) toolbarFiles[i]).getFileName())) {
        iconlist.setSelectedIndex(i);
      }
    }
  }
  
  public void removeSelected() {
    int ndx = iconlist.getSelectedIndex();
    // Nothing to remove when no row is selected.
    if(ndx < 0) {
      return;
    }
    model.remove(ndx);
    createContent();
    // Replaces the array with the model's contents so indexes line up with the rows again after
    // the removal.
    toolbarFiles = model.toArray();
    // The old renderer still holds the previous array, so a fresh one is installed.
    iconlist.setCellRenderer(new ToolbarCellRenderer(toolbarImages, toolbarFiles));
  }
  
  /**
   * Method overridden to move focus to the iconlist. Does nothing if
   * iconlist is null.
   * @see java.awt.Component#requestFocus()
   */
  @Override
  public void requestFocus() {
    if(iconlist != null) {
      BasicScreen.requestFocus(iconlist);
    }
  }
}
