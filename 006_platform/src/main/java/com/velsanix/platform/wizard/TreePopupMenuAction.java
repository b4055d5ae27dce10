/*
 * Swing menu action that shows a TreeNodeAction as a popup entry, labelled with the translation of
 * its toString. When chosen, it sends the state a WizardActionEvent whose source is this action.
 */
package com.velsanix.platform.wizard;

import com.velsanix.platform.translation.Translation;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class TreePopupMenuAction extends AbstractAction {

  private TreeNodeAction action;
  private StateObject state;


  public TreePopupMenuAction(TreeNodeAction treeAction, StateObject state) {
    super();
    putValue(Action.NAME, Translation.translate(treeAction.toString()));
    this.action = treeAction;
    this.state = state;
  }

  /**
   * Returns the untranslated key or display string, not the label shown in the menu.
   */
  public String getDisplay() {
    return action.toString();
  }

  public TreeNodeAction getAction() {
    return action;
  }

  public void actionPerformed(ActionEvent e) {
    state.gotAction(new WizardActionEvent(this));
  }
}
