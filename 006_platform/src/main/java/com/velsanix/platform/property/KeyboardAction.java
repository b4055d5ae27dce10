package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.Subroutine;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * Focus-based action that enters a key character into the text field of the given component.
 */
class KeyboardAction extends AbstractAction {
  private Character ch;
  private JComponent component;

  public KeyboardAction(JComponent cmp, Character ch) {
    this.ch = ch;
    component = cmp;
  }

  public void actionPerformed(ActionEvent e) {
    // The component is recorded as last focused before the character is entered; ch must not be
    // null.
    Subroutine.setLastFocusedComponent(component);
    Subroutine.enterTextField(ch.toString());
  }
}
