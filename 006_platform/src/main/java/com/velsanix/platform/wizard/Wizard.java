package com.velsanix.platform.wizard;

/** 
 * A wizard that can reload its fonts and colors.
 */

public interface Wizard {

  /** 
   * Standard reloading of font method.
   */
  public abstract void updateFont();

  /** 
   * Standard reloading of colors method.
   */
  public abstract void updateTheme();
}
