/*
 * Starts a wizard from a menu item. On each action it loads the wizard class named at construction
 * and checks whether it may run offline. For a BasicWizard it opens a WizardWindow on the desktop,
 * titled with the menu item's text, and initializes the wizard inside that window with this
 * action's own StackSpace. Class loading or instantiation failures are printed rather than thrown.
 */
package com.velsanix.platform.wizard;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDesktopPane;
import javax.swing.JMenuItem;

/**
 * This class is the implementation of the Action class for the
 * platform Wizards menu.
 * Each item of the wizards menu has this class as its action.
 */
public class StartWizardAction
    extends AbstractAction {

  private JDesktopPane desktop = null;
  private StackSpace stack = null;
  private WizardWindow wizardWindow = null;
  private Object wizard = null;
  private String wizardName = null;

  /**
   * Constructor.
   * @param desktop JDesktopPane.
   * @param stack StackSpace
   * @param name String
   */
  public StartWizardAction(JDesktopPane desktop, StackSpace stack,
                           String name) {
    this.desktop = desktop;
    this.stack = stack;
    // The action keeps a new StackSpace built from the one passed in, and every wizard it starts
    // shares that stack.
    this.stack = new StackSpace(stack);
    wizardName = name;
  }

  /**
   * Implements the actionPerformed method of ActionListener.
   * @param ev ActionEvent
   */
  public void actionPerformed(ActionEvent ev) {
    // The source must be a JMenuItem, and its text becomes the window title.
    String name = ( (JMenuItem) ev.getSource()).getText();
    boolean startWizard = true;

    try {
      // Each action creates a new instance of the wizard class.
      wizard = Class.forName(wizardName).newInstance();

      // Offline mode is checked only for BasicWizard instances; other wizards are always treated
      // as startable.
      if ((wizard instanceof BasicWizard)
          && (WorkstationSettings.getOffLine())) {
        startWizard = ( (BasicWizard) wizard).canRunOffLineMode();
      }

      if (startWizard) {
        // A window is created only when there is a desktop to add it to.
        if (desktop != null) {
          if (wizard instanceof BasicWizard) {
            wizardWindow = new WizardWindow(null, (BasicWizard) wizard, name,
                                            true, true, true, true);
            desktop.add(wizardWindow);
          }
        }
        if (wizardWindow != null) {
          try {
            wizardWindow.setSelected(true);
          }
          catch (Exception ex) {}
        }
        if (wizard instanceof BasicWizard) {
          ( (BasicWizard) wizard).init(wizardWindow, stack);
        }
        // The pack runs after init, so the window is sized to whatever init placed in it.
        if (wizardWindow != null) {
          wizardWindow.pack();
        }
      }
      else {
        BasicWizard.displayUnableToRunMessage();
      }
    }
    catch (ClassNotFoundException e) {
      Subroutine.printDebug("The wizard " + wizardName + " is not implemented yet");
      Subroutine.printException(e);
    }
    catch (InstantiationException e) {
      Subroutine.printException(e);
    }
    catch (IllegalAccessException e) {
      Subroutine.printException(e);
    }
  }
}
