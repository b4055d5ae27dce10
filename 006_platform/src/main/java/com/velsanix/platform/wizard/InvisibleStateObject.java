package com.velsanix.platform.wizard;

import com.velsanix.platform.api.WizardAPI;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * This class allows the implementation of a state within the internal
 * state machine that will perform certain actions, but not display
 * any of their screens.<br>
 * <br>
 * Any class that needs to implements an invisible state MUST extend
 * this class.
 */
public abstract class InvisibleStateObject
    extends WizardAPI {

  /**
   * Defaults to false. canRunOffLineMode returns this value unchanged.
   */
  private boolean offLineOnly = false;

  /**
   * Constructor.
   */
  public InvisibleStateObject() {
    return;
  }

  /**
   * Initializes the current StateObject.
   * @param stack StackSpace-- the stack object from the wizard.
   */
  public void init(StackSpace stack) {

    // The stack must be set before startState, because the state runs at once inside init and
    // shows no screen.
    this.stack = stack;

    startState();
  }

  /**
   * Runs the state; called by the init() method.
   */
  protected abstract void startState();

  /**
   * Returns true if this state can run when offline,
   * false otherwise.
   * @return boolean
   */
  public boolean canRunOffLineMode() {
    return offLineOnly;
  }

  /**
   * Sets the flag to remember if this state object can run in offline
   * mode.
   * @param isOnly true is only can be run in off-line mode, false
   * otherwise.
   */
  public void runOffLineMode(boolean isOnly) {
    offLineOnly = isOnly;
  }
}
