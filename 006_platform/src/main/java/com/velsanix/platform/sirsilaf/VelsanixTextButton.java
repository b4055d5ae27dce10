/*
 * Passes the label to ButtonBox, then replaces its UI delegate at construction.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.graphics.ButtonBox;

/**
 * A ButtonBox drawn by VelsanixButtonUI.
 */
public class VelsanixTextButton
  extends ButtonBox
{
  public VelsanixTextButton(String s)
  {
    super(s);
    setUI(new VelsanixButtonUI());
  }
}
