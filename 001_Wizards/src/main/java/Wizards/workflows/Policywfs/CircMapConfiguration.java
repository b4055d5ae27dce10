package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard that invokes list policy for circulation maps.
 */
public class CircMapConfiguration extends BasicWizard
{
  // CONSTRUCTORS ////////////////////////////////////////////////////////////

  /**
   * No-arg constructor to implement parent's start-up. No processing
   * takes place.
   */
  public CircMapConfiguration()
  {
    super();
  }

  /**
   * This method defines the default list policy.
   *
   * @return The default list policy.
   */
  protected StateObject wizardStart()
  {
    // Every run opens on a new circulation map list state; the constructor adds nothing.
    return new ListCircMapPolicy();
  }
}
