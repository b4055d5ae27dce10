/*
 * Implemented by components whose label can be customized; CustomizeLabelAction reads
 * getCurrentLabel and calls resetLabel after a change.
 */
package com.velsanix.platform.graphics;

public interface CustomizeLabel {
  public void resetLabel();
  public String getCurrentLabel();
}
