package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * <p>Title: ReserveRemoveWizard</p>
 * <p>Description: This wizard controls the ReserveRemove code</p>
 * @see ReserveRemoveState
 */
public class ReserveRemoveWizard extends BasicWizard
{
  /**
   * wizardStart
   * starts this wizard
   *
   * @return ReserveRemoveState
   * @see ReserveRemoveState
   */
  protected StateObject wizardStart()
  {
    // Starts with the single-reserve state; the list state is opened from it when several records
    // match.
    return new ReserveRemoveState();
  }
}
