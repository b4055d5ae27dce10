package com.velsanix.platform.wizard;

import com.velsanix.platform.graphics.ScreenButton;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to associate with a mnemonic on a main Screen screen.
 */

public class ScreenButtonAction extends AbstractAction {
  private ScreenButton button;

  /**
   * Constructor for ScreenButtonAction.
   */
  public ScreenButtonAction(ScreenButton button) {
    this.button = button;
  }

  /**
   * Clicks the associated button.
   */
  public void actionPerformed(ActionEvent e) {
    // Clicks the button in code, so the button's own listeners handle the mnemonic the same way as
    // a mouse click.
    this.button.doClick();
  }

}
