package com.velsanix.platform.builtin.macros;

import javax.swing.TransferHandler;

/**
 * Macro, which can be hooked into a menu to run the 'cut' action on a text widget
 * as long as the component currently has the input focus.
 */
public class CutWizard extends EditWizard {
  public CutWizard() {
    // The cut action's name becomes the ActionMap key used on the focused component.
    super(TransferHandler.getCutAction());
  }
}
