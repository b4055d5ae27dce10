/*
 * Supplies a glossary-window screen on top of BasicScreen. init(s, obj) runs its own setup, which
 * always adds padding and never checks displayType. Most table, selection, color and entry hooks
 * here do nothing or return null, 0 or -1. Properties come from the state object only when it is a
 * GlossaryObject.
 */
package com.velsanix.platform.screen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.wizard.GlossaryObject;
import com.velsanix.platform.wizard.WizardListener;

/**
 *
 * This is a basic GlossaryScreen and provides the basic function for drawing
 * a glossary window.
 *
 */
public abstract class BasicGlossaryScreen extends BasicScreen {

  public BasicGlossaryScreen() {
  }

  /**
   * Private, so it does not replace BasicScreen's setup; init(s) and init(s, obj, listener) still
   * go through the base version.
   */
  private void myInit(StackSpace s, Object obj) {
    stack = s;
    state = obj;
    x = 0;
    y = 0;
    initPanel();
    initializeScreenBlockList();
    drawScreen();
    addPadding();
  }

  public void init(StackSpace s, Object obj) {
    myInit(s, obj);
  }

  protected WizardListener getWizardListener() {
    return null;
  }

  public void setDisplayType(int displayType) {
    this.displayType = 3;
  }

  public void readValue() {
  }

  public void remapScreen() {
  }

  public void resetColor() {
  }

  protected boolean isTopTab(int i) {
    return false;
  }

  public DataList getSelected(String tableName) {
    return null;
  }

  public int getSelectedIndex(String tableName) {
    // Returns 0 even when no table exists, where BasicScreen returns -1.
    return 0;
  }

  public void setSelectedIndex(String tableName, int index) {
  }

  public void moveSelectedTableRow(String component, boolean direction) {
  }

    protected void refreshScreen() { }

    public void insertTableRow(String s, boolean flag) {}
    public void deleteTableRow(String s) {}

    protected int getSimpleFieldLength (String fieldId) {
    int length = 0;

    // A field reported as missing yields length 0, so getSimpleData is only read when data is
    // present.
    if (!missingRequiredSimpleData (fieldId)) {
      length = getSimpleData (fieldId).length ();
    }
    return length;
  }

  protected int getEntryFieldLength (String fieldId, DataList entryData) {
    int length = 0;

    if (!missingRequiredEntryData (entryData, fieldId)) {
      length = getEntryData (entryData, fieldId).length ();
    }
    return length;
  }

  public String getProperty(String name) {
    // state may be null here, in which case there is no property to return
    if (state instanceof GlossaryObject) {
      return ((GlossaryObject)state).getProperty(name);
    } else {
      return null;
    }
  }

    public void enableVedEntry() {}

    public int addVedEntry(boolean expanded) { return -1; }

    public int deleteVedEntry() { return -1; }

    public void focusVedEntry(int index) {}

}
