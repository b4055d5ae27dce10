package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.FileLib;

/**
 * Holds one menu entry's settings and finds its icon files under the installed Images/Menus
 * directory. The display name, help, wizard and icon setters ignore null or empty input and keep
 * the earlier value, while the two macro setters store whatever they are given. MenuFile groups
 * entries by the type code, using MENU_ROOT, and by the parent number.
 */
public class MenuInfo {
  private int number = 0;
  private String displayName = null;
  /**
   * Defaults to 0, which matches none of the MENU_ type constants.
   */
  private int type = 0;
  private char mnemonicKey = 0;
  /**
   * MenuFile.getNextSubMenu compares this with the number it is asked for.
   */
  private int parentMenu = 0;
  private int position = 0;
  private String balloonHelp = null;
  private boolean endOfBlock = false;
  private boolean generateSubmenu = false;
  private String wizardToRun = null;
  private String imageIcon = null;
  private String checkMacro = null;
  private String enableMacro = null;
  public static final int MENU_ROOT = 1;
  public static final int MENU_SUBMENU = 2;
  public static final int MENU_ITEM = 3;
  public static final int MENU_CHECKBOX_ITEM = 4;
  /**
   * Directory, under the installed path, searched by getImageFile and getRolloverImageFile.
   */
  public static final String MENU_IMAGE = "Images/Menus";

  public MenuInfo() { }  
  
  public int getMenuNumber() {
    return number;
  }

  public String getDisplayName() {
    return displayName;
  }

  public int getMenuType() {
    return type;
  }

  public char getMnemonicKey() {
    return mnemonicKey;
  }

  public int getParentMenu() {
    return parentMenu;
  }

  public int getPosition() {
    return position;
  }

  public String getBalloonHelp() {
    return balloonHelp;
  }

  public boolean getEndOfBlock() {
    return endOfBlock;
  }

  public boolean getGenerateSubmenu() {
    return generateSubmenu;
  }

  public String getWizardToRun() {
    return wizardToRun;
  }

  /**
   * Tries the base name plus 1 as GIF, then JPG, then the bare base name as GIF, then JPG, and
   * returns the first path found; e.g. icon "open" tries open1.gif, open1.jpg, open.gif, open.jpg.
   * Returns null when no icon is set, under web deployment, or when none of the four exists.
   */
  public String getImageFile() {
    if ((imageIcon != null) && (imageIcon.length() > 0) && !WorkstationSettings.getWebDeployment()) {
      // see if the normal version is present as GIF or JPG; otherwise fall back to the plain name
      if (FileLib.fileExistsUnderInstalledDirectory(MenuInfo.MENU_IMAGE, imageIcon + "1" + ".gif"))
        return FileLib.makeInstalledPath(MenuInfo.MENU_IMAGE, imageIcon + "1" + ".gif"); 
      else if (FileLib.fileExistsUnderInstalledDirectory(MenuInfo.MENU_IMAGE, imageIcon + "1" + ".jpg"))
        return FileLib.makeInstalledPath(MenuInfo.MENU_IMAGE, imageIcon + "1" + ".jpg");
      else if (FileLib.fileExistsUnderInstalledDirectory(MenuInfo.MENU_IMAGE, imageIcon + ".gif"))
        return FileLib.makeInstalledPath(MenuInfo.MENU_IMAGE, imageIcon + ".gif");
      else if (FileLib.fileExistsUnderInstalledDirectory(MenuInfo.MENU_IMAGE, imageIcon + ".jpg"))
        return FileLib.makeInstalledPath(MenuInfo.MENU_IMAGE, imageIcon + ".jpg");
    }
    return null;
  }

  /**
   * Same search with suffix 2, so a missing rollover image falls back to the plain base-name file.
   */
  public String getRolloverImageFile() {
    if ((imageIcon != null) && (imageIcon.length() > 0) && !WorkstationSettings.getWebDeployment()) {
      // see if the rollover version is present as GIF or JPG; otherwise fall back to the plain name
      if (FileLib.fileExistsUnderInstalledDirectory(MenuInfo.MENU_IMAGE, imageIcon + "2" + ".gif"))
        return FileLib.makeInstalledPath(MenuInfo.MENU_IMAGE, imageIcon + "2" + ".gif"); 
      else if (FileLib.fileExistsUnderInstalledDirectory(MenuInfo.MENU_IMAGE, imageIcon + "2" + ".jpg"))
        return FileLib.makeInstalledPath(MenuInfo.MENU_IMAGE, imageIcon + "2" + ".jpg");
      else if (FileLib.fileExistsUnderInstalledDirectory(MenuInfo.MENU_IMAGE, imageIcon + ".gif"))
        return FileLib.makeInstalledPath(MenuInfo.MENU_IMAGE, imageIcon + ".gif");
      else if (FileLib.fileExistsUnderInstalledDirectory(MenuInfo.MENU_IMAGE, imageIcon + ".jpg"))
        return FileLib.makeInstalledPath(MenuInfo.MENU_IMAGE, imageIcon + ".jpg");
    }
    return null;
  }

  public void setMenuNumber(int number) {
    this.number = number;
  }

  /**
   * A null or empty name is ignored, so displayName keeps its earlier value, null by default.
   */
  public void setDisplayName(String name) {
    if ((name != null) && (name.length() > 0))
      displayName = new String(name);
  }

  public void setMenuType(int type) {
    this.type = type;
  }

  public void setMnemonicKey(char key) {
    mnemonicKey = key;
  }

  public void setParentMenu(int parent) {
    parentMenu = parent;
  }

  public void setPosition(int pos) {
    position = pos;
  }

  public void setBalloonHelp(String help) {
    if ((help != null) && (help.length() > 0))
      balloonHelp = new String(help);
  }

  public void setEndOfBlock(boolean endOfBlock) {
    this.endOfBlock = endOfBlock;
  }

  public void setGenerateSubmenu(boolean submenu) {
    generateSubmenu = submenu;
  }

  public void setWizardToRun(String wizard) {
    if ((wizard != null) && (wizard.length() > 0))
      wizardToRun  = new String(wizard);
  }

  /**
   * If never set, imageIcon stays null and both image lookups return null.
   */
  public void setImageIcon(String icon) {
    if ((icon != null) && (icon.length() > 0))
      imageIcon  = new String(icon);
  }

  public String getCheckMacro() {
    return checkMacro;
  }

  public void setCheckMacro(String cmacro) {
    this.checkMacro = cmacro;
  }
  public String getEnableMacro() {
    return enableMacro;
  }

  public void setEnableMacro(String emacro) {
    this.enableMacro = emacro;
  }


}
