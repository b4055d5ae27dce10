/*
 * Starts the modify-reserve workflow by returning a new ReserveModifyState as the wizard's first
 * state.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ReserveModifyWizard extends BasicWizard
{
  //----------------------------------------------------------------------
  //--------------------------- Pseudo-Abstract --------------------------
  //----------------------------------------------------------------------
  protected StateObject wizardStart()
  {
    return (new ReserveModifyState());
  }
}
