/*
 * Swing menu action for a table popup. Its label is the translated display text. When chosen, it
 * hands the owning state a WizardActionEvent whose source is this action, so the state can read
 * the action id and ActionObject back from it.
 */
package com.velsanix.platform.wizard;

import com.velsanix.platform.translation.Translation;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class TablePopupMenuAction extends AbstractAction {

   private String display; 
   private int id;
   private StateObject state;
   private ActionObject action;


   public TablePopupMenuAction(String display, int actionId, ActionObject action, StateObject state) {
      super();
      // Only the label shown in the menu is translated; the raw display text is kept for
      // getDisplay.
      putValue(Action.NAME, Translation.translate(display));
      this.display = display;
      this.id = actionId;
      this.action = action;
      this.state = state;
   }

   public String getDisplay() {
      return display;
   }

   public int getActionId() {
      return id;
   }
   
   public ActionObject getAction() {
      return action;
   }
   
   /**
    * The event is built with the one-argument constructor, so its getAction is null and the
    * details must be taken from the source.
    */
   public void actionPerformed(ActionEvent e) {
      state.gotAction(new WizardActionEvent(this));
   }
}
