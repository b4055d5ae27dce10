package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * <p>Title: ReserveRenewPropertyWizard</p>
 * <p>Description: This wizard controls the properties for ReserveRenew</p>
 */
public class ReserveRenewPropertyWizard extends PropertyWizard
{
  /**
   *
   * @return StateObject
   */
  protected StateObject wizardStart()
  {
    // Opens the Reserve Renew property state as this wizard's only state.
    return new ReserveRenewProperty();
  }
}
