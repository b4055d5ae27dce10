package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * <p>Title: ReserveRemovePropertyWizard</p>
 * <p>Description: This wizard controls the properties for the ReserveRemove wizard.</p>
 */
public class ReserveRemovePropertyWizard extends PropertyWizard   
{
  /**
   * wizardStart
   * start the property system for this wizard
   *
   * @return StateObject class used to set preferences
   */
  protected StateObject wizardStart()
  {
    // Opens the Reserve Remove property state as this wizard's only state.
    return new ReserveRemoveProperty();
  }
}
