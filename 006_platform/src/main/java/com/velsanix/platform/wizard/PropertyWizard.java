package com.velsanix.platform.wizard;

import com.velsanix.platform.dataspace.StackSpace;

import java.awt.Container;

/**
 * A PropertyWizard is a wizard that is only used in
 * conjunction with an associated wizard and reports the title of the
 * associated wizard as its own.
 */
public abstract class PropertyWizard
    extends BasicWizard {

  /**
   * Set after construction through setAssociatedWizard. GlossaryObject reads it for titles and
   * property lookups.
   */
  private Object associatedWizard = null;
  private boolean globalManagement = false;


  /**
   * Constructor to create an PropertyWizard mode wizard.
   */
  public PropertyWizard() {
    super();
    type = 2;
  }

  /**
   * Start the wizard.
   * @param parent Container
   * @param stack StackSpace
   * @param returnState StateObject, where to return to when exiting
   * the Wizard.
   * @return StateObject
   */
  public StateObject init(Container parent, StackSpace stack,
                          StateObject returnState) {

    // The start state receives returnState, which marks where to return to on exit. super.init
    // must not return null here.
    StateObject start = super.init(parent, stack);

    start.setReturnState(returnState);
    return start;
  }

  /**
   * Sets the wizard Object that this Wizard is created for.
   * @param object Object.
   */
  public void setAssociatedWizard(Object object) {
    associatedWizard = object;
  }

  /**
   * Returns the wizard Object that this Wizard is associated with,
   * null otherwise.
   * @return Object
   * @ssg_internal
   */
  public Object getAssociatedWizard() {
    return associatedWizard;
  }

  /**
   * Returns the associated wizards title.
   * @return String
   */
  @Override
  public String getWizardTitle() {
    // The title comes from the associated wizard. With none set, or one that is not a BasicWizard,
    // it is null and glossary titles show no wizard prefix.
    if (associatedWizard instanceof BasicWizard) {
      return ((BasicWizard) associatedWizard).getWizardTitle();
    }
    return null;
  }

  /**
   * Returns globalManagement status.
   * @return boolean
   */
  public boolean getGlobalManagement() {
    return globalManagement;
  }

  /**
   * Sets the globalManagement status.
   * @param global boolean
   */
  public void setGlobalManagement(boolean global) {
    globalManagement = global;
  }
}
