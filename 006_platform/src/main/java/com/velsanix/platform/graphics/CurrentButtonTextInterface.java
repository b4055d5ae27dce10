/*
 * Supplies the text a CurrentButton shows at construction, on refresh and when printing.
 */
package com.velsanix.platform.graphics;

public interface CurrentButtonTextInterface {
  public String formatCurrentButtonText();
}
