/*
 * Loads menu definitions into an ordered list of MenuInfo entries, building one from each nonempty
 * line handed to readEntry. getNextRootMenu and getNextSubMenu both advance the shared
 * currentIndex, so callers position it with initMenu or resetIndex before a scan.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;

public class MenuFile extends FileManipulation {
  private ArrayList menuList = new ArrayList();
  private int currentIndex = 0;

  public MenuFile() {
    super(true, "Configure", "menulist");
    readFile();
  }

  public MenuFile(String name) {
    super("Configure", name);
    readFile();
  }

  protected void writeEntry(BufferedWriter bw) throws IOException {
    // do nothing; we have no facility to write
  }

  /**
   * Empty lines leave menuInfo null, so nothing is added for them.
   */
  protected void readEntry(String inputLine) throws Exception {
    MenuInfo menuInfo = null;
    if (inputLine.length() > 0) {
      menuInfo = readMenu(inputLine);
    }
    if (menuInfo != null)
      menuList.add(menuInfo);
  }

  /**
   * Fields are read strictly in this order; any exception raised while reading a token propagates
   * out of readEntry.
   */
  private MenuInfo readMenu(String inputLine) throws Exception {
    MenuInfo menuInfo = new MenuInfo();
    // read token by token
    ScanToken token = new ScanToken(inputLine);
    menuInfo.setMenuNumber(token.getInteger());
    menuInfo.setDisplayName(token.getString());
    menuInfo.setMenuType(token.getInteger());
    menuInfo.setMnemonicKey(token.getChar());
    menuInfo.setParentMenu(token.getInteger());
    menuInfo.setPosition(token.getInteger());
    menuInfo.setBalloonHelp(token.getString());
    menuInfo.setEndOfBlock(token.getBoolean());
    menuInfo.setGenerateSubmenu(token.getBoolean());
    menuInfo.setWizardToRun(token.getString());
    menuInfo.setImageIcon(token.getString());
    menuInfo.setCheckMacro(token.getString());
    menuInfo.setEnableMacro(token.getString());
    return menuInfo;
  }

  public int size() {
    return menuList.size();
  }
  
  public int getCurrentIndex() {
    return currentIndex;
  }

  public void initMenu() {
    currentIndex = 0;
  }
  
  public void resetIndex(int index) {
    currentIndex = index;
  }
  
  /**
   * Returns the first MENU_ROOT entry at or after the cursor and leaves the cursor just past it,
   * or null with the cursor at size(); e.g. types [1,3,1] give index 0 (cursor 1), then index 2
   * (cursor 3).
   */
  public MenuInfo getNextRootMenu() {
    MenuInfo mi = null;
    while (currentIndex < menuList.size()) {
      mi = (MenuInfo)menuList.get(currentIndex);
      currentIndex++; // advance
      if (mi.getMenuType() == MenuInfo.MENU_ROOT) {
        return mi;
      }
    }
    return null;
  }

  /**
   * Skips roots and entries of other parents for good, so to list a root's children from a given
   * point, call resetIndex first.
   */
  public MenuInfo getNextSubMenu(int rootNumber) {
    MenuInfo mi = null;
    while (currentIndex < menuList.size()) {
      mi = (MenuInfo)menuList.get(currentIndex);
      currentIndex++;
      if ((mi.getMenuType() != MenuInfo.MENU_ROOT) && (mi.getParentMenu() == rootNumber))
        return mi;
    }
    return null;
  }
  
  public static void main(String[] args) {
    WorkstationSettings.setBaseDirectory(new BaseDirectory("d:/velsanix/workflows"));
    MenuFile menuFile = new MenuFile();
    menuFile.readFile();
  }
}
